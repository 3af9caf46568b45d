// Stand-in for the EFS (APM) SDK's LaunchManager: instead of timing the launch for upload, it logs
// each trace point as "Page:point:start|end".
package com.efs.sdk.launch;

import android.content.Context;
import android.util.Log;

public class LaunchManager {

    private LaunchManager() {
    }

    public static void onTracePage(Context context, String point, boolean isStart) {
        String trace = context.getClass().getSimpleName() + ":" + point + ":" + (isStart ? "start" : "end");
        Log.d("LaunchManager", trace + " at " + android.os.SystemClock.uptimeMillis());
    }
}
