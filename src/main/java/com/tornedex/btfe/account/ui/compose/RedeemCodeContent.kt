/*
 * Lays out the redeem-code screen as a full-size surface that holds a hint, the code entry field,
 * the submit button area and a success dialog, all drawn from one RedeemCodeState. The screen
 * keeps no state of its own apart from a remembered focus requester. Edits, submission and dialog
 * dismissal go out through the three callbacks, and the caller feeds the updated state back in.
 * That state is split into RedeemCodeTextFieldState and RedeemCodeSubmitFabState, so each child
 * receives only the fields it reads.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.viewmodel.RedeemCodeState
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.DialogState
import com.tornedex.btfe.ui.common.compose.BasicDialog
import com.tornedex.btfe.ui.common.compose.resourceText

@Composable
fun RedeemCodeContent(
    onDialogDismiss: () -> Unit,
    onSubmitClicked: (String) -> Unit,
    onTextFieldChange: (String) -> Unit,
    state: RedeemCodeState,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.surface
    ) {
        // Read once here and handed to both the field and the button, so either one clears focus
        // through the same manager when it submits.
        val focusManager = LocalFocusManager.current

        // Remembered so the same requester survives recomposition. It is attached to the text
        // field through the modifier below, and the field's launched effect uses it to take focus
        // on first display.
        val focusRequester = remember { FocusRequester() }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            resourceText(
                text = R.string.redeem_code_hint.toTextResource(),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                style = BtfeTypography2.typographyState.current.caption1LeftAlignedRegular,
                color = MaterialTheme.colorScheme.onSurface
            )
            // The child state is rebuilt from the screen state on every recomposition, with
            // showErrorState passed as isErrorState. The focusRequester modifier is what links
            // this field to the requester the field later asks for focus.
            RedeemCodeTextField(
                focusManager = focusManager,
                focusRequester = focusRequester,
                onSubmitClicked = onSubmitClicked,
                onTextFieldChange = onTextFieldChange,
                state = RedeemCodeTextFieldState(
                    codeText = state.codeText,
                    errorMessage = state.errorMessage,
                    isErrorState = state.showErrorState,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 27.dp, end = 16.dp)
                    .focusRequester(focusRequester)
            )
            // Given fillMaxSize, it takes the height left in the column below the field, and its
            // Box centers the button there. codeText is passed along so a tap submits the current
            // text.
            RedeemCodeSubmitFab(
                focusManager = focusManager,
                onSubmitClicked = onSubmitClicked,
                state = RedeemCodeSubmitFabState(
                    codeText = state.codeText,
                    submitState = state.submitState
                ),
                modifier = Modifier.fillMaxSize()
            )
            // The dialog is always composed, and displaySuccessDialog only switches its
            // visibilityState between Shown, with the success title and message, and Hidden.
            // Dismissal is reported through onDialogDismiss, and the dialog stays shown until the
            // caller clears displaySuccessDialog.
            BasicDialog(
                visibilityState =
                    if (state.displaySuccessDialog) {
                        DialogState.Shown(
                            title = stringResource(R.string.redeem_code_success_title),
                            message = stringResource(R.string.redeem_code_success_message)
                        )
                    } else {
                        DialogState.Hidden
                    },
                onDismissRequest = onDialogDismiss
            )
        }
    }
}
