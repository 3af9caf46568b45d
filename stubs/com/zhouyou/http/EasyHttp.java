// Stand-in for RxEasyHttp's EasyHttp (com.zhouyou.http, served by no registry): builds requests
// against one base URL; see HttpRequest for how they run.
package com.zhouyou.http;

import com.zhouyou.http.request.HttpRequest;

public final class EasyHttp {

    private static volatile String baseUrl = "";

    private EasyHttp() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static HttpRequest get(String path) {
        return new HttpRequest("GET", path);
    }

    public static HttpRequest post(String path) {
        return new HttpRequest("POST", path);
    }

    public static HttpRequest put(String path) {
        return new HttpRequest("PUT", path);
    }
}
