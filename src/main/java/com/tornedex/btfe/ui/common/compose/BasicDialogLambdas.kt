package com.tornedex.btfe.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.asDisplayText

/**
 * Shared composable body for the basic dialogs' confirm button, built once when this object is
 * first used; every BasicDialog overload draws this same OK label.
 */
object BasicDialogLambdas {
    // The label text and its color are both resources, so wording and color are changed there
    // rather than here.
    val okButtonLabel: @Composable RowScope.() -> Unit = {
        resourceText(
            stringResource(R.string.ok_button).asDisplayText(),
            color = colorResource(R.color.text_interaction_blue),
            style = BtfeTypography2.typography.dialogButtonRightAlignedBold,
        )
    }
}
