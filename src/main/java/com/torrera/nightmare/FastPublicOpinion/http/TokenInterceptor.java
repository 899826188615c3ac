/*
 * Adds a JSON Content-Type, a Connection close request and an Authorization header set to the
 * stored token preference. The token is read again on each request, so a newly saved token takes
 * effect on the next call.
 */
package com.torrera.nightmare.FastPublicOpinion.http;

import androidx.annotation.NonNull;

import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request = originalRequest.newBuilder()
                .header("Content-Type", "application/json; charset=UTF-8")
                .addHeader("Connection", "close")
                .addHeader("Authorization", PrefsHelper.getString("token"))
                .build();
        return chain.proceed(request);
    }
}
