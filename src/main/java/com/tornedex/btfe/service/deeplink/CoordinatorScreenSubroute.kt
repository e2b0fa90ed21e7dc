/*
 * Seven coordinator subroutes, each tied to a hyphenated path string, plus a companion list of
 * those strings.
 */
package com.tornedex.btfe.service.deeplink

enum class CoordinatorScreenSubroute(val subroute: String) {
    COORDINATOR_MESSAGING("coordinator-messaging"),
    COORDINATOR_TOOLS("coordinator-tools"),
    CUSTOM_LEADERBOARDS("custom-leaderboards"),
    HISTORICAL_EARNINGS_REPORTS("historical-earnings-reports"),
    RECRUITMENT("recruitment"),
    SCHOOL_EARNINGS_GOAL("school-earnings-goal"),
    THIS_MONTHS_CHECKLIST("this-months-checklist");

    companion object {
        /**
         * A new list is built on each read, and constants are named by hand, so a new constant
         * must also be added here.
         */
        val subroutes: List<String>
            get() = listOf(
                COORDINATOR_MESSAGING.subroute,
                COORDINATOR_TOOLS.subroute,
                CUSTOM_LEADERBOARDS.subroute,
                HISTORICAL_EARNINGS_REPORTS.subroute,
                RECRUITMENT.subroute,
                SCHOOL_EARNINGS_GOAL.subroute,
                THIS_MONTHS_CHECKLIST.subroute,
            )
    }
}
