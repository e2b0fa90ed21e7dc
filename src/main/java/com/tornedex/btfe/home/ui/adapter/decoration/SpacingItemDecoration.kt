/*
 * Sets vertical spacing between the rows of a list that uses a LinearLayoutManager. getItemOffsets
 * gives each row 6 dp above and 6 dp below, and sets no left or right offset. Position 0 instead
 * gets 24 dp on top when firstItemTopPadding is true and 0 dp when it is false, and the last
 * position gets 16 dp at the bottom.
 */
package com.tornedex.btfe.home.ui.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.extensions.requirecontext.dpToPx

internal class SpacingItemDecoration(
    private val firstItemTopPadding: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With any other layout manager the method returns early and leaves outRect unchanged.
        val layoutManager = parent.layoutManager as? LinearLayoutManager
            ?: return
        val context = parent.context
        val childPosition = parent.getChildLayoutPosition(view)
        val itemCount = layoutManager.itemCount
        // The leading top offset is only applied to the first element.
        val topGridOffset = when (childPosition) {
            0 -> {
                if (firstItemTopPadding) {
                    context.dpToPx(24)
                } else {
                    context.dpToPx(0)
                }
            }
            else -> context.dpToPx(6)
        }
        // The trailing bottom offset is only applied to the last element.
        val bottomGridOffset = when (childPosition) {
            // With a single item, position 0 is also itemCount - 1, so it gets both the first-item
            // top offset and the 16 dp bottom.
            itemCount - 1 -> context.dpToPx(16)
            else -> context.dpToPx(6)
        }
        outRect.top = topGridOffset.toInt()
        outRect.bottom = bottomGridOffset.toInt()
        outRect.left = 0
        outRect.right = 0
    }
}
