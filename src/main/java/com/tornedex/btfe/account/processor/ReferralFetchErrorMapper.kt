/*
 * Turns any Throwable from the referral fetch into LoadFailed with ApiError.Generic after passing
 * it to a.f, so the stream ends with a state.
 */
package com.tornedex.btfe.account.processor

import app.shared.core.account.mvi.InviteFriendsState
import app.shared.core.model.ApiError

import io.reactivex.functions.Function

import q.a.a

object ReferralFetchErrorMapper : Function<Throwable, InviteFriendsState> {
    override fun apply(error: Throwable): InviteFriendsState {
        a.f(error, "Error while fetching referral data")
        return InviteFriendsState.LoadFailed(ApiError.Generic)
    }
}
