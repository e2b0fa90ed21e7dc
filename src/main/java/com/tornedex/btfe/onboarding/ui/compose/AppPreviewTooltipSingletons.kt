/*
 * Keeps a close-button label and a fixed AppPreviewTooltip rendering as single shared lambda
 * instances, following the same pattern as the other singleton objects here.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.OnboardingPreviewPage
import com.tornedex.btfe.ui.common.compose.BtfeTypography2

// Composable lambdas shared by AppPreviewTooltip.kt
internal object AppPreviewTooltipSingletons {
    /**
     * Declared on RowScope, so it fits only slots whose content takes that receiver.
     */
    val closeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.app_preview_close_button),
            style = BtfeTypography2.typography.footnoteCenterAlignedBold,
        )
    }

    /**
     * Always shows the RevisitPersonalEarnings page, with a callback that does nothing.
     */
    val previewContent: @Composable () -> Unit = {
        AppPreviewTooltip(
            OnboardingPreviewPage.RevisitPersonalEarnings,
            {},
        )
    }
}
