/*
 * Passes each request on unchanged and, when the response arrives, logs its Set-Cookie headers:
 * all of them joined into one line, plus the JSESSIONID pair cut out of any header that holds one.
 */
package com.torrera.nightmare.FastPublicOpinion.http;

import logging.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.headers("Set-Cookie").isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String header : response.headers("Set-Cookie")) {
                sb.append(header);
                if (header.contains("JSESSIONID")) {
                    int i = header.indexOf("JSESSIONID");
                    // The pair ends at the next semicolon, or at the end of the header if there is
                    // none, so JSESSIONID=abc; Path=/ yields JSESSIONID=abc.
                    int e = header.indexOf(";", i);
                    if (e < 0) {
                        e = header.length();
                    }
                    Logger.log("cookie---qzs   " + header.substring(i, e));
                }
            }
            Logger.log("cookie全部-----   " + sb.toString());
        }
        return response;
    }

}
