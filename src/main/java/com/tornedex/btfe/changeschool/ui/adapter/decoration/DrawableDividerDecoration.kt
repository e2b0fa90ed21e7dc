/*
 * Draws a thin horizontal divider between consecutive school rows in a RecyclerView, inset by 16
 * dp on each side. getItemOffsets reserves a strip the height of the drawable under every item.
 * onDraw then paints the drawable into that strip, but only where a school row is directly
 * followed by another school row.
 */
package com.tornedex.btfe.changeschool.ui.adapter.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.changeschool.ui.adapter.ChangeSchoolBottomSheetViewHolder
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import kotlin.math.roundToInt

class DrawableDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = 0
        outRect.top = 0
        outRect.right = 0
        // Every item gets this bottom gap, including rows that never get a divider, so spacing
        // stays even across the list.
        outRect.bottom = divider.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = dpToPx(parent.context, 16)
        val right = parent.width - left

        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val viewHolder = parent.getChildViewHolder(child)
            // For the last visible child, getChildAt returns null, so nextViewHolder is null and
            // no divider is drawn after it.
            val nextViewHolder = parent.getChildAt(index + 1)?.let(parent::getChildViewHolder)
            // Draw a divider only between two consecutive school rows
            if (viewHolder is ChangeSchoolBottomSheetViewHolder.SchoolViewHolder &&
                nextViewHolder is ChangeSchoolBottomSheetViewHolder.SchoolViewHolder
            ) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the divider attached to its row while item animations
                // move the row.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                // This fills exactly the bottom strip that getItemOffsets reserved.
                val top = bottom - divider.intrinsicHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
