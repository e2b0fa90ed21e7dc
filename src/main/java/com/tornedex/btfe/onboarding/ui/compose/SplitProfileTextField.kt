/*
 * Two overloads of one styled outlined text field, one taking a TextFieldValue and one taking a
 * plain String. Both keep a remembered focus flag, which an onFocusChanged modifier updates and
 * the label slot reads to choose its text style. Optional UiText placeholder and supporting text
 * become composable slots only when present, and resourceText renders every UiText with a fixed
 * typography style. Both share the same keyboard options, 8dp rounded shape and border and label
 * colors.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.R
import com.tornedex.btfe.ui.util.UiText
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.resourceText

/**
 * The value carries selection and composition as well as text, so the caller owns the cursor
 * position and must pass each new value from onValueChange back in, or edits will not appear;
 * isError is forwarded to the Material field.
 */
@Composable
fun SplitProfileTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.Unspecified,
    supportingText: UiText? = null,
    imeAction: ImeAction = ImeAction.Default,
    enabled: Boolean = true,
    isError: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    label: UiText,
    placeholder: UiText? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // This focus flag lives only in this composition and survives recomposition; it starts false,
    // so the label uses the unfocused style until the first focus event arrives.
    var hasFocus by remember { mutableStateOf(false) }
    // The focus observer is chained after the caller's modifier, so everything the caller set
    // still applies.
    val decoratedModifier =
        modifier.onFocusChanged {
            // Writing this state recomposes the label lambda, which reads it.
            hasFocus = it.isFocused
        }

    // The border changes from gray_3 to text_dark_primary on focus, and the unfocused label uses
    // the same dark color at half alpha; error and disabled colors keep the Material defaults.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = decoratedModifier,
        enabled = enabled,
        textStyle = BtfeTypography2.typography.bodyLeftAligned,
        label = {
            // The label switches to the smaller style once the field is focused or holds text
            if (hasFocus || value.text.isNotEmpty()) {
                // For example, an unfocused field holding "Ann" still takes this branch, because
                // the text is not empty.
                resourceText(
                    text = label,
                    style = BtfeTypography2.typography.caption1LeftAlignedRegular,
                )
            } else {
                // This branch is reached only when the field is unfocused and its text is empty.
                resourceText(
                    text = label,
                    style = BtfeTypography2.typography.bodyLeftAligned,
                )
            }
        },
        placeholder =
            placeholder?.let { placeholder ->
                @Composable {
                    // With a null placeholder the slot lambda is null, so the field gets no
                    // placeholder content.
                    resourceText(
                        text = placeholder,
                        style = BtfeTypography2.typography.bodyLeftAligned,
                    )
                }
            },
        trailingIcon = trailingIcon,
        supportingText = supportingText?.let { supportingText ->
            @Composable {
                // With null supporting text no slot is passed, and nothing is drawn below the
                // field.
                resourceText(
                    text = supportingText,
                    style = BtfeTypography2.typography.footnoteLeftAlignedRegular,
                )
            }
        },
        isError = isError,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = keyboardType,
            imeAction = imeAction,
            capitalization = capitalization,
        ),
        keyboardActions = keyboardActions,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colorResource(id = R.color.text_dark_primary),
            unfocusedBorderColor = colorResource(id = R.color.gray_3),
            focusedLabelColor = colorResource(id = R.color.text_dark_primary),
            unfocusedLabelColor = colorResource(id = R.color.text_dark_primary).copy(alpha = 0.5f),
        ),
    )
}

/**
 * This String overload has the same layout, but the caller holds only the text, so selection is
 * kept inside the field; it has no isError parameter, so the field keeps its default error state.
 */
@Composable
fun SplitProfileTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.Unspecified,
    supportingText: UiText? = null,
    imeAction: ImeAction = ImeAction.Default,
    enabled: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    label: UiText,
    placeholder: UiText? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Each overload keeps its own flag, so each field instance tracks its own focus separately.
    var isFocused by remember { mutableStateOf(false) }
    val decoratedModifier =
        modifier.onFocusChanged {
            isFocused = it.isFocused
        }

    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = decoratedModifier,
        enabled = enabled,
        textStyle = BtfeTypography2.typography.bodyLeftAligned,
        label = {
            // The label switches to the smaller style once the field is focused or holds text
            if (isFocused || value.isNotEmpty()) {
                // The emptiness check runs on the String itself rather than on a TextFieldValue's
                // text.
                resourceText(
                    text = label,
                    style = BtfeTypography2.typography.caption1LeftAlignedRegular,
                )
            } else {
                resourceText(
                    text = label,
                    style = BtfeTypography2.typography.bodyLeftAligned
                )
            }
        },
        placeholder =
            placeholder?.let { placeholder ->
                @Composable {
                    resourceText(
                        text = placeholder,
                        style = BtfeTypography2.typography.bodyLeftAligned,
                    )
                }
            },
        trailingIcon = trailingIcon,
        supportingText = supportingText?.let { supportingText ->
            @Composable {
                // Supporting text uses the footnote style, smaller than the body style used for
                // the input text.
                resourceText(
                    text = supportingText,
                    style = BtfeTypography2.typography.footnoteLeftAlignedRegular,
                )
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = keyboardType,
            imeAction = imeAction,
            capitalization = capitalization
        ),
        keyboardActions = keyboardActions,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colorResource(id = R.color.text_dark_primary),
            unfocusedBorderColor = colorResource(id = R.color.gray_3),
            focusedLabelColor = colorResource(id = R.color.text_dark_primary),
            unfocusedLabelColor = colorResource(id = R.color.text_dark_primary).copy(alpha = 0.5f),
        ),
    )
}
