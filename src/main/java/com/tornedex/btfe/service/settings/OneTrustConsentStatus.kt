/*
 * Carries the user's functional, analytics and targeting consent flags together.
 */
package com.tornedex.btfe.service.settings

data class OneTrustConsentStatus(
    val functionalConsent: Boolean,
    val analyticsConsent: Boolean,
    val targetingConsent: Boolean
)
