/*
 * Holds the two content lambdas for the redeem-code submit button, a progress spinner and a
 * checkmark icon, both colored with the theme's onPrimary. Nothing here chooses between them.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.R

object RedeemCodeSubmitFabComposables {

    /**
     * The spinner is fixed at 24 dp with a 2.5 dp stroke, whatever the size of the button that
     * holds it.
     */
    @Suppress("ktlint:standard:function-naming")
    @get:JvmName(name = "getLambda1Content")
    val lambda1Content: @Composable () -> Unit = {
        CircularProgressIndicator(
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.5.dp,
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * The icon fills the available space minus 16 dp on each side. The drawable comes from the
     * base module's R, not the account module's.
     */
    @Suppress("ktlint:standard:function-naming")
    @get:JvmName(name = "getLambda2Content")
    val lambda2Content: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = "Submit button checkmark",
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
            modifier = Modifier.fillMaxSize().padding(16.dp)
        )
    }
}
