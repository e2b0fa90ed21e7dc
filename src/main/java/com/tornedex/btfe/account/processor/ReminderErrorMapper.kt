/*
 * Turns any Throwable from a reminder request into ReminderFailed with ApiError.Generic, keeping
 * the referralId of the SendReminder it was built with.
 */
package com.tornedex.btfe.account.processor

import app.shared.core.account.mvi.InviteFriendsAction
import app.shared.core.account.mvi.InviteFriendsState
import app.shared.core.model.ApiError

import io.reactivex.functions.Function

import q.a.a

/**
 * A new instance is created for each request, because each one holds its own action.
 */
class ReminderErrorMapper(private val reminder: InviteFriendsAction.SendReminder) : Function<Throwable, InviteFriendsState> {
	override fun apply(error: Throwable): InviteFriendsState {
		a.f(error, "Error sending referral reminder")
		return InviteFriendsState.ReminderFailed(ApiError.Generic, reminder.referralId)
	}
}
