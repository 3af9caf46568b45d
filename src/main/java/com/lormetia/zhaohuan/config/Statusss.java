package com.lormetia.zhaohuan.config;

/**
 * Process-wide mutable state held in static fields; it resets when the process restarts.
 */
public class Statusss {

    public static String channel = "";
    public static boolean signST = false;
    public static int signPostion = 0;

}
