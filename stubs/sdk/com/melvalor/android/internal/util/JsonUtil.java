// Stand-in for Melvalor's JSON helper (see com/melvalor/android/Melvalor.java).
package com.melvalor.android.internal.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Logger.log(2000, "JsonUtil", e, "Could not put ", key);
        }
    }
}
