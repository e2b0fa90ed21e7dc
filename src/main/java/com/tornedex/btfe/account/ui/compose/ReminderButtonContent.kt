/*
 * Draws the button's inner content as one centered Box holding both a small progress spinner and
 * the reminder label, with applyLayoutUnless given opposite flags for the two children.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.account.R
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.applyLayoutUnless

/**
 * Content of the send-reminder button: a progress indicator and the "Send Reminder" label,
 * whose layout is toggled by [isSending].
 */
private class ReminderButtonContent(
    private val isSending: Boolean
) {

    /**
     * Extension on RowScope, so it can only be called inside a Row-style content block; the body
     * itself does not use the receiver.
     */
    @Composable
    fun RowScope.addReminderButtonContent() {
        // Center alignment stacks both children on the same spot rather than placing them side by
        // side.
        Box(contentAlignment = Alignment.Center) {
            // Gets isSending directly while the label gets its negation, so in either state
            // exactly one of the two children is passed true.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp).applyLayoutUnless(isSending),
                color = colorResource(id = R.color.refer_friends_send_reminder_button_text),
                strokeWidth = 2.5.dp
            )
            Text(
                text = stringResource(id = R.string.refer_a_friend_send_reminder),
                modifier = Modifier.applyLayoutUnless(!isSending),
                style = BtfeTypography2.typography.bodyLeftAligned
            )
        }
    }
}
