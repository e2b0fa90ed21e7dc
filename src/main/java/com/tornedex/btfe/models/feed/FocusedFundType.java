/*
 * Lists the fund categories that Gson maps by the string in each SerializedName annotation. Each
 * category carries an optional string resource id for its display name. DEFAULT is the only
 * constant with no resource, so getNameStringRes returns null for it. FeedFund refers to these
 * constants when a fund is chosen as a feature flag.
 */
package com.tornedex.btfe.models.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornedex.btfe.R;
import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FocusedFundType {
    @SerializedName("ArtSupplies")
    ART_SUPPLIES(R.string.focused_funds_name_art),
    @SerializedName("Books")
    BOOKS(R.string.focused_funds_name_books),
    @SerializedName("ClassroomSupplies")
    CLASSROOM_SUPPLIES(R.string.focused_funds_name_supplies),
    @SerializedName("ClassroomTechnology")
    CLASSROOM_TECHNOLOGY(R.string.focused_funds_name_tech),
    @SerializedName("Default")
    DEFAULT(null),
    @SerializedName("FieldTrips")
    FIELD_TRIPS(R.string.focused_funds_name_field_trip),
    @SerializedName("MusicTheater")
    MUSIC_THEATER(R.string.focused_funds_name_theater),
    @SerializedName("PlaygroundEquipment")
    PLAYGROUND_EQUIPMENT(R.string.focused_funds_name_playground),
    @SerializedName("ScienceEquipment")
    SCIENCE_EQUIPMENT(R.string.focused_funds_name_science),
    @SerializedName("SportsEquipment")
    SPORTS_EQUIPMENT(R.string.focused_funds_name_sports);

    /**
     * Boxed Integer so DEFAULT can hold null; unboxing the result of getNameStringRes without a
     * null check throws NullPointerException for DEFAULT.
     */
    @Nullable
    private final Integer nameStringRes;

    private FocusedFundType(Integer nameStringRes) {
        this.nameStringRes = nameStringRes;
    }

    @Nullable
    public final Integer getNameStringRes() {
        return this.nameStringRes;
    }

    @NonNull
    public static EnumEntries<FocusedFundType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Cached from values() at class load for getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
