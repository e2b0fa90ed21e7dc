/*
 * Next-best-action kinds; NOTIFICATIONS_OPT_IN's udoName is "pushNotifications", not its constant
 * name.
 */
package com.tornedex.btfe.service.analytics

enum class NextBestActionType(val udoName: String) {
    CONTENT("content"),
    NOTIFICATIONS_OPT_IN("pushNotifications"),
    RATE_APP("rateApp"),
    REFER_A_FRIEND("referAFriend")
}
