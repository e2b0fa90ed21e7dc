/*
 * Describes one referral: the referred name, its completion, and its reminder status and id.
 */
package com.tornedex.btfe.account.viewmodel

data class ReferFriendReferral(
    val hasReminderBeenSent: Boolean,
    val isComplete: Boolean,
    val name: String,
    val reminderId: String
)
