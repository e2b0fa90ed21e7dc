// Stand-in for Melvalor's page data helper (see com/melvalor/android/Melvalor.java).
package com.melvalor.android.internal.util;

import org.json.JSONObject;

public final class PageDataUtil {
    private PageDataUtil() {
    }

    /** The page's data, or null when it holds nothing. */
    public static JSONObject extractMetadata(JSONObject pageData) {
        return pageData == null || pageData.length() == 0 ? null : pageData;
    }
}
