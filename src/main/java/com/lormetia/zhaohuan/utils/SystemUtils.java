package com.lormetia.zhaohuan.utils;

import android.content.Context;
import android.provider.Settings;

public class SystemUtils {

    /**
     * ANDROID_ID, or "" when the system has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Apps can't read the IMEI on this system (Android 10 and later), so there is none: "".
     */
    public static String getIMEI(Context context) {
        return "";
    }
}
