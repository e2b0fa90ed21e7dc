package com.tornedex.btfe.onboarding.viewmodel

/**
 * The fields of the split-profile form, the keys of the summary screen's field states.
 */
enum class FormField2 {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    REFERRAL_CODE,
    BIRTHDATE,
    ZIP_CODE,
}
