package com.tornedex.btfe.ui.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A text for the screen: a string resource or a plain string, resolved when shown. */
sealed interface UiText {
    @Composable
    fun composeString(): String
}

data class ResText(@StringRes val resId: Int) : UiText {
    @Composable
    override fun composeString(): String = stringResource(resId)
}

data class StringText(val text: String) : UiText {
    @Composable
    override fun composeString(): String = text
}
