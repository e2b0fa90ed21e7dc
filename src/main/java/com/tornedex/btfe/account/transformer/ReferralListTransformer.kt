/*
 * Builds and updates the rows of the referral screen. buildReferralItems produces a fixed header
 * block, then one status row per referee or a single empty row, then a how-it-works row.
 * defaultReferralItems gives the placeholder layout with null content and a skeleton row. The
 * toggle and mark functions take the current adapter list and return a new list in which only
 * ReferralStatusRow copies differ, so callers replace their list rather than mutate it. Reminder
 * state comes from preferences.refereeReminderList when rows are built, and from the mark
 * functions afterwards.
 */
package com.tornedex.btfe.account.transformer

import android.content.res.Resources
import com.tornedex.btfe.R
import com.tornedex.btfe.account.R as AccountR
import com.tornedex.btfe.account.ui.adapter.ReferralStatus
import com.tornedex.btfe.account.ui.adapter.ReferralsRow
import com.tornedex.btfe.models.RefereeRedemptionStatus
import com.tornedex.btfe.models.RedemptionStatus2
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.ui.common.Identifiable
import com.tornedex.btfe.ui.common.UserPreferences

@Suppress("TooManyFunctions")
class ReferralListTransformer(
    val analyticsService: AnalyticsService,
    val preferences: UserPreferences,
    val resources: Resources,
) {

    fun buildReferralItems(
        descriptionToDisplay: String,
        referralCode: String,
        refereeStatusList: List<RefereeRedemptionStatus>,
        disclaimerToDisplay: String?,
    ): List<ReferralsRow> {
        // The leading false on the description, code-card and share rows is the same flag
        // defaultReferralItems sets to true alongside null content.
        return mutableListOf(
            ReferralsRow.MainHeaderRow,
            ReferralsRow.DescriptionRow(
                false,
                descriptionToDisplay,
            ),
            ReferralsRow.CodeCardRow(
                false,
                referralCode,
            ),
            ReferralsRow.ShareRow(false),
            ReferralsRow.ReferralsHeaderRow,
        ).also {
            it.addAll(
                if (refereeStatusList.isEmpty()) {
                    listOf(
                        ReferralsRow.ReferralsEmptyRow,
                    )
                } else {
                    refereeStatusList.mapIndexed { index, refereeStatus ->
                        val (backgroundRes, isDividerVisible) = when {
                            refereeStatusList.size == 1 -> R.drawable.background_ripple_rounded_12dp to false
                            index == 0 -> R.drawable.background_ripple_top_rounded_12dp to true
                            index == refereeStatusList.size - 1 -> R.drawable.background_ripple_bottom_rounded_12dp to false
                            else -> R.drawable.background_white_ripple to true
                        }
                        val status = toReferralStatus(refereeStatus.status, refereeStatus.reminderId)
                        ReferralsRow.ReferralStatusRow(
                            refereeStatus.reminderId,
                            backgroundRes,
                            isDividerVisible,
                            status,
                            refereeStatus.refereeName,
                            getStatusMessage(status),
                            false
                        )
                    }
                },
            )
            // The how-it-works row is always last, and a null disclaimer is passed through
            // unchanged.
            it.add(
                ReferralsRow.HowItWorksRow(
                    disclaimerToDisplay,
                ),
            )
        }.toList()
    }

    /**
     * Has no how-it-works row and ends with the skeleton row instead of referee rows.
     */
    fun defaultReferralItems(): List<ReferralsRow> {
        return listOf(
            ReferralsRow.MainHeaderRow,
            ReferralsRow.DescriptionRow(
                true,
                null,
            ),
            ReferralsRow.CodeCardRow(
                true,
                null,
            ),
            ReferralsRow.ShareRow(true),
            ReferralsRow.ReferralsHeaderRow,
            ReferralsRow.ReferralsSkeletonRow,
        )
    }

    /**
     * A bonus-available referee whose reminderId is stored in preferences shows as reminder-sent,
     * so a recorded reminder keeps that state when the list is rebuilt. PROCESSING is never
     * produced here, only by markReminderProcessing.
     */
    fun toReferralStatus(status: RedemptionStatus2, reminderId: String) = when (status) {
        RedemptionStatus2.COMPLETE -> ReferralStatus.COMPLETE
        RedemptionStatus2.BONUS_AVAILABLE -> if (preferences.refereeReminderList.contains(reminderId)) {
            ReferralStatus.BONUS_AVAILABLE_REMINDER_SENT
        } else {
            ReferralStatus.BONUS_AVAILABLE_REMINDER_AVAILABLE
        }
    }

    /**
     * Folds the three reminder variants back into BONUS_AVAILABLE, so analytics sees only the two
     * server-side statuses.
     */
    fun toReminderStatusType(status: ReferralStatus) = when (status) {
        ReferralStatus.COMPLETE -> RedemptionStatus2.COMPLETE
        ReferralStatus.BONUS_AVAILABLE_REMINDER_AVAILABLE,
        ReferralStatus.BONUS_AVAILABLE_REMINDER_PROCESSING,
        ReferralStatus.BONUS_AVAILABLE_REMINDER_SENT,
            -> RedemptionStatus2.BONUS_AVAILABLE
    }

    /**
     * All three bonus-available variants share one message, so a status change from the mark
     * functions does not change this text.
     */
    fun getStatusMessage(status: ReferralStatus): String {
        return when (status) {
            ReferralStatus.BONUS_AVAILABLE_REMINDER_AVAILABLE,
            ReferralStatus.BONUS_AVAILABLE_REMINDER_PROCESSING,
            ReferralStatus.BONUS_AVAILABLE_REMINDER_SENT,
                -> resources.getString(
                AccountR.string.invite_friends_message_bonus_available_reminder,
            )
            ReferralStatus.COMPLETE -> resources.getString(AccountR.string.invite_friends_message_complete)
        }
    }

    /**
     * If no row has the clicked id, or it is not a status row, the same list returns and nothing
     * is tracked. Analytics reports the state before the toggle: collapse if it was expanded,
     * expand otherwise.
     */
    fun toggleReferralExpansion(currentAdapterList: List<ReferralsRow>, clickedReferralId: String): List<ReferralsRow> {
        val clickedItem = currentAdapterList.find { it.id == clickedReferralId }
        if (clickedItem is ReferralsRow.ReferralStatusRow) {
            // The behaviour is accordion-like. With A expanded and B collapsed, clicking B gives A
            // collapsed and B expanded. Clicking A instead gives both collapsed, because
            // collapsing leaves the other rows as they were.
            val shouldExpand = !clickedItem.isExpanded
            if (clickedItem.isExpanded) {
                analyticsService.trackMyReferralCollapse(toReminderStatusType(clickedItem.status))
            } else {
                analyticsService.trackMyReferralExpand(toReminderStatusType(clickedItem.status))
            }
            return currentAdapterList.map { item ->
                if (item is ReferralsRow.ReferralStatusRow) {
                    // Case 1: Toggle the clicked item only
                    if (item.id == clickedReferralId) {
                        item.copy(isExpanded = !item.isExpanded)
                    } else {
                        // Case 2: Collapse all others if clicked one is expanding
                        item.copy(isExpanded = if (shouldExpand) false else item.isExpanded)
                    }
                } else {
                    item
                }
            }
        }
        return currentAdapterList
    }

    /**
     * Only rows whose id matches change. An unknown id yields a list equal to the input.
     */
    fun markReminderSent(currentAdapterList: List<ReferralsRow>, sendReminderReferralId: String): List<ReferralsRow> {
        return currentAdapterList.map { item ->
            if (item is ReferralsRow.ReferralStatusRow) {
                // Case 1: Mark the clicked item as sent
                if (item.id == sendReminderReferralId) {
                    item.copy(status = ReferralStatus.BONUS_AVAILABLE_REMINDER_SENT)
                } else {
                    item
                }
            } else {
                item
            }
        }
    }

    /**
     * Sets the matching row to PROCESSING. This is the only place that status is set, and
     * getStatusMessage still shows the bonus-available text for it.
     */
    fun markReminderProcessing(
        currentAdapterList: List<ReferralsRow>,
        processingReminderReferralId: String,
    ): List<ReferralsRow> {
        return currentAdapterList.map { item ->
            if (item is ReferralsRow.ReferralStatusRow) {
                // Case 1: Mark the clicked item as processing
                if (item.id == processingReminderReferralId) {
                    item.copy(status = ReferralStatus.BONUS_AVAILABLE_REMINDER_PROCESSING)
                } else {
                    item
                }
            } else {
                item
            }
        }
    }

    /**
     * Reverts the matching row to REMINDER_AVAILABLE. Unlike toReferralStatus, it ignores
     * preferences.refereeReminderList.
     */
    fun markReminderAvailable(currentAdapterList: List<ReferralsRow>, failedReminderId: String): List<ReferralsRow> {
        return currentAdapterList.map { item ->
            if (item is ReferralsRow.ReferralStatusRow) {
                // Case 1: Mark the clicked item as available (in case of failure)
                if (item.id == failedReminderId) {
                    item.copy(status = ReferralStatus.BONUS_AVAILABLE_REMINDER_AVAILABLE)
                } else {
                    item
                }
            } else {
                item
            }
        }
    }
}
