package com.torrera.nightmare.FastPublicOpinion.http;

import androidx.annotation.NonNull;

import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {
    private String host, path;

    public BaseUrlInterceptor(String host, String path) {
        this.host = host;
        this.path = path;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .header("Content-Type", "application/json; charset=UTF-8")
                .addHeader("Connection", "close")
                .addHeader("Authorization", PrefsHelper.getString("token"));

        HttpUrl oriUrl = originalRequest.url();

        // path is appended to the URL's path, ahead of any query: base/a?x=1 plus b gives
        // base/ab?x=1. The method and body stay as they are.
        requestBuilder.url(oriUrl.newBuilder().encodedPath(oriUrl.encodedPath() + path).build());

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
