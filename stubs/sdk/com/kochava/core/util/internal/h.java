// Stand-in for the Kochava SDK core's value helpers, under the name the in-tree tracker class
// payload/internal/url/DatedUrlVariation calls; only the members called.
package com.kochava.core.util.internal;

import android.net.Uri;

import com.kochava.core.json.internal.b;

import java.util.ArrayList;
import java.util.List;

public final class h {
    private h() {
    }

    /** The array's non-empty strings as URIs; other entries are skipped. */
    public static Uri[] g(b array) {
        final List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            final String value = array.getString(i);
            if (value != null && !value.isEmpty()) {
                uris.add(Uri.parse(value));
            }
        }
        return uris.toArray(new Uri[0]);
    }

    /** The string as an int, or fallback when it is not one. */
    public static int m(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
