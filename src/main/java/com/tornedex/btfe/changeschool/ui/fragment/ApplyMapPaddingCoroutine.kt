package com.tornedex.btfe.changeschool.ui.fragment

import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.extensions.withBounds

// Keeps the map's content below the given view by padding its top by the view's height and top margin.
internal suspend fun applyMapPadding(
    fragment: SchoolSearchFragment,
    view: View,
) {
    // Height is 0 until the view is laid out; a view without margin layout params adds no margin.
    fragment.viewBinding.map
        .updatePadding {
            withBounds(
                top = view.height + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0),
            )
        }
}
