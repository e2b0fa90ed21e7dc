/*
 * Holds sign-up input that is filled in over several steps and checks whether each stage may
 * proceed. The first stage passes with a valid email and a valid, confirmed password, or with any
 * social access token. The profile stage needs both names, a birthday in range, a valid zip, and a
 * valid email only when one is set.
 */
package com.tornedex.btfe.service.repository

import com.tornedex.btfe.extensions.isValidEmail
import com.tornedex.btfe.extensions.isValidPassword
import com.tornedex.btfe.extensions.isValidZip
import com.tornedex.btfe.extensions.isWithinValidRange
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.service.analytics.GateType
import java.util.Date

data class SignUpForm(
    var email: String? = null,
    var password: String? = null,
    var confirmPassword: String? = null,
    var facebookAccessToken: String? = null,
    var googleAccessToken: String? = null,
    var selectedSchool: ResourceItem.School? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var birthday: Date? = null,
    var zipCode: String? = null,
    var referralCode: String? = null,
    var gateType: GateType = GateType.SocialGate,
    var didAcceptTermsAndConditions: Boolean? = null,
    var socialSignupEmail: String? = null,
) {

    val doPasswordsMatch: Boolean
        get() = password == confirmPassword

    /**
     * Since && binds tighter than ||, a non-null Facebook or Google token alone completes this
     * stage. For example, googleAccessToken = "x" with email = null gives true.
     */
    fun isInitialSignUpFormComplete() =
        isEmailValid() && isPasswordValid() && doPasswordsMatch
                || facebookAccessToken != null
                || googleAccessToken != null

    // Email is optional here, but must be valid when present
    fun isProfileComplete() =
        !(firstName.isNullOrBlank()
                || lastName.isNullOrBlank()
                || !birthday.isWithinValidRange()
                || (email != null && !email!!.isValidEmail())
                || !zipCode.isValidZip())

    fun isSocialSignUp() = (facebookAccessToken != null || googleAccessToken != null)

    /**
     * Here a null email counts as invalid and returns false, unlike the profile check, where a
     * missing email passes.
     */
    fun isEmailValid() = email?.isValidEmail() ?: false
    private fun isPasswordValid() = password?.isValidPassword() ?: false
}
