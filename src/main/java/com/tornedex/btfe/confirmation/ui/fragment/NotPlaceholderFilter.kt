/*
 * An RxJava predicate that rejects GiveCreditButtonTouched and accepts every other EarningsEvent.
 * One shared instance is used to filter the earnings adapter's events.
 */
package com.tornedex.btfe.confirmation.ui.fragment

import com.tornedex.btfe.ui.earnings.EarningsEvent
import io.reactivex.rxjava3.functions.Predicate

class NotPlaceholderFilter : Predicate<EarningsEvent> {
	override fun test(earningsEvent: EarningsEvent): Boolean = isNotPlaceholder(earningsEvent)

	private fun isNotPlaceholder(earningsEvent: EarningsEvent) : Boolean {
		return when (earningsEvent) {
			is EarningsEvent.GiveCreditButtonTouched -> false
			else -> true
		}
	}

	companion object {
		@JvmStatic
		val instance = NotPlaceholderFilter()
	}
}
