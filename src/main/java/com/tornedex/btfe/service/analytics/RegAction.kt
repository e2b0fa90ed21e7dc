/*
 * Names the registration method: email and password, or social sign-up through Facebook or Google.
 */
package com.tornedex.btfe.service.analytics

enum class RegAction {
    EmailPassword,
    SocialSignUpFacebook,
    SocialSignUpGoogle,
}
