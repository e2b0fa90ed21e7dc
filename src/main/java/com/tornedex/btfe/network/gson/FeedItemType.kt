package com.tornedex.btfe.network.gson

/**
 * Represents the list of available remote types of feed items or feed item data.
 *
 * @property stringValue The value which is provided by the network.
 */
enum class FeedItemType(val stringValue: String) {
    /**
     * Each stringValue must match the network spelling exactly. The constant name may differ, as
     * OPT_IN_TO_NOTIFICATIONS does.
     */
    FEATURED_BONUS("FeaturedBonus"),
    NEXT_BEST_ACTION_MESSAGE("NextBestActionMessage"),
    OPT_IN_TO_NOTIFICATIONS("NotificationOptIn"),
    PERSONALIZED_BONUS("PersonalizedBonus"),
    REFER_A_FRIEND("ReferAFriend"),
    SCHOOL_IN_NEED_MATCH("SchoolInNeedMatch");

    companion object {

        /**
         * Attempts to parse a [FeedItemType] from the provided [value].
         *
         * @param value The string value which is received from the API.
         * @return A feed item type if it could be parsed, otherwise [null].
         */
        fun parse(value: String?): FeedItemType? {
            // Matching is case-sensitive. A null or unrecognised value returns null, so new server
            // types are ignored rather than failing.
            return entries.firstOrNull { it.stringValue == value }
        }
    }
}
