// Stand-in for the EFS (APM) SDK's LaunchManager: instead of timing the launch for upload, it
// records each trace point as "Page:point:start|end" and logs it.
package com.efs.sdk.launch;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LaunchManager {
    private static final List<String> tracePoints = new ArrayList<>();

    private LaunchManager() {
    }

    public static void onTracePage(Context context, String point, boolean isStart) {
        String trace = context.getClass().getSimpleName() + ":" + point + ":" + (isStart ? "start" : "end");
        synchronized (tracePoints) {
            tracePoints.add(trace);
        }
        Log.d("LaunchManager", trace + " at " + android.os.SystemClock.uptimeMillis());
    }

    /** The trace points recorded so far, oldest first. */
    public static List<String> getTracePoints() {
        synchronized (tracePoints) {
            return new ArrayList<>(tracePoints);
        }
    }
}
