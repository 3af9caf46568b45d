/*
 * Looks up the channel name from the app's manifest meta-data; ShxApp stores it in Status.channel
 * at startup.
 */
package com.lormetia.zhaohuan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestValueUtil {

    /**
     * The manifest meta-data "REPL_CHANNEL_NAME", or "" when it is absent.
     */
    public static String getREPL_CHANNEL_NAME(Context context) {
        try {
            // GET_META_DATA is needed, or metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                String channel = info.metaData.getString("REPL_CHANNEL_NAME");
                if (channel != null) {
                    return channel;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged: a missing package, null metaData or a missing key all end in the empty
            // string.
            e.printStackTrace();
        }
        return "";
    }
}
