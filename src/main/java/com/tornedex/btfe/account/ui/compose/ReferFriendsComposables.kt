/*
 * Holds Compose content lambdas for the refer-friends screen: one shows
 * ReferFriendsHowItWorksMessage, the other renders ReferFriendsContent from a hard-coded
 * ReferFriendsState.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tornedex.btfe.account.viewmodel.ReferFriendsState

object ReferFriendsComposables {

    @Suppress("ktlint:standard:function-naming")
    @get:JvmName(name = "getLambda1Content")
    val lambda1Content: @Composable () -> Unit = {
        ReferFriendsHowItWorksMessage()
    }

    /**
     * The state values are fixed literals and all eight callbacks are empty, three of them taking
     * two ignored arguments, so nothing reacts to input.
     */
    @Suppress("ktlint:standard:function-naming")
    @get:JvmName(name = "getLambda2Content")
    val lambda2Content: @Composable () -> Unit = {
        ReferFriendsContent(
            ReferFriendsState(
                "bonusDisclaimer",
                50,
                false,
                false,
                true,
                emptyList(),
                "",
                emptyList(),
                false,
                false,
                false,
                false
            ),
            { },
            { },
            { _, _ -> },
            { },
            { _, _ -> },
            { },
            { _, _ -> },
            { },
            Modifier
        )
    }
}
