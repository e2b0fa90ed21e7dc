/*
 * Maps the reminder time and day enums of ScanReminderConfiguration to string resource ids from
 * this module's R class, so callers turn them into display text through Resources. Each mapping is
 * an exhaustive when expression with no else branch, so adding an enum constant stops compilation
 * until every function here gains a matching branch.
 */
package com.tornedex.btfe.account.extension

import com.tornedex.btfe.account.R
import com.tornedex.btfe.models.ScanReminderConfiguration

/**
 * Returns the footer string id for a time, which is separate from the plain time label that
 * getReminderTimeRes returns.
 */
fun ScanReminderConfiguration.ReminderTime.getReminderTimeFooterRes(): Int {
    return when (this) {
        ScanReminderConfiguration.ReminderTime.MORNING -> R.string.scan_reminders_time_footer_morning
        ScanReminderConfiguration.ReminderTime.AFTERNOON -> R.string.scan_reminders_time_footer_afternoon
        ScanReminderConfiguration.ReminderTime.EVENING -> R.string.scan_reminders_time_footer_evening
    }
}

/**
 * Returns the short prefix string id for a day; for example, MONDAY gives
 * scan_reminders_days_prefix_monday.
 */
fun ScanReminderConfiguration.ReminderDay.getReminderDayPrefixRes(): Int {
    return when (this) {
        ScanReminderConfiguration.ReminderDay.SUNDAY -> R.string.scan_reminders_days_prefix_sunday
        ScanReminderConfiguration.ReminderDay.MONDAY -> R.string.scan_reminders_days_prefix_monday
        ScanReminderConfiguration.ReminderDay.TUESDAY -> R.string.scan_reminders_days_prefix_tuesday
        ScanReminderConfiguration.ReminderDay.WEDNESDAY -> R.string.scan_reminders_days_prefix_wednesday
        ScanReminderConfiguration.ReminderDay.THURSDAY -> R.string.scan_reminders_days_prefix_thursday
        ScanReminderConfiguration.ReminderDay.FRIDAY -> R.string.scan_reminders_days_prefix_friday
        ScanReminderConfiguration.ReminderDay.SATURDAY -> R.string.scan_reminders_days_prefix_saturday
    }
}

/**
 * Full-name counterpart of getReminderDayPrefixRes; both must map the same seven days.
 */
fun ScanReminderConfiguration.ReminderDay.getReminderDayFullRes(): Int {
    return when (this) {
        ScanReminderConfiguration.ReminderDay.SUNDAY -> R.string.scan_reminders_days_full_sunday
        ScanReminderConfiguration.ReminderDay.MONDAY -> R.string.scan_reminders_days_full_monday
        ScanReminderConfiguration.ReminderDay.TUESDAY -> R.string.scan_reminders_days_full_tuesday
        ScanReminderConfiguration.ReminderDay.WEDNESDAY -> R.string.scan_reminders_days_full_wednesday
        ScanReminderConfiguration.ReminderDay.THURSDAY -> R.string.scan_reminders_days_full_thursday
        ScanReminderConfiguration.ReminderDay.FRIDAY -> R.string.scan_reminders_days_full_friday
        ScanReminderConfiguration.ReminderDay.SATURDAY -> R.string.scan_reminders_days_full_saturday
    }
}

/**
 * Returns the plain time label id, which pairs with the footer id from getReminderTimeFooterRes
 * for the same time.
 */
fun ScanReminderConfiguration.ReminderTime.getReminderTimeRes(): Int {
    return when (this) {
        ScanReminderConfiguration.ReminderTime.MORNING -> R.string.scan_reminders_time_morning
        ScanReminderConfiguration.ReminderTime.AFTERNOON -> R.string.scan_reminders_time_afternoon
        ScanReminderConfiguration.ReminderTime.EVENING -> R.string.scan_reminders_time_evening
    }
}
