/*
 * Reads and writes the SDK's settings in one SharedPreferences file, fetched again on each call
 * from LansaTor's context, so every call needs LansaTor initialised first.
 */
package com.lansator.dfsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansator.dfsdk.LansaTor;

/**
 * The SDK's own SharedPreferences, in the application LansaTor was initialised with.
 */
public class SpUtil {
    private static final SpUtil instance = new SpUtil();

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return LansaTor.getContext().getSharedPreferences("lansator_sdk", Context.MODE_PRIVATE);
    }

    /**
     * 0 when never set.
     */
    public long getLongValue(String key) {
        return preferences().getLong(key, 0L);
    }

    public void setLongValue(String key, long value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        preferences().edit().putLong(key, value).apply();
    }

    /**
     * "" when never set.
     */
    public String getStringValue(String key) {
        return preferences().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
