package com.tornedex.btfe.changeschool.ui.fragment

import android.view.View
import com.tornedex.btfe.extensions.withBounds
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a suspend block that sets the map's bottom padding to the view's height, read when the
 * block runs.
 */
private fun SchoolSearchFragment.mapInsetCoroutine(view: View): suspend CoroutineScope.() -> Unit {
    return {
        viewBinding.map.updatePadding { withBounds(bottom = view.height) }
    }
}
