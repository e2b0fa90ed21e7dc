/*
 * Holds settings for a technical-difficulties modal: whether to show it, optional text and time
 * window, and a hard-stop flag.
 */
package com.tornedex.btfe.service.settings

import java.time.ZonedDateTime

data class TechnicalDifficultiesSettings (
    val shouldShowModal: Boolean,
    val title: String?,
    val body: String?,
    val dateTimeStart: ZonedDateTime?,
    val dateTimeEnd: ZonedDateTime?,
    val hardStop: Boolean
)
