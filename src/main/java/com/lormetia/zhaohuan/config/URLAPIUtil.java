/*
 * Holds the base URL of the backend API as a constant.
 */
package com.lormetia.zhaohuan.config;

public class URLAPIUtil {

    public static final String url = "https://api.app.example:8383";
}
