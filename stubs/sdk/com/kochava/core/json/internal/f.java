// Stand-in for the Kochava SDK core's JSON object type, under the name the in-tree tracker classes call
// (payload/internal/url/{UrlGroupSet,DatedUrlVariation}); the SDK core is served by no reachable registry.
// Only the members called, over org.json.
package com.kochava.core.json.internal;

import org.json.JSONArray;
import org.json.JSONObject;

public final class f {
    private final JSONObject object;

    public f(JSONObject object) {
        this.object = object;
    }

    /** The string under key, or fallback when it is missing or not a string. */
    public String getString(String key, String fallback) {
        final Object value = object.opt(key);
        return value instanceof String ? (String) value : fallback;
    }

    /** The array under key; when it is missing, an empty array if allowEmpty, else null. */
    public b b(String key, boolean allowEmpty) {
        final JSONArray array = object.optJSONArray(key);
        if (array != null) {
            return new b(array);
        }
        return allowEmpty ? new b(new JSONArray()) : null;
    }
}
