/*
 * Maps line item type text to enum constants by an exact match on each constant's stored text.
 */
package com.tornedex.btfe.models

enum class LineItemType(val stringValue: String?) {
    DIGITAL_BONUS("Digital"),
    NATIONAL_BOX_TOPS_WEEK("NationalBoxTopsWeek"),
    PROMOTION("Promotion"),
    SCHOOL_IN_NEED_MATCH("SchoolInNeedMatch"),
    UNLOCK_BRIGHTER_FUTURES("UnlockBrighterFutures"),
    UNKNOWN(null);

    companion object {
        fun fromStringValue(value: String?): LineItemType {
            // A null input matches UNKNOWN, whose stored text is null. Any unmatched string, such
            // as "Digital Bonus", also gives UNKNOWN.
            return LineItemType.entries.find { it.stringValue == value } ?: UNKNOWN
        }
    }
}
