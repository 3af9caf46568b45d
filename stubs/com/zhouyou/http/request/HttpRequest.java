// Stand-in for RxEasyHttp's request builders (com.zhouyou.http, served by no registry): one request
// to EasyHttp's base URL + path over HttpURLConnection on a background thread. GET sends the params
// as the query, POST and PUT as a form body. The callback runs later on the main looper, unless the
// returned Disposable was disposed first; a connection failure or a non-2xx status goes to onError.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;

public class HttpRequest {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EasyHttp");
        t.setDaemon(true);
        return t;
    });

    private final String method;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public HttpRequest params(Map<String, String> map) {
        params.putAll(map);
        return this;
    }

    /** Kept only: this stand-in caches nothing. */
    public HttpRequest cacheKey(String key) {
        return this;
    }

    public Disposable execute(SimpleCallBack<String> callBack) {
        final AtomicBoolean disposed = new AtomicBoolean();
        final String base = EasyHttp.getBaseUrl();
        EXECUTOR.execute(() -> {
            String body = null;
            ApiException error = null;
            try {
                body = send(base);
            } catch (ApiException e) {
                error = e;
            }
            final String b = body;
            final ApiException err = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (disposed.get()) {
                    return;
                }
                if (err != null) {
                    callBack.onError(err);
                } else {
                    callBack.onSuccess(b);
                }
            });
        });
        return new Disposable() {
            @Override
            public void dispose() {
                // Only keeps the callback from running; the request still runs to its end, whereas
                // disposing the real RxJava chain cancels the call.
                disposed.set(true);
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        };
    }

    private String send(String base) throws ApiException {
        String form = encode(params);
        String p = path;
        if (p.endsWith("?")) {
            p = p.substring(0, p.length() - 1);
        }
        if (base.endsWith("/") && p.startsWith("/")) {
            p = p.substring(1);
        }
        String url = base + p;
        if ("GET".equals(method) && !form.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method);
            if (!"GET".equals(method)) {
                byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                conn.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                throw new ApiException(new IOException("HTTP " + status + " " + url));
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            throw new ApiException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String v = e.getValue() == null ? "" : e.getValue();
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(v, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
