/*
 * Supplies the rating bar's accessibility text. On Android 11 and above it sets a plural state
 * description built from the whole-star rating and the star count. On all versions it sets a fixed
 * content description. Views that are not a RatingBar keep only the default node info.
 */
package com.tornedex.btfe.ui.common

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RatingBar
import com.tornedex.btfe.R

class RatingBarAccessibilityDelegate : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        view: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(view, info)
        if (view is RatingBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The truncated rating picks the plural form and fills the first format argument,
                // and numStars fills the second. A rating of 2.5 out of 5 gives the form for 2
                // with the arguments 2 and 5.
                val stateDescription = view.resources.getQuantityString(
                    R.plurals.feedback_component_bottom_sheet_rating_bar_state_description,
                    view.rating.toInt(),
                    view.rating.toInt(),
                    view.numStars
                )
                info.stateDescription = stateDescription
            }
            info.contentDescription =
                view.resources.getString(R.string.feedback_component_bottom_sheet_rating_bar_content_description)
        }
    }
}
