/*
 * Holds shared composable lambdas for the referral step of split-profile onboarding. It also keeps
 * a skip label whose RowScope receiver means it can only run inside a row, such as button content.
 * Each field is created once on this object, so callers reuse the same lambda instance and do not
 * rebuild it during composition.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tornedex.btfe.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileReferralState
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.onboarding.R as OnboardingR

internal object SplitProfileReferralSingletons {
  /**
   * Draws nothing. Use it to fill a composable slot that should stay blank.
   */
  @JvmField val emptyContent: @Composable () -> Unit = {}

  /**
   * Same back drawable and back_button description as the other split-profile steps.
   */
  @JvmField val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_back),
      contentDescription = stringResource(R.string.back_button),
    )
  }

  // Label of the skip text button
  @JvmField val skipButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(OnboardingR.string.split_profile_skip),
      color = colorResource(R.color.azure),
      style = BtfeTypography2.typography.footnoteCenterAlignedBold,
    )
  }

  /**
   * Shows SplitProfileReferralScreen with every callback, including skip, as a no-op and a state
   * of an empty string and one false flag.
   */
  @JvmField val previewContent: @Composable () -> Unit = {
    SplitProfileReferralScreen(
      onBackClick = {},
      onContinueButtonClick = {},
      onReferralCodeChange = {},
      onSkipButtonClick = {},
      state = SplitProfileReferralState("", false),
      modifier = Modifier,
    )
  }
}
