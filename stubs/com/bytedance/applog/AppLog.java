// Stand-in for the Bytedance AppLog (Ocean Engine analytics) SDK's AppLog (outside and not served):
// instead of uploading, it keeps each call it is given, in order, as one line "name {json args}",
// and hands each line to the ILogger of the InitConfig it was started with.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    private static final List<String> events = new ArrayList<>();
    private static InitConfig config;

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig) {
        synchronized (events) {
            config = initConfig;
        }
        record("init", json("aid", initConfig.getAid(), "channel", initConfig.getChannel()));
    }

    public static void onResume(Context context) {
        record("onResume", json("page", context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        record("onPause", json("page", context.getClass().getSimpleName()));
    }

    /** null clears the id. */
    public static void setUserUniqueID(String id) {
        record("setUserUniqueID", json("user_unique_id", id));
    }

    public static void onEventV3(String event, JSONObject params) {
        record(event, params == null ? new JSONObject() : params);
    }

    /** Every line kept so far, oldest first. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static void record(String name, JSONObject args) {
        String line = name + " " + args;
        ILogger logger;
        synchronized (events) {
            events.add(line);
            logger = config == null ? null : config.getLogger();
        }
        if (logger != null) {
            logger.log(line, null);
        }
    }

    static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                o.put((String) keyValues[i], keyValues[i + 1] == null ? JSONObject.NULL : keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
