/*
 * Lists progress messages that Gson reads and writes by the string in each SerializedName
 * annotation rather than the constant name. For example, JSON "GoalMet" becomes GOAL_MET. Renaming
 * a constant keeps JSON compatible, but editing an annotation string changes the wire format.
 */
package com.tornedex.btfe.models;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProgressMessage {
    @SerializedName("NewSchoolYear")
    NEW_SCHOOL_YEAR,
    @SerializedName("BeTheFirst")
    BE_THE_FIRST,
    @SerializedName("KeepScanning")
    KEEP_SCANNING,
    @SerializedName("EveryBoxTops")
    EVERY_BOX_TOPS,
    @SerializedName("AlmostHalf")
    ALMOST_HALF,
    @SerializedName("GreatJob")
    GREAT_JOB,
    @SerializedName("WeCanAchieve")
    WE_CAN_ACHIEVE,
    @SerializedName("CloseToGoal")
    CLOSE_TO_GOAL,
    @SerializedName("GoalMet")
    GOAL_MET,
    @SerializedName("GoalExceeded")
    GOAL_EXCEEDED;

    public static EnumEntries<ProgressMessage> getEntries() {
        return $ENTRIES;
    }

    /**
     * Cached once from values(); getEntries hands back this list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
