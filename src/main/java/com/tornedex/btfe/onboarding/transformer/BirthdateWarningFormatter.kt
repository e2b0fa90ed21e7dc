package com.tornedex.btfe.onboarding.transformer

import android.content.res.Resources
import com.tornedex.btfe.onboarding.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats the birthdate warning message shown in the profile flow.
 */
class BirthdateWarningFormatter(
    private val resources: Resources,
) {

    /**
     * Formats [date] into the birthdate warning message, using its month name, day of month and year.
     */
    fun formatBirthdateWarning(date: Date): String {
        // The month name follows the device's default locale, so it is translated but not fixed to
        // one language.
        val monthDate = SimpleDateFormat("MMMM", Locale.getDefault())
        val resetMonth = monthDate.format(date)

        // The calendar uses the default time zone, so the day and year come from the device's zone
        // and can differ from the month name's.
        val cal = Calendar.getInstance()
        cal.time = date

        // The resource must take three string placeholders, in this order: month name, day, year.
        // For example: "March", "5", "2010".
        return String.format(
            resources.getString(R.string.prof_step2_birthdate_warning_message),
            resetMonth,
            "${cal.get(Calendar.DAY_OF_MONTH)}",
            "${cal.get(Calendar.YEAR)}",
        )
    }
}
