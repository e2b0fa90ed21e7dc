/*
 * Holds the title, subtitle, up icon and title colour for a toolbar.
 */
package com.tornedex.btfe.account.ui.view

import android.graphics.drawable.Drawable

internal data class ToolbarState(
    val title: String,
    val subtitle: String,
    var upIcon: Drawable?,
    var titleColor: Int?
)
