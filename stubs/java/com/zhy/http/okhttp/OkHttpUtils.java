// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp), a small replacement written from the app's callers:
// post()/get() -> url, addParams, addHeader -> build() -> execute(callback). OkHttp 3 does the request
// (POST as a form body, GET with the params in the query), and the callback runs on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient client;

    private static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static RequestBuilder post() { return new RequestBuilder(true); }

    public static RequestBuilder get() { return new RequestBuilder(false); }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        RequestBuilder(boolean post) { this.post = post; }

        public RequestBuilder url(String url) { this.url = url; return this; }

        public RequestBuilder addParams(String key, String value) { params.put(key, value); return this; }

        public RequestBuilder addHeader(String key, String value) { headers.put(key, value); return this; }

        public RequestCall build() {
            Request.Builder builder = new Request.Builder();
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getValue() != null) builder.addHeader(h.getKey(), h.getValue());
            }
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> p : params.entrySet()) {
                    if (p.getValue() != null) form.add(p.getKey(), p.getValue());
                }
                builder.url(url).post(form.build());
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> p : params.entrySet()) query.addQueryParameter(p.getKey(), p.getValue());
                builder.url(query.build()).get();
            }
            return new RequestCall(builder.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) { this.request = request; }

        public <T> void execute(final Callback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            // The id handed to every callback is always 0 here. The library's request builders let
            // callers set it with id(int).
            final int id = 0;
            getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() { public void run() { callback.onError(call, e, id); } });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                        final T result = callback.parseNetworkResponse(response, id);
                        main.post(new Runnable() { public void run() { callback.onResponse(result, id); } });
                    } catch (final Exception e) {
                        main.post(new Runnable() { public void run() { callback.onError(call, e, id); } });
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
