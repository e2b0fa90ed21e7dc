/*
 * Draw callback that ignores the DrawScope it receives and draws the captured ContentDrawScope's
 * own content instead.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

private class DrawContentLambda(private val contentDrawScope: ContentDrawScope) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        contentDrawScope.drawContent()
    }
}
