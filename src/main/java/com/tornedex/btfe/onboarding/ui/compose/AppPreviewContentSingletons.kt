/*
 * Holds composable lambdas as properties of a single object, so each lambda is built once and the
 * same instance is handed out every time it is read. The values are an empty slot, a close icon, a
 * sign-up label and a fixed rendering of AppPreviewContent. None of them reads or keeps state of
 * its own.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.AppPreviewState
import com.tornedex.btfe.ui.common.compose.BtfeTypography2

// Composable lambdas shared by AppPreviewContent.kt
internal object AppPreviewContentSingletons {
    /**
     * A no-op composable for slots that need content but should draw nothing.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * The drawable and string come from the com.tornedex.btfe R class, not this module's R, so
     * they must exist in that module.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(com.tornedex.btfe.R.drawable.ic_close_white),
            stringResource(com.tornedex.btfe.R.string.close_button),
        )
    }

    /**
     * The RowScope receiver lets this lambda fill any slot whose content is declared on RowScope;
     * the 18 dp vertical padding adds to the label's height.
     */
    val signUpNowLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.app_preview_sign_up_now),
            Modifier.padding(vertical = 18.dp),
            style = BtfeTypography2.typography.footnoteCenterAlignedBold,
        )
    }

    /**
     * Calls AppPreviewContent with nine no-op callbacks and a fixed AppPreviewState of the
     * skeleton drawable and null, so it draws without any view model.
     */
    val previewContent: @Composable () -> Unit = {
        AppPreviewContent(
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            AppPreviewState(R.drawable.app_preview_skeleton_base, null),
            Modifier,
        )
    }
}
