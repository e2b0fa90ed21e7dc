/*
 * Paints a divider drawable above RecyclerView items wherever shouldDrawDividerBetween approves a
 * pair made of an item and the item before it. Both items are fetched by adapter position through
 * adapterItemHolder. getItemOffsets reserves the drawable's intrinsic height above such a child,
 * and onDraw paints into that gap. The two only line up while the lambdas give the same answers
 * during layout and during draw.
 */
package com.tornedex.btfe.ui.earnings

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.R

/**
 * adapterItemHolder is called with adapterPosition - 1, so for the first adapter item it receives
 * -1 as its position.
 */
class EarningsDividerDecoration(
    private val drawable: Drawable,
    private val shouldDrawDividerBetween: (previousItem: Any?, currentItem: Any?) -> Boolean,
    private val adapterItemHolder: (position: Int) -> Any?
) : RecyclerView.ItemDecoration() {

    private val tempBounds = Rect()
    /**
     * Read once at construction; its left and right insets narrow the drawn line on each side.
     */
    private val padding: Rect = Rect().apply { drawable.getPadding(this) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null || parent.layoutManager == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        // skip if fewer than 2 children
        if (parent.childCount < 2) {
            // childCount counts attached views, not adapter items, so one visible child gets no
            // offset even in a longer list.
            outRect.set(0, 0, 0, 0)
            return
        }

        val adapterPosition = parent.getChildAdapterPosition(view)

        val previousItem = adapterItemHolder(adapterPosition - 1)
        val currentItem = adapterItemHolder(adapterPosition)

        if (shouldDrawDividerBetween(previousItem, currentItem)) {
            outRect.set(0, drawable.intrinsicHeight, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        if (parent.adapter == null || parent.layoutManager == null) {
            return
        }

        // skip if fewer than 2 children
        if (parent.childCount < 2) {
            return
        }

        val verticalPadding = parent.resources.getDimensionPixelSize(R.dimen.earnings_divider_vertical_padding)
        val childCount = parent.childCount
        // Starts at 1, so the first attached child never gets a divider painted here, whatever the
        // predicate returns.
        for (pos in 1 until childCount) {
            // get children view holders, starting from the second item
            val holder = (parent.getChildViewHolder(parent.getChildAt(pos)))

            // get adapter holder.
            val adapterPosition = holder.adapterPosition
            val previousItem = adapterItemHolder(adapterPosition - 1)
            val currentItem = adapterItemHolder(adapterPosition)
            if (shouldDrawDividerBetween(previousItem, currentItem)) {
                val child = holder.itemView
                val layoutManager = parent.layoutManager!!
                layoutManager.getDecoratedBoundsWithMargins(child, tempBounds)

                // Example: intrinsicHeight 2, verticalPadding 8 and child.top 100 give top 106 and
                // bottom 108, which is the reserved gap shifted down by verticalPadding.
                val bottomTop = child.top - drawable.intrinsicHeight + verticalPadding
                val bottomLeft = child.left + padding.left
                val bottomRight = tempBounds.right - padding.right
                val bottomBottom = child.top + verticalPadding
                drawable.setBounds(bottomLeft, bottomTop, bottomRight, bottomBottom)
                drawable.draw(canvas)
            }
        }

        canvas.restore()
    }
}
