package com.tornedex.btfe.extensions

import com.tornedex.btfe.ui.util.ResText
import com.tornedex.btfe.ui.util.StringText
import com.tornedex.btfe.ui.util.UiText

/**
 * Wraps the ID in a ResText; the ID is not checked against resources here.
 */
fun Int.toTextResource(): UiText = ResText(this)

fun String.asDisplayText(): UiText = StringText(this)

fun String.toUiText(): UiText = StringText(this)
