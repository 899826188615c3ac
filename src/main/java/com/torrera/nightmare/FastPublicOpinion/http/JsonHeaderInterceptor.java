/*
 * Marks every request as JSON and adds a request to close the connection, leaving URL and body as
 * they are.
 */
package com.torrera.nightmare.FastPublicOpinion.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class JsonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // header replaces any Content-Type already present, while addHeader appends, so an
        // existing Connection header gains a second value.
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .header("Content-Type", "application/json; charset=UTF-8")
                .addHeader("Connection", "close");
        return chain.proceed(requestBuilder.build());
    }

}
