/*
 * Converts birthday values between Date and yyyy-MM-dd strings, using the device's default locale
 * and time zone. read and write both hand off to the companion's parse and format. These share one
 * SimpleDateFormat list, and both are synchronized because SimpleDateFormat keeps mutable state.
 */
package com.tornedex.btfe.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

/**
 * An adapter for parsing birthday strings to date objects.
 */
class BirthdayTypeAdapter : TypeAdapter<Date>() {
    /**
     * A null Date is written as JSON null, and a formatted date is written as a plain string.
     */
    override fun write(out: JsonWriter?, value: Date?) {
        if (out == null) {
            return
        }
        if (value == null) {
            out.nullValue()
            return
        }
        val formattedDate = format(value)
        if (formattedDate == null || out.value(formattedDate) == null) {
            out.nullValue()
            return
        }
    }

    /**
     * A JSON string is parsed. Any other token goes to nextNull, which accepts only a JSON null.
     */
    override fun read(reader: JsonReader): Date? {
        return if (reader.peek() == JsonToken.STRING) {
            val date = reader.nextString()
            parse(date)
        } else {
            reader.nextNull()
            null
        }
    }

    companion object {
        /**
         * Formats are tried in order. For example, "1990-04-07" parses to midnight of that day in
         * the default time zone.
         */
        private val formats: Array<SimpleDateFormat> = arrayOf(
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .also { dateFormat -> dateFormat.timeZone = TimeZone.getDefault() }
        )

        @Synchronized
        fun format(date: Date): String? {
            for (format in formats) {
                try {
                    return format.format(date)
                } catch (e: ParseException) {
                    Timber.w("Error formatting date data: ${e.message}")
                }
            }
            return null
        }

        @Synchronized
        private fun parse(date: String): Date? {
            // The first format that parses wins. A failure is logged and the next format is tried,
            // and null is returned when none succeed.
            for (format in formats) {
                return try {
                    format.parse(date)
                } catch (e: ParseException) {
                    Timber.w("Error parsing date data: ${e.message}")
                    continue
                }
            }
            return null
        }
    }
}
