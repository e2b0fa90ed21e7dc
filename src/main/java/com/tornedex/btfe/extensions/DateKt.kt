/*
 * Turns formatter-parsed text into a Date at local midnight, and checks that a Date lies between
 * the start of 1900 and the start of today.
 */
package com.tornedex.btfe.extensions

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import timber.log.Timber

fun DateTimeFormatter.parseDate(s: String?): Date? {
    return when (val value = s.nullIfBlank()) {
        null -> null
        else -> try {
            val date = LocalDate.parse(value, this)
            // The instant depends on the device's default time zone.
            Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant())
        } catch (e: DateTimeParseException) {
            Timber.w("Failed to parse string '$value' to LocalDate.")
            return null
        }
    }
}

fun Date?.isWithinValidRange(): Boolean {
    val minDate = LocalDate.of(1900, 1, 1).atStartOfDay(ZoneId.systemDefault())
        .toInstant()
    val maxDate = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
        .toInstant()
    // A null receiver reaches the ?: true branches and yields false; any time after midnight today
    // counts as after maxDate and is rejected.
    return !(this?.toInstant()
        ?.isBefore(minDate) ?: true || this?.toInstant()
        ?.isAfter(maxDate) ?: true)
}
