/*
 * Process-wide mutable statics: a channel string, a sign flag and a sign position.
 */
package com.lormetia.zhaohuan.config;

public class Status {

    public static String channel = "";
    public static boolean signST = false;
    public static int signPosition = 0;

}
