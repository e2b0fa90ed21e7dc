/*
 * Names the two social account providers, Facebook and Google.
 */
package com.tornedex.btfe.onboarding.processor

enum class AccountType {
    FACEBOOK,
    GOOGLE,
}
