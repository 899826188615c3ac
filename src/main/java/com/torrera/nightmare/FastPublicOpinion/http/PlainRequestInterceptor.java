/*
 * Passes every request through unchanged: newBuilder copies the request, build yields an
 * equivalent one, and that goes on down the chain.
 */
package com.torrera.nightmare.FastPublicOpinion.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PlainRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        return chain.proceed(requestBuilder.build());
    }

}
