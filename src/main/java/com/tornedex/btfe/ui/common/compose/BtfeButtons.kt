/*
 * Wraps Material3 buttons in fixed app styling, so callers pass only the action and the content or
 * label. The floating button takes its colors from the theme's primary container pair. The plain
 * button takes its colors from app color resources and draws its label in BtfeTypography2's
 * footnote bold style.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.R

/**
 * Callers cannot pass a modifier, so padding and size are fixed here. Padding comes before size,
 * so the 16dp ring sits outside the 56dp circle and the button takes up 88dp on each side.
 */
@Composable
fun BtfeFloatingActionButton(
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier
            .padding(16.dp)
            .size(56.dp),
        shape = CircleShape,
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        elevation = FloatingActionButtonDefaults.elevation()
    ) {
        content()
    }
}

@Composable
fun BtfeButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The label style leaves its color unspecified, so Text uses the content color set here from
    // R.color.button_text. With 18dp vertical padding and an 18sp line height, the button is about
    // 54dp tall at the default font scale.
    Button(
        onClick = onClick,
        // Merges the label into a single semantics node for the button
        modifier = modifier.semantics(mergeDescendants = true) {
        },
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.button_background),
            contentColor = colorResource(id = R.color.button_text)
        ),
        border = null,
        contentPadding = PaddingValues(
            horizontal = 24.dp,
            vertical = 18.dp
        ),
        content = {
            Text(text = label, style = BtfeTypography2.typography.footnoteCenterAlignedBold)
        }
    )
}
