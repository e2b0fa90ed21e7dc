/*
 * Holds composable lambdas for the email step of split-profile onboarding. Each is created once on
 * this object, so every caller shares the same instance instead of building a new lambda on each
 * composition.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tornedex.btfe.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEmailState

internal object SplitProfileEmailContentSingletons {
  /**
   * Draws nothing. Pass it where a composable slot needs a value but should stay blank.
   */
  @JvmField val emptyContent: @Composable () -> Unit = {}

  /**
   * The back drawable gets the back_button string as its accessibility description.
   */
  @JvmField val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_back),
      contentDescription = stringResource(R.string.back_button),
    )
  }

  /**
   * Shows SplitProfileEmailScreen with no-op callbacks and a state built from an empty string and
   * two false flags.
   */
  @JvmField val previewContent: @Composable () -> Unit = {
    SplitProfileEmailScreen(
      onBackClick = {},
      onContinueButtonClick = {},
      onEmailChange = {},
      state = SplitProfileEmailState("", false, false),
      modifier = Modifier,
    )
  }
}
