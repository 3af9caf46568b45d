/*
 * Keeps the list of shown creative ids in the SDK's preferences, and lists the package names of
 * installed apps through the application's PackageManager. The history string grows by at most one
 * id per creative and is read back whole.
 */
package com.lansator.dfsdk.constant;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lansator.dfsdk.LansaTor;
import com.lansator.dfsdk.utils.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemConstant {
    private static final String CREATIVE_HISTORY = "CREATIVE_HISTORY";

    /**
     * Ids of the creatives shown so far, comma separated ("" when none).
     */
    public static String getCreativeHistory() {
        return SpUtil.getInstance().getStringValue(CREATIVE_HISTORY);
    }

    public static void addCreativeHistory(long creativeId) {
        String history = getCreativeHistory();
        String id = String.valueOf(creativeId);
        // Whole-token match, so id 12 is not found in "112,5"; an id already present leaves the
        // string unchanged.
        if (Arrays.asList(history.split(",")).contains(id)) return;
        // An empty history takes the bare id, so the string never starts with a comma: "" then 7
        // gives "7", then 9 gives "7,9".
        SpUtil.getInstance().setStringValue(CREATIVE_HISTORY, TextUtils.isEmpty(history) ? id : history + "," + id);
    }

    /**
     * Package names of the installed apps.
     */
    public static List<String> getPages() {
        List<String> pages = new ArrayList<>();
        for (PackageInfo info : LansaTor.getContext().getPackageManager().getInstalledPackages(0)) {
            pages.add(info.packageName);
        }
        return pages;
    }
}
