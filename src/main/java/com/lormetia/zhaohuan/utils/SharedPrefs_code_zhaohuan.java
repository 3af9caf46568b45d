/*
 * Wraps one private preferences file with typed get and put overloads, chosen by the type of the
 * default or value passed.
 */
package com.lormetia.zhaohuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own values (user id, name, avatar, sign flags, summon counts) in one
 * SharedPreferences file.
 */
public class SharedPrefs_code_zhaohuan {
    public static final String NAME = "shareprefs_zhaohuan";

    /**
     * Looked up on each call; the framework keeps one instance per file name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getValue(Context context, String key, int defValue) {
        // Reading a key with a different type than it was written with makes the framework throw
        // ClassCastException.
        return prefs(context).getInt(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        // apply writes to disk in the background, but later reads see the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
