/*
 * Three overloads of a composable show a Material 3 alert dialog with a rectangular shape, the
 * theme's background colour, a left-aligned bold title and a single confirm button. The first
 * overload renders from a DialogState and draws nothing while that state is Hidden. The other two
 * are shown whenever they are composed and take UiText, with a generic error title as the default.
 * In every overload the confirm button calls the same onDismissRequest as dismissing outside the
 * dialog, so the caller gets one callback for both.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.ui.util.UiText

/**
 * Visibility lives in the caller's DialogState and this overload only reflects it, so dismissing
 * has a visible effect only if onDismissRequest moves that state to Hidden.
 */
@Composable
fun BasicDialog(
    visibilityState: DialogState,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (visibilityState) {
        // Hidden emits nothing, so the dialog leaves composition entirely.
        DialogState.Hidden -> Unit
        is DialogState.Shown -> {
            // A null title maps through let to a null slot, so AlertDialog lays out no title area
            // at all rather than an empty one.
            AlertDialog(
                title = visibilityState.title?.let {
                    {
                        plainText(
                            text = it,
                            style = BtfeTypography2.typography.dialogTitleLeftAlignedBold,
                        )
                    }
                },
                text = {
                    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                        // The message sits in a full-width column with vertical scrolling, so text
                        // taller than the dialog can still be read.
                        plainText(
                            text = visibilityState.message,
                            style = BtfeTypography2.typography.dialogMessageLeftAlignedRegular,
                        )
                    }
                },
                shape = RectangleShape,
                containerColor = MaterialTheme.colorScheme.background,
                onDismissRequest = onDismissRequest,
                modifier = modifier,
                confirmButton = {
                    TextButton(onDismissRequest, content = BasicDialogLambdas.okButtonLabel)
                },
            )
        }
    }
}

/**
 * With no arguments besides the callback, this shows the generic error title and message.
 */
@Composable
fun BasicDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: UiText = R.string.error_dialog_generic_title.toTextResource(),
    message: UiText = R.string.error_dialog_generic_message.toTextResource(),
) {
    AlertDialog(
        title = {
            resourceText(
                text = title,
                style = BtfeTypography2.typography.dialogTitleLeftAlignedBold,
            )
        },
        text = {
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                resourceText(
                    text = message,
                    style = BtfeTypography2.typography.dialogMessageLeftAlignedRegular,
                )
            }
        },
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        confirmButton = {
            TextButton(onDismissRequest, content = BasicDialogLambdas.okButtonLabel)
        },
    )
}

/**
 * The caller's content fills the text slot as given, without the full-width scrolling column the
 * other overloads add, so any scrolling is up to that content.
 */
@Composable
fun BasicDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: UiText = R.string.error_dialog_generic_title.toTextResource(),
    content: @Composable () -> Unit,
) {
    AlertDialog(
        title = {
            resourceText(
                text = title,
                style = BtfeTypography2.typography.dialogTitleLeftAlignedBold,
            )
        },
        text = content,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        confirmButton = {
            TextButton(onDismissRequest, content = BasicDialogLambdas.okButtonLabel)
        },
    )
}
