/*
 * An OkHttp interceptor that replaces the User-Agent header with "Android" and sends the request.
 * It then logs the response description together with the body text and returns the response
 * unchanged. Because the body is read with peekBody, the caller can still consume it.
 */
package com.talnonor.supply.commonlibrary.http;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Removing before adding leaves exactly one User-Agent value.
        Request headerRequest = request.newBuilder().removeHeader("User-Agent")
                .addHeader("User-Agent", "Android")
                .build();

        Response response = chain.proceed(headerRequest);
        try {
            Charset charset = Charset.forName("UTF-8");

            // A limit of Long.MAX_VALUE buffers the whole body in memory.
            InputStreamReader isr = new InputStreamReader(response.peekBody(Long.MAX_VALUE).byteStream(), charset);

            BufferedReader br = new BufferedReader(isr);

            String line = br.readLine();
            StringBuilder str = new StringBuilder();
            // Lines are joined with no separator between them.
            do {
                str.append(line);
                line = br.readLine();
            } while (line != null);

            LogUtil.e(new Gson().toJson(response.toString()).split("http://")[1] + "-----" + str.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
