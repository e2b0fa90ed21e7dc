/*
 * Turns a list of registration errors from the network into one summary message per form field.
 * mapRegistrationErrors takes the sublist for each field through imported list properties such as
 * firstNameErrors and passes it to a private resolver. Each resolver picks a localized string from
 * resources or returns null. Only fields whose resolver returns a string end up in the result,
 * which is returned as a read-only copy of the map built here.
 */
package com.tornedex.btfe.onboarding.transformer

import android.content.res.Resources
import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.network.response.birthdayErrors
import com.tornedex.btfe.network.response.emailErrors
import com.tornedex.btfe.network.response.firstNameErrors
import com.tornedex.btfe.network.response.lastNameErrors
import com.tornedex.btfe.network.response.referralCodeErrors
import com.tornedex.btfe.network.response.zipCodeErrors
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.FormField2
import com.tornedex.btfe.onboarding.viewmodel.SummaryFormFieldState

/**
 * Builds the summary error messages of the registration form fields.
 */
class RegistrationErrorMessages(
    private val resources: Resources,
) {

    /**
     * Takes a list of [RegistrationError]s and transforms it into a map with [FormField2] as key and
     * [SummaryFormFieldState] as value. Fields without an error message are left out.
     */
    fun mapRegistrationErrors(registrationErrors: List<RegistrationError>): Map<FormField2, SummaryFormFieldState> =
        mutableMapOf<FormField2, SummaryFormFieldState>().apply {
            // Each of the six fields is resolved on its own, and a null message skips the put, so
            // an empty error list yields an empty map.
            registrationErrors.firstNameErrors.firstNameMessage()?.let { put(FormField2.FIRST_NAME, SummaryFormFieldState(it)) }
            registrationErrors.lastNameErrors.lastNameMessage()?.let { put(FormField2.LAST_NAME, SummaryFormFieldState(it)) }
            registrationErrors.emailErrors.emailMessage()?.let { put(FormField2.EMAIL, SummaryFormFieldState(it)) }
            registrationErrors.referralCodeErrors.referralCodeMessage()?.let { put(FormField2.REFERRAL_CODE, SummaryFormFieldState(it)) }
            registrationErrors.birthdayErrors.birthdayMessage()?.let { put(FormField2.BIRTHDATE, SummaryFormFieldState(it)) }
            registrationErrors.zipCodeErrors.zipCodeMessage()?.let { put(FormField2.ZIP_CODE, SummaryFormFieldState(it)) }
        }.toMap()

    /**
     * A single error is mapped by its rule id. Two or more errors collapse into one generic
     * message whatever their rules, so [alpha.character.rule, first.name.profanity.rule] gives the
     * multiple-errors string.
     */
    private fun List<RegistrationError>.firstNameMessage() = when (this.size) {
        0 -> null
        1 -> this.first().getFirstNameErrorMessage()
        else -> resources.getString(R.string.split_profile_summary_error_first_name_multiple)
    }

    /**
     * Unknown rule ids return null, so a single unrecognized first-name error leaves the field out
     * of the map entirely.
     */
    private fun RegistrationError.getFirstNameErrorMessage() = when (this.ruleId) {
        "alpha.character.rule" -> resources.getString(R.string.split_profile_summary_error_first_name_characters)
        "first.name.profanity.rule" -> resources.getString(R.string.split_profile_summary_error_first_name_profanity)
        else -> null
    }

    /**
     * Same size rule as the first name: zero errors give null, one is mapped by rule id, and more
     * give one generic message.
     */
    private fun List<RegistrationError>.lastNameMessage() = when (this.size) {
        0 -> null
        1 -> this.first().getLastNameErrorMessage()
        else -> resources.getString(R.string.split_profile_summary_error_last_name_multiple)
    }

    private fun RegistrationError.getLastNameErrorMessage() = when (this.ruleId) {
        "last.name.rule" -> resources.getString(R.string.split_profile_summary_error_last_name_characters)
        "last.name.profanity.rule" -> resources.getString(R.string.split_profile_summary_error_last_name_profanity)
        else -> null
    }

    /**
     * Email, birthday and zip code ignore both the rule ids and the count, so any non-empty list
     * gives one fixed message.
     */
    private fun List<RegistrationError>.emailMessage() = when (this.isEmpty()) {
        true -> null
        false -> resources.getString(R.string.split_profile_summary_error_email)
    }

    /**
     * Only the first referral error is looked at and any further ones are ignored. An unknown rule
     * on that first error leaves the field out.
     */
    private fun List<RegistrationError>.referralCodeMessage() = when (this.isNotEmpty()) {
        true -> this.first().getReferralCodeErrorMessage()
        false -> null
    }

    private fun RegistrationError.getReferralCodeErrorMessage() = when (this.ruleId) {
        "referral.code.rule" -> resources.getString(R.string.split_profile_summary_error_referral_invalid)
        "referral.code.expired.rule" -> resources.getString(R.string.split_profile_summary_error_referral_expired)
        else -> null
    }

    private fun List<RegistrationError>.birthdayMessage() = when (this.isEmpty()) {
        true -> null
        false -> resources.getString(R.string.split_profile_summary_error_birthday)
    }

    private fun List<RegistrationError>.zipCodeMessage() = when (this.isNotEmpty()) {
        true -> resources.getString(R.string.split_profile_summary_error_zip_code)
        false -> null
    }
}
