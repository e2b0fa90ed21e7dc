/*
 * Draws the outlined code input, which cleans each edit before reporting it and shows an error
 * icon and message when the state flags an error. The field displays the state's code upper-cased,
 * while onTextFieldChange receives the cleaned text in the case it was typed. The keyboard's Done
 * action clears focus and submits only when the code is exactly 14 characters long. A launched
 * effect asks for focus once, when the field first appears.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.account.R
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.ui.common.compose.BtfeOutlinedTextField
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import java.util.Locale

@Composable
fun RedeemCodeTextField(
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    onSubmitClicked: (String) -> Unit,
    onTextFieldChange: (String) -> Unit,
    state: RedeemCodeTextFieldState,
    modifier: Modifier = Modifier,
) {
    // Locale.ROOT keeps the upper-casing independent of the device language.
    BtfeOutlinedTextField(
        value = state.codeText.uppercase(Locale.ROOT),
        onValueChange = { newText ->
            // Keep letters and digits only, up to the 14-character code length
            val cleaned = newText.replace(Regex("[^a-zA-Z0-9]"), "")
            val truncated = if (cleaned.length > 14) {
                cleaned.substring(0, 14)
            } else {
                cleaned
            }
            onTextFieldChange(truncated)
        },
        placeholder = R.string.code_example.toTextResource(),
        label = R.string.code.toTextResource(),
        trailingIcon = {
            if (state.isErrorState) {
                Icon(
                    painter = painterResource(id = com.tornedex.btfe.R.drawable.ic_invalid),
                    contentDescription = "Error icon",
                    tint = Color.Unspecified,
                )
            }
        },
        singleLine = true,
        imeAction = ImeAction.Done,
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                if (state.codeText.length == 14) {
                    // A code of any other length only loses focus and is not submitted.
                    onSubmitClicked(state.codeText)
                }
            },
        ),
        visualTransformation = RedeemCodeVisualTransformation(),
        modifier = modifier,
    )
    // Keyed on Unit, so it runs once when the field enters composition and not on each edit. By
    // then the caller's modifier has attached the requester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The message is emitted as a sibling after the field, so it is placed wherever the caller's
    // layout puts its next child.
    if (state.isErrorState) {
        plainText(
            text = state.errorMessage,
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style =
                BtfeTypography2
                    .typographyState
                    .current
                    .caption1LeftAlignedRegular,
        )
    }
}
