/*
 * Renders a single-line product search field wrapped in a tooltip box whose plain tooltip hints at
 * barcode scanning. The trailing slot shows a clear button while there is text and a scan button
 * while the field is empty, and each button fades in and out. The caller owns the text, the focus
 * requester and the flag that triggers the tooltip. Typing and clearing both report through
 * onInputChange, and gaining focus calls onGainFocus. The tooltip is placed centered 4 dp below
 * the field, and colors come from app resources with the indicator line hidden.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

import com.tornedex.btfe.home.R
import com.tornedex.btfe.ui.common.compose.BtfeTypography2

import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ProductSearchTextField(
    value: String,
    onGainFocus: () -> Unit,
    onInputChange: (String) -> Unit,
    onScanBarcodeClick: () -> Unit,
    focusRequester: FocusRequester,
    requestFocus: Boolean,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    // With isPersistent set, the tooltip stays up until it is dismissed instead of hiding after a
    // timeout.
    val tooltipState = rememberTooltipState(isPersistent = true)
    // This flag only shows the tooltip; nothing in this function calls requestFocus on the focus
    // requester.
    if (requestFocus) {
        // Keyed on Unit, the effect runs once while the flag stays true, and runs again only if
        // the flag goes false and then true.
        LaunchedEffect(Unit) {
            // The show runs in the composable's remembered scope rather than the effect's, so it
            // is not cancelled when the flag turns false.
            coroutineScope.launch {
                tooltipState.show()
            }
        }
    }
    // The tooltip is not focusable, so showing it does not take focus away from the text field.
    TooltipBox(
        positionProvider = rememberTooltipPositionProvider(),
        tooltip = { PlainTooltip { Text(stringResource(R.string.tooltip_for_barcode_scan)) } },
        state = tooltipState,
        focusable = false,
    ) {
        TextField(
            value = value,
            onValueChange = onInputChange,
            modifier = modifier
                .focusRequester(focusRequester)
                .onFocusChanged { if (it.hasFocus) onGainFocus() },
            singleLine = true,
            textStyle = BtfeTypography2.typography.bodyLeftAligned,
            placeholder = { Text(stringResource(R.string.search_placeholder_text)) },
            trailingIcon = {
                AnimatedVisibility(
                    visible = value.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    IconButton(
                        onClick = { onInputChange("") },
                    ) {
                        Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = stringResource(R.string.content_description_cancel))
                    }
                }
                AnimatedVisibility(
                    visible = value.isEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    IconButton(
                        onClick = onScanBarcodeClick,
                        modifier = Modifier.size(36.dp),
                    ) {
                        Icon(painter = painterResource(id = R.drawable.ic_scan), contentDescription = stringResource(R.string.scan_barcode))
                    }
                }
            },
            shape = RoundedCornerShape(8.dp),
            colors = textFieldColors(),
        )
    }
}

/** Centers the tooltip horizontally just below the anchor. */
@Composable
private fun rememberTooltipPositionProvider(): PopupPositionProvider {
    val density = LocalDensity.current
    val offset = with(density) { 4.dp.roundToPx() }
    // The provider is rebuilt only when the pixel offset changes, for example after a density
    // change.
    return remember(offset) {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset {
                // Example: with an anchor at left 100 and width 300, and a popup width of 120, x =
                // 100 + 180 / 2 = 190. A popup wider than the anchor gets a negative term and
                // starts left of it.
                val x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
                // The popup's top sits 4 dp below the anchor's bottom edge, which is 10 px at
                // density 2.5.
                val y = anchorBounds.bottom + offset
                return IntOffset(x, y)
            }
        }
    }
}

@Composable
private fun textFieldColors(): TextFieldColors {
    val textFieldColor = colorResource(id = R.color.product_search_text_field)
    val placeholderColor = colorResource(id = R.color.product_search_placeholder)
    // The container uses one color in all four states so the field looks the same whether focused,
    // idle, disabled or in error. The transparent indicators remove the underline.
    return TextFieldDefaults.colors(
        focusedContainerColor = textFieldColor,
        unfocusedContainerColor = textFieldColor,
        disabledContainerColor = textFieldColor,
        errorContainerColor = textFieldColor,
        cursorColor = MaterialTheme.colorScheme.primary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        focusedPlaceholderColor = placeholderColor,
        unfocusedPlaceholderColor = placeholderColor,
        disabledPlaceholderColor = placeholderColor,
        errorPlaceholderColor = placeholderColor,
    )
}
