/*
 * Fixed set of screen locations that an error can be attributed to.
 */
package com.tornedex.btfe.service.analytics

enum class ErrorLocation {
    ChangeEmail,
    CompleteProfile,
    CreateAccount,
    SocialGate,
    WelcomeBack,
}
