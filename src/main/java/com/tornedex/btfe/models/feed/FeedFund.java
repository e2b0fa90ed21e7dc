/*
 * Defines the feature-flag choices for the feed's fund. Each constant has a key returned by
 * getKey, a selection label and an optional FocusedFundType. OFF and NETWORK_DEFAULT carry no fund
 * type, and every other constant maps to the FocusedFundType of the same name. isOn is false only
 * for OFF, so NETWORK_DEFAULT counts as on even though its fund type is null.
 */
package com.tornedex.btfe.models.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.livefront.debugger.featureflags.FeatureFlagValue;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedFund implements FeatureFlagValue {
    OFF("Off", "Off", null),
    NETWORK_DEFAULT("NetworkDefault", "Network Default", null),
    ART_SUPPLIES("ArtSupplies", "Art Supplies", FocusedFundType.ART_SUPPLIES),
    BOOKS("Books", "Books", FocusedFundType.BOOKS),
    CLASSROOM_SUPPLIES("ClassroomSupplies", "Classroom Supplies", FocusedFundType.CLASSROOM_SUPPLIES),
    CLASSROOM_TECHNOLOGY("ClassroomTechnology", "Classroom Technology", FocusedFundType.CLASSROOM_TECHNOLOGY),
    /**
     * Maps to FocusedFundType.DEFAULT, whose name string resource is null, so no fund name string
     * exists for this choice.
     */
    DEFAULT("Default", "Default (no fund selected)", FocusedFundType.DEFAULT),
    FIELD_TRIPS("FieldTrips", "Field Trips", FocusedFundType.FIELD_TRIPS),
    MUSIC_THEATER("MusicTheater", "Music Theater", FocusedFundType.MUSIC_THEATER),
    PLAYGROUND_EQUIPMENT("PlaygroundEquipment", "Playground Equipment", FocusedFundType.PLAYGROUND_EQUIPMENT),
    SCIENCE_EQUIPMENT("ScienceEquipment", "Science Equipment", FocusedFundType.SCIENCE_EQUIPMENT),
    SPORTS_EQUIPMENT("SportsEquipment", "Sports Equipment", FocusedFundType.SPORTS_EQUIPMENT);

    private final String key;
    private final String selectionName;
    /**
     * Null exactly for OFF and NETWORK_DEFAULT, so callers must check before using it.
     */
    @Nullable
    private final FocusedFundType focusedFundType;

    private FeedFund(String key, String selectionName, FocusedFundType focusedFundType) {
        this.key = key;
        this.selectionName = selectionName;
        this.focusedFundType = focusedFundType;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    public String getSelectionName() {
        return this.selectionName;
    }

    @Nullable
    public final FocusedFundType getFocusedFundType() {
        return this.focusedFundType;
    }

    /**
     * Compares by identity against OFF; for example, NETWORK_DEFAULT.isOn() is true while its
     * getFocusedFundType() returns null.
     */
    public final boolean isOn() {
        return (this != OFF);
    }

@NonNull
public static EnumEntries<FeedFund> getEntries() {
    return $ENTRIES;
}

    /**
     * Built once from values(); getEntries returns this list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
