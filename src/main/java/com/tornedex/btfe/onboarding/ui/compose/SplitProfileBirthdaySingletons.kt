/*
 * Provides an empty slot, a back icon and a fixed SplitProfileBirthdayScreen rendering as lambdas
 * that are created once and reused. The rendering passes only constant values, so it needs no view
 * model.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileBirthdayState

// Composable lambdas shared by SplitProfileBirthdayContent.kt
internal object SplitProfileBirthdaySingletons {
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Both resources come from the com.tornedex.btfe R class rather than this module's R.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painterResource(com.tornedex.btfe.R.drawable.ic_back),
            stringResource(com.tornedex.btfe.R.string.back_button),
        )
    }

    /**
     * Three no-op callbacks and a state of an empty TextFieldValue with all three flags false give
     * a static screen with blank input.
     */
    val previewContent: @Composable () -> Unit = {
        SplitProfileBirthdayScreen(
            {},
            {},
            {},
            SplitProfileBirthdayState(
                TextFieldValue(),
                false,
                false,
                false,
            ),
            Modifier,
        )
    }
}
