/*
 * Holds one survey prompt's show-once and modal flags, id, text, link and trigger; the nested enum
 * lists three known trigger keys.
 */
package com.tornedex.btfe.service.settings

data class SurveySettings(
    val shouldShowOnlyOnce: Boolean,
    val shouldShowModal: Boolean,
    val uuid: String,
    val trigger: String,
    val title: String,
    val body: String,
    val cta: String,
    val url: String
) {
    enum class SurveyTriggers(val trigger: String) {
        MY_EARNINGS_VIEW("my_earnings_view"),
        POST_DIGITAL_RECEIPT_TAP("post_digital_receipt_tap"),
        POST_SCAN_EARN("post_scan_earn")
    }
}
