package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.ui.compose.SettingsRowState.EditProfile
import com.tornedex.btfe.account.viewmodel.ProfileTextField
import com.tornedex.btfe.account.viewmodel.ProfileState
import com.tornedex.btfe.extensions.asDisplayText
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.R as AppR

/**
 * Each row reports which field was tapped through its ProfileTextField. The row text comes straight
 * from state, with no formatting here.
 */
@Composable
fun ProfileContent(
    onTextFieldClicked: (ProfileTextField) -> Unit,
    state: ProfileState,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.background) {
        // Top padding comes before background and shadow, so the 32dp gap above the card stays the
        // screen background. The outline-coloured shadow frames only the card.
        Column(modifier = Modifier.wrapContentSize(Alignment.TopCenter).padding(top = 32.dp).background(MaterialTheme.colorScheme.surface).shadow(0.5.dp, RectangleShape, ambientColor = MaterialTheme.colorScheme.outline, spotColor = MaterialTheme.colorScheme.outline), horizontalAlignment = Alignment.End) {
            // Full dividers close the top and bottom edges of the card. Partial dividers separate
            // the rows inside it.
            SettingsRowDivider(DividerState.FullDivider())

            // New Name Row
            SettingsRow(state = EditProfile(titleText = state.fullName.asDisplayText(), imageResId = AppR.drawable.ic_account_name, contentDescription = ""), onClick = { onTextFieldClicked(ProfileTextField.NAME) })

            SettingsRowDivider(DividerState.PartialDivider())

            // New Email Row
            SettingsRow(EditProfile(titleText = state.email.asDisplayText(), imageResId = AppR.drawable.ic_email_black, contentDescription = ""), onClick = { onTextFieldClicked(ProfileTextField.EMAIL) })

            SettingsRowDivider(DividerState.PartialDivider())

            // New Zip Row
            SettingsRow(EditProfile(titleText = state.zipCode.asDisplayText(), imageResId = AppR.drawable.ic_account_zip, contentDescription = ""), onClick = { onTextFieldClicked(ProfileTextField.ZIPCODE) })

            SettingsRowDivider(DividerState.PartialDivider())

            // When changePasswordEnabled is false, the row is still drawn but disabled, with a
            // subtitle and an empty click handler. ProfileTextField.PASSWORD is then never sent.
            if (state.isChangePasswordEnabled) {
                // New Password Row
                SettingsRow(EditProfile(titleText = R.string.change_password.toTextResource(), imageResId = AppR.drawable.ic_account_password, contentDescription = ""), onClick = { onTextFieldClicked(ProfileTextField.PASSWORD) })
            } else {
                // Password row without action, with a subtitle for social accounts.
                SettingsRow(EditProfile(titleText = R.string.change_password.toTextResource(), imageResId = AppR.drawable.ic_account_password, contentDescription = "", subtitleText = R.string.account_social_account_password_subtitle.toTextResource(), isEnabled = false), onClick = {})
            }

            SettingsRowDivider(DividerState.FullDivider())
        }
    }
}
