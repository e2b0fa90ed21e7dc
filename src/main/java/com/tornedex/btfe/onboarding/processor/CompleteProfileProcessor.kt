package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.extensions.isValidEmail
import com.tornedex.btfe.service.repository.SignUpForm

/**
 * Shown only for social sign-ups whose supplied email is not valid.
 */
fun SignUpForm.shouldShowEmailField(): Boolean {
    return isSocialSignUp && !socialSignupEmail.isValidEmail()
}
