/*
 * Immutable state for the split-profile zip-code form: user details, a zip field held as a
 * TextFieldValue (text plus selection), the isLoading and showFab flags, and the error dialog's
 * state.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import com.tornedex.btfe.ui.common.compose.DialogState
import java.util.Date

data class SplitProfileZipCodeState(
    val birthday: Date?,
    val email: String?,
    val errorDialogState: DialogState,
    val firstName: String,
    val isLoading: Boolean,
    val lastName: String,
    val referralCode: String?,
    val showFab: Boolean,
    val zipCode: TextFieldValue,
) {
    companion object {
        /**
         * The referral code starts as an empty string, not null, while email and birthday start
         * null.
         */
        val EMPTY: SplitProfileZipCodeState = SplitProfileZipCodeState(
            firstName = "",
            lastName = "",
            zipCode = TextFieldValue(),
            referralCode = "",
            email = null,
            birthday = null,
            showFab = false,
            isLoading = false,
            errorDialogState = DialogState.Hidden
        )
    }
}
