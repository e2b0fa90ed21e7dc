/*
 * Shared back icon composable, built once when the object is first used; its content description
 * comes from a string resource so accessibility services can announce it.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tornedex.btfe.R

object YouTubeWebViewLambdas {
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.back_button),
        )
    }
}
