/*
 * Reads the screen height through the window service.
 */
package com.lormetia.zhaohuan.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DensityUtil {

    /**
     * Height of the default display in pixels.
     */
    public static int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics gives the size available to apps, which can leave out system bars, so this
        // need not equal the physical screen height.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
