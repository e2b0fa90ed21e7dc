/*
 * Holds the name screen's UI state: the two typed names plus loading, email-field and button
 * flags.
 */
package com.tornedex.btfe.onboarding.viewmodel

data class SplitProfileNameState(
    val firstName: String,
    val isLoading: Boolean,
    val lastName: String,
    val showEmailField: Boolean,
    val showFab: Boolean
) {
    companion object {
        val EMPTY = SplitProfileNameState("", false, "", false, false)
    }
}
