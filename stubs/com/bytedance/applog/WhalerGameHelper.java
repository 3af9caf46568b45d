// Stand-in for the Bytedance AppLog (Ocean Engine analytics) SDK's WhalerGameHelper (outside and
// not served): each ad helper sends its predefined event, with the extra params, through AppLog.
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class WhalerGameHelper {
    private WhalerGameHelper() {
    }

    public static void adButtonClick(String adType, String adPositionType, String adPosition, Map<String, Object> otherParams) {
        AppLog.onEventV3("ad_button_click", params(adType, adPositionType, adPosition, otherParams));
    }

    public static void adShow(String adType, String adPositionType, String adPosition, Map<String, Object> otherParams) {
        AppLog.onEventV3("ad_show", params(adType, adPositionType, adPosition, otherParams));
    }

    public static void adShowEnd(String adType, String adPositionType, String adPosition, String result, Map<String, Object> otherParams) {
        JSONObject params = params(adType, adPositionType, adPosition, otherParams);
        try {
            params.put("result", result);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        AppLog.onEventV3("ad_show_end", params);
    }

    private static JSONObject params(String adType, String adPositionType, String adPosition, Map<String, Object> otherParams) {
        JSONObject params = AppLog.json("ad_type", adType, "ad_position_type", adPositionType, "ad_position", adPosition);
        if (otherParams != null) {
            try {
                for (Map.Entry<String, Object> e : otherParams.entrySet()) {
                    params.put(e.getKey(), e.getValue());
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return params;
    }
}
