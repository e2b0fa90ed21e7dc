/*
 * Shows a modal dialog with an optional title, a message and two text buttons on a rounded surface
 * panel. The caller owns the visibility state: button clicks and outside dismissals are only
 * reported through separate callbacks, and the dialog stays on screen for as long as the caller
 * keeps composing it.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The confirmColors and dismissColors values go straight through as each button's textColor, and
 * null is passed on unchanged to BtfeTextButton.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TwoButtonDialog(
    title: String?,
    message: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    onDismissRequest: () -> Unit,
    confirmColors: Color? = null,
    dismissColors: Color? = null
) {
    // usePlatformDefaultWidth keeps the dialog at the platform's standard dialog width rather than
    // the full screen width, so long messages wrap instead of widening the panel.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = true
        )
    ) {
        // The 28dp rounded background is drawn by this Column, not by the Dialog, so the panel's
        // shape and surface colour come only from this modifier.
        Column(
            modifier = Modifier.background(
                MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(28.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The vertical rhythm is 24dp top, 16dp after the title, 12dp before the buttons and
            // 24dp bottom. With a null title the message sits right under this 24dp spacer.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(24.dp))
            // A null title removes both the title text and its 16dp spacer, so no empty gap is
            // left above the message.
            title?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
            }
            // weight(1f, fill = false) lets the message use at most the height left after the
            // other children are measured. This keeps the buttons inside the dialog, and a short
            // message still takes only the height it needs.
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(12.dp))

            // FlowRow moves the buttons onto a new line when both labels do not fit side by side.
            // Arrangement.End right-aligns each line.
            FlowRow(
                horizontalArrangement = Arrangement.End,
                modifier = Modifier.padding(horizontal = 8.dp)
            ) {
                // The confirm button is placed first, so on a single line it appears to the left
                // of the dismiss button.
                BtfeTextButton(
                    label = confirmButtonText,
                    onClick = onConfirmClick,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    textColor = confirmColors,
                )
                BtfeTextButton(
                    label = dismissButtonText,
                    onClick = onDismissClick,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    textColor = dismissColors
                )
            }
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
