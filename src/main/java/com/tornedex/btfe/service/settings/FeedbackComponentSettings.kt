/*
 * Holds one feedback component's id, on/off status, title and trigger; the nested enum names the
 * home_view trigger key.
 */
package com.tornedex.btfe.service.settings

data class FeedbackComponentSettings(
    val id: String,
    val status: Boolean,
    val title: String,
    val trigger: String
) {
    enum class FeedbackComponentTriggers(val trigger: String) {
        HOME_VIEW("home_view")
    }
}
