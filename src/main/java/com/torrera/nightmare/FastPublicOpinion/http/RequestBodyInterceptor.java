/*
 * Re-sends each request as a POST whose body is the original body read out as UTF-8 text and
 * tagged as JSON.
 */
package com.torrera.nightmare.FastPublicOpinion.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestBodyInterceptor implements Interceptor {

    /**
     * An IOException while copying the body is passed on, so the request fails.
     */
    private static String bodyToString(final RequestBody request) throws IOException {
        Buffer buffer = new Buffer();
        // A missing body, as on a GET, becomes an empty string, so the rebuilt POST still carries
        // a body.
        if (request != null)
            request.writeTo(buffer);
        else
            return "";
        return buffer.readUtf8();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // post() sets the method to POST whatever the original method was, and addHeader appends a
        // Content-Type rather than replacing one.
        Request request = original.newBuilder().addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), bodyToString(original.body())))
                .build();
        return chain.proceed(request);
    }
}
