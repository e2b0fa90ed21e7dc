package com.tornedex.btfe.onboarding.viewmodel

/**
 * Inputs EmailViewModel handles: an email text change, and back, continue and view-created
 * signals.
 */
sealed class EmailAction {
    data class EmailChange(val email: String) : EmailAction()
    data object BackClick : EmailAction()
    data object ContinueButtonClick : EmailAction()
    data object OnViewCreated : EmailAction()
}
