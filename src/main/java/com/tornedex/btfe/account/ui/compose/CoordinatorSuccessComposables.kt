/*
 * Holds Compose content lambdas for the coordinator success UI as properties of a singleton
 * object, each with a fixed JVM getter name. lambda2Content renders CoordinatorSuccessContent from
 * a hard-coded state with no-op callbacks. lambda1Content draws a button label inside a RowScope.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.viewmodel.CoordinatorSuccessState
import com.tornedex.btfe.ui.common.compose.BtfeTypography2

object CoordinatorSuccessComposables {

    /**
     * The state is a literal and both callbacks are empty, so the output does not depend on app
     * data and taps do nothing.
     */
    @Suppress("ktlint:standard:function-naming")
    @get:JvmName(name = "getLambda2Content")
    val lambda2Content: @Composable () -> Unit = {
        CoordinatorSuccessContent(
            CoordinatorSuccessState("2 Cool 4 School", true),
            { },
            { },
            Modifier
        )
    }

    /**
     * The text and color come from the account module's resources, and the padding is 32 dp
     * horizontally and 18 dp vertically around the text.
     */
    @Suppress("ktlint:standard:function-naming")
    @get:JvmName(name = "getLambda1Content")
    val lambda1Content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.coordinator_success_explore_coordinator_dashboard),
            style = BtfeTypography2.typography.footnoteCenterAlignedBold,
            color = colorResource(R.color.coordinator_success_button_text),
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 18.dp)
        )
    }
}
