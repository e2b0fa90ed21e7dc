/*
 * Rx predicate that lets through only false focus values, which mark the email field losing focus;
 * instance is one shared object.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes only focus-lost events
 */
internal class EmailUnfocusedFilter : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean {
        return unfocused(t)
    }

    fun unfocused(value: Boolean): Boolean {
        return !value
    }

    companion object {
        val instance = EmailUnfocusedFilter()
    }
}
