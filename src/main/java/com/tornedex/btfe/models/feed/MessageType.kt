/*
 * Lists the known message types with the string each one stands for, and looks a type up by that
 * string.
 */
package com.tornedex.btfe.models.feed

enum class MessageType(val stringValue: String?) {
    DIGITAL_RECEIPT("Digital"),
    LINKED_ACCOUNT("LinkedAccount"),
    NATIONAL_BOX_TOPS_WEEK("NationalBoxTopsWeek"),
    PROMOTION("Promotion"),
    REFER_A_FRIEND("ReferAFriend"),
    UNKNOWN(null);

    companion object {
        /**
         * Exact, case-sensitive match: "Promotion" gives PROMOTION, while "promotion" or any
         * unmatched text gives UNKNOWN.
         */
        fun fromStringValue(value: String?): MessageType {
            return entries.firstOrNull { it.stringValue == value } ?: UNKNOWN
        }
    }
}
