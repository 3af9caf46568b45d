package com.lormetia.zhaohuan.utils;

import android.content.Context;

/**
 * Install-wide settings flags (such as "isUpgrade") in their own SharedPreferences file.
 */
public class SHXSharedPrefs_set {
    public static final String NAME = "shx_prefs_set";

    public static boolean getValue(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
