/*
 * Renders the submit area below the code field, with its form chosen by the submitState effect: a
 * labelled button that submits, a button holding a progress bar, or nothing. On submit it hides
 * the soft keyboard and clears focus before passing codeText to onSubmitClicked. In the PROGRESS
 * form the button gets a shared no-op click action, so taps do nothing.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.viewmodel.OnboardingEffect
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.ui.common.compose.BtfeFloatingActionButton
import com.tornedex.btfe.ui.common.compose.resourceText

/**
 * A single named instance, so the progress button receives the same click handler on every
 * recomposition.
 */
private object RedeemCodeSubmitFabNoOpAction : () -> Unit {
    override fun invoke() {
        // empty by design
    }
}

@Composable
fun RedeemCodeSubmitFab(
    focusManager: FocusManager,
    onSubmitClicked: (String) -> Unit,
    state: RedeemCodeSubmitFabState,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        when (state.submitState) {
            OnboardingEffect.SUBMIT -> {
                // Read only in the SUBMIT branch. The controller can be null, hence the safe call
                // when hiding the keyboard.
                val keyboardController = LocalSoftwareKeyboardController.current
                // Hides the keyboard, then clears focus, then submits the codeText the caller last
                // supplied in the state.
                BtfeFloatingActionButton(onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onSubmitClicked(state.codeText)
                }) {
                    resourceText(
                        text =
                            R.string.submit_button.toTextResource(),
                    )
                }
            }

            OnboardingEffect.PROGRESS ->
                BtfeFloatingActionButton(
                    onClick = RedeemCodeSubmitFabNoOpAction,
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // weight(1f) lets the bar fill the row's width, and the 56 dp side
                            // padding insets it inside the button.
                            LinearProgressIndicator(
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .padding(start = 56.dp, end = 56.dp),
                            )
                        }
                    },
                )

            // Nothing is drawn, but the surrounding Box still takes the space its modifier gives
            // it.
            OnboardingEffect.HIDE -> {
                // Intentionally left blank by design
            }
        }
    }
}
