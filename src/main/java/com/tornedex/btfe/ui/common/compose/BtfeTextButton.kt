/*
 * Wraps the Material 3 TextButton with a 6 dp rounded shape, the typography's
 * dialogButtonRightAlignedBold style and extra padding around the label.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BtfeTextButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color? = null,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        colors = textColor?.let {
            // A non-null textColor overrides only the content color, and all other colors keep
            // their defaults; null uses the default text button colors unchanged.
            ButtonDefaults.textButtonColors(
                contentColor = it,
            )
        } ?: ButtonDefaults.textButtonColors(),
    ) {
        // This padding adds to the button's own content padding, enlarging the button around the
        // label.
        Text(
            text = label,
            style = LocalBtfeTypography.current.dialogButtonRightAlignedBold,
            modifier = Modifier.padding(
                horizontal = 12.dp,
                vertical = 10.dp,
            ),
        )
    }
}
