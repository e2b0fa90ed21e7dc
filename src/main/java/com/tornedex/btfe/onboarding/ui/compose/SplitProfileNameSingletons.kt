/*
 * Holds shared composable lambdas for the name step of split-profile onboarding. Each is built
 * once as a field of this object, so every use gets the same lambda instance.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tornedex.btfe.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileNameState

internal object SplitProfileNameSingletons {
  /**
   * Draws nothing. Use it to fill a composable slot that should stay blank.
   */
  @JvmField val emptyContent: @Composable () -> Unit = {}

  /**
   * Uses the back drawable, with the back_button string as its content description.
   */
  @JvmField val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_back),
      contentDescription = stringResource(R.string.back_button),
    )
  }

  /**
   * Shows SplitProfileNameScreen with both name-change callbacks as no-ops and a state of two
   * empty strings and three false flags.
   */
  @JvmField val previewContent: @Composable () -> Unit = {
    SplitProfileNameScreen(
      onBackClick = {},
      onContinueButtonClick = {},
      onFirstNameChange = {},
      onLastNameChange = {},
      state = SplitProfileNameState("", false, "", false, false),
      modifier = Modifier,
    )
  }
}
