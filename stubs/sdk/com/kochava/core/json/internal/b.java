// Stand-in for the Kochava SDK core's JSON array type, under the name the in-tree tracker classes call
// (payload/internal/url/{UrlGroupSet,DatedUrlVariation}); only the members called, over org.json.
package com.kochava.core.json.internal;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b {
    private final JSONArray array;

    public b(JSONArray array) {
        this.array = array;
    }

    public int length() {
        return array.length();
    }

    /** The element at index as a string, or null. */
    public String getString(int index) {
        final Object value = array.opt(index);
        return value instanceof String ? (String) value : null;
    }

    /** The object at index; when it is not one, an empty object if allowEmpty, else null. */
    public f l(int index, boolean allowEmpty) {
        final JSONObject object = array.optJSONObject(index);
        if (object != null) {
            return new f(object);
        }
        return allowEmpty ? new f(new JSONObject()) : null;
    }
}
