/*
 * Predicate that returns true only for false focus values, so just the password field's focus-lost
 * events pass.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import io.reactivex.rxjava3.functions.Predicate

internal class PasswordUnfocusedFilter : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean {
        return unfocused(t)
    }

    fun unfocused(value: Boolean): Boolean {
        return !value
    }

    companion object {
        val instance = PasswordUnfocusedFilter()
    }
}
