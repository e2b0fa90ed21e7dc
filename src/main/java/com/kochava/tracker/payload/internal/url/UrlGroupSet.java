/*
 * Reads a type id and an array of dated URL variations from JSON, then picks the variation in
 * effect for a given day. fromJson passes the "variations" array to parseVariations, which builds
 * each entry with DatedUrlVariation.fromJson, and findVariation scans the resulting array
 * backwards.
 */
package com.kochava.tracker.payload.internal.url;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Top level url configuration, holding a type id along with its dated url variations.
 */
public final class UrlGroupSet implements UrlGroup {
    /**
     * The result has an empty type id and zero variations, so findVariation on it returns null for
     * every day.
     */
    @NonNull
    public static UrlGroup createEmpty() {
        return new UrlGroupSet();
    }

    @NonNull
    public static UrlGroup fromJson(@NonNull final f object) {
        final String typeId = object.getString("type_id", "");
        final UrlVariation[] variations = parseVariations(object.b("variations", true));
        return new UrlGroupSet(typeId, variations);
    }

    @NonNull
    public final String typeId;

    @NonNull
    public final UrlVariation[] variations;

    public UrlGroupSet() {
        this.typeId = "";
        this.variations = new UrlVariation[0];
    }

    public UrlGroupSet(@NonNull final String typeId, @NonNull final UrlVariation[] variations) {
        this.typeId = typeId;
        this.variations = variations;
    }

    @Override
    @NonNull
    public String getTypeId() {
        return typeId;
    }

    @Override
    @Nullable
    public UrlVariation findVariation(final int day) {
        // Scanning from the end returns the last entry in array order whose start day is at or
        // below day. With start days 10, 20 and 30 and day 25, it skips 30 and returns the 20
        // entry; day 5 or an empty array gives null.
        for (int i = variations.length - 1; i >= 0; --i) {
            final UrlVariation set = variations[i];
            if (day >= set.getStartDay()) {
                return set;
            }
        }
        return null;
    }

    @NonNull
    public static UrlVariation[] parseVariations(@NonNull final com.kochava.core.json.internal.b array) {
        final List<UrlVariation> variations = new ArrayList<>();
        for (int i = 0; i < array.length(); ++i) {
            // Entries for which array.l returns null are dropped, so the result can be shorter
            // than the JSON array.
            final f object = array.l(i, false);
            if (object != null) {
                variations.add(DatedUrlVariation.fromJson(object));
            }
        }
        return variations.toArray(new UrlVariation[0]);
    }
}
