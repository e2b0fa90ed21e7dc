/*
 * Lays out the language preference screen as a single column: title, description, the app-language
 * settings row, fine print and, conditionally, a two-button confirmation dialog. The composable
 * keeps no state of its own. Taps go out through the three callbacks, and whether the dialog shows
 * comes only from the passed state. The dialog therefore opens and closes only when the caller
 * updates showAppLanguageDialog in response to those callbacks.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.ui.compose.SettingsRowState.AppLanguagePreference
import com.tornedex.btfe.account.viewmodel.LanguagePreferenceState
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import com.tornedex.btfe.ui.common.compose.TwoButtonDialog
import com.tornedex.btfe.R as AppR

@Composable
fun LanguagePreferenceContent(
    onAppRowClick: () -> Unit,
    onDialogConfirmClick: () -> Unit,
    onDialogDismissClick: () -> Unit,
    state: LanguagePreferenceState,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.background) {
        Column(modifier = Modifier.fillMaxWidth()) {
            plainText(text = stringResource(id = R.string.language_preference_title), modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp), color = MaterialTheme.colorScheme.onSurface, style = BtfeTypography2.typography.title3CenterAlignedBold)

            plainText(text = stringResource(id = R.string.language_preference_desc), modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp), color = MaterialTheme.colorScheme.onSurface, style = BtfeTypography2.typography.bodyLeftAligned)

            // Padding comes before background in the modifier chain, so the 24dp top gap stays the
            // screen background and the surfaceVariant fill covers only the row itself.
            SettingsRow(AppLanguagePreference(), onAppRowClick, modifier = Modifier.padding(top = 24.dp).background(MaterialTheme.colorScheme.surfaceVariant).shadow(0.5.dp, RectangleShape))

            plainText(text = stringResource(id = R.string.language_preference_fine_print), modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = BtfeTypography2.typography.caption1LeftAlignedRegular)

            // The dialog is composed only while the flag is true. Neither dialog callback clears
            // it here, so the dialog stays up until the caller's state changes.
            if (state.showAppLanguageDialog) {
                // onDismissRequest and the Cancel button share onDialogDismissClick, so any
                // dismiss request from the dialog is treated exactly like pressing Cancel.
                TwoButtonDialog(
                    title = stringResource(id = R.string.language_preference_app_dialog_title),
                    message = stringResource(id = R.string.language_preference_app_dialog_message),
                    confirmButtonText = stringResource(id = R.string.language_preference_continue_button),
                    dismissButtonText = stringResource(id = R.string.cancel_button),
                    onConfirmClick = onDialogConfirmClick,
                    onDismissClick = onDialogDismissClick,
                    onDismissRequest = onDialogDismissClick,
                    dismissColors = colorResource(AppR.color.text_dark_secondary_2)
                )
            }
        }
    }
}
