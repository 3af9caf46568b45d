package com.lansator.dfsdk.constant;

public class HttpConstant {
    /**
     * When true, ApiControl logs each request and reply, and events are sent marked as debug.
     */
    public static boolean DEBUG_STATUS = false;

    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8091";

    /**
     * The ad server: the system property "dfsdk.api.url" when set (a server on this machine, for
     * instance), else the default address. Read on every request.
     */
    public static String getBaseUrl() {
        return System.getProperty("dfsdk.api.url", DEFAULT_BASE_URL);
    }
}
