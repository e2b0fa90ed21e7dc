/*
 * Holds a week of reminder day flags plus a reminder time, and turns the day flags into display
 * text or an ordered list of days. selectedDaysFormatted first tests the every-day, weekday and
 * weekend patterns, each needing an exact match of all seven flags. If none matches, it falls back
 * to selectedDaysToList and joins a localized prefix string for each day. Every method reads only
 * the immutable fields, so the results depend only on the constructed values.
 */
package com.tornedex.btfe.account.processor

import android.content.res.Resources
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.extension.getReminderDayPrefixRes
import com.tornedex.btfe.models.ScanReminderConfiguration.ReminderDay
import com.tornedex.btfe.models.ScanReminderConfiguration.ReminderTime

data class ScanReminderSettings(
    val isSundaySelected: Boolean,
    val isMondaySelected: Boolean,
    val isTuesdaySelected: Boolean,
    val isWednesdaySelected: Boolean,
    val isThursdaySelected: Boolean,
    val isFridaySelected: Boolean,
    val isSaturdaySelected: Boolean,
    val timeSelected: ReminderTime
) {

    fun isEveryDaySelected() = isSundaySelected
            && isMondaySelected
            && isTuesdaySelected
            && isWednesdaySelected
            && isThursdaySelected
            && isFridaySelected
            && isSaturdaySelected

    /**
     * Saturday and Sunday must be off, so Monday through Saturday does not count as weekdays and
     * is listed day by day instead.
     */
    fun isEveryWeekdaySelected() = isMondaySelected
            && isTuesdaySelected
            && isWednesdaySelected
            && isThursdaySelected
            && isFridaySelected
            && !isSaturdaySelected
            && !isSundaySelected

    /**
     * Any weekday flag set alongside both weekend days fails this check.
     */
    fun isEveryWeekendSelected() = isSaturdaySelected
            && isSundaySelected
            && !isMondaySelected
            && !isTuesdaySelected
            && !isWednesdaySelected
            && !isThursdaySelected
            && !isFridaySelected

    fun isNoDaySelected() = !isSundaySelected
            && !isMondaySelected
            && !isTuesdaySelected
            && !isWednesdaySelected
            && !isThursdaySelected
            && !isFridaySelected
            && !isSaturdaySelected

    /**
     * The three patterns cannot all be true at once, so the branch order only decides the result
     * when all seven days are set, where everyday wins. isNoDaySelected is not consulted here;
     * with no day set, the else branch joins an empty list.
     */
    fun selectedDaysFormatted(resources: Resources) = when {
        isEveryDaySelected() -> {
            resources.getString(R.string.scan_reminders_days_everyday)
        }
        isEveryWeekdaySelected() -> {
            resources.getString(R.string.scan_reminders_days_weekday)
        }
        isEveryWeekendSelected() -> {
            resources.getString(R.string.scan_reminders_days_weekend)
        }
        else -> {
            // joinToString uses its default ", " separator, so Monday and Wednesday selected gives
            // the Monday prefix, a comma and space, then the Wednesday prefix.
            selectedDaysToList().joinToString { resources.getString(it.getReminderDayPrefixRes()) }
        }
    }

    /**
     * Days are added in a fixed Sunday-to-Saturday order, whatever order the flags were set in.
     */
    fun selectedDaysToList(): List<ReminderDay> {
        val list = mutableListOf<ReminderDay>()

        if (isSundaySelected) {
            list.add(ReminderDay.SUNDAY)
        }
        if (isMondaySelected) {
            list.add(ReminderDay.MONDAY)
        }
        if (isTuesdaySelected) {
            list.add(ReminderDay.TUESDAY)
        }
        if (isWednesdaySelected) {
            list.add(ReminderDay.WEDNESDAY)
        }
        if (isThursdaySelected) {
            list.add(ReminderDay.THURSDAY)
        }
        if (isFridaySelected) {
            list.add(ReminderDay.FRIDAY)
        }
        if (isSaturdaySelected) {
            list.add(ReminderDay.SATURDAY)
        }

        return list
    }

}
