/*
 * Wraps Material 3's OutlinedTextField so callers pass label, placeholder and supporting text as
 * UiText, each rendered through resourceText inside a slot lambda, with keyboard type and IME
 * action merged into one KeyboardOptions.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.tornedex.btfe.ui.util.UiText

/**
 * The field shows value and reports edits through onValueChange, so its text changes only when the
 * caller stores the new string and passes it back in.
 */
@Composable
fun BtfeOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: UiText,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: UiText? = null,
    placeholder: UiText? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    singleLine: Boolean = true,
    textStyle: TextStyle = LocalBtfeTypography.current.bodyLeftAligned,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // A null slot, not an empty lambda, lets OutlinedTextField skip the placeholder entirely when
    // none is given.
    val placeholderSlot: (@Composable () -> Unit)? = if (placeholder == null) null else {
        { resourceText(placeholder) }
    }
    // Supporting text is drawn with the theme's bodySmall style rather than the field's textStyle.
    val supportingTextSlot: (@Composable () -> Unit)? = if (supportingText == null) null else {
        { resourceText(supportingText, style = MaterialTheme.typography.bodySmall) }
    }
    // copy keeps the other KeyboardOptions defaults and overrides only keyboard type and IME
    // action.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        label = { resourceText(label) },
        placeholder = placeholderSlot,
        trailingIcon = trailingIcon,
        supportingText = supportingTextSlot,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = keyboardActions,
        singleLine = singleLine
    )
}
