/*
 * Converts a UserProfile into ProfileLoaded, replacing a null phone number with an empty string
 * and passing name and email through unchanged.
 */
package com.tornedex.btfe.account.processor

import app.shared.core.account.mvi.ProfileState
import app.shared.core.model.UserProfile

import io.reactivex.functions.Function

object ProfileStateMapper : Function<UserProfile, ProfileState.ProfileLoaded> {
	override fun apply(profile: UserProfile): ProfileState.ProfileLoaded {
		return ProfileState.ProfileLoaded(
			profile.name,
			profile.phoneNumber.orEmpty(),
			profile.email
		)
	}
}
