/*
 * Pixel and text helpers for laying out ad views.
 */
package com.lansator.dfsdk.utils;

import android.content.Context;

import java.util.Locale;

public class Utils {
    /**
     * Width of the display in pixels.
     */
    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 5 dp at density 2.75 is 13.75, plus 0.5
        // gives 14.25, cast to 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Two decimals: 12.345 gives "12.35".
     */
    public static String format2(double value) {
        // Locale.US keeps a dot as the decimal mark whatever the device language.
        return String.format(Locale.US, "%.2f", value);
    }
}
