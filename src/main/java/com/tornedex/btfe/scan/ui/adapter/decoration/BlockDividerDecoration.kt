/*
 * Reserves a strip the height of the divider below every list item and paints the divider in that
 * strip only where a retailer row is directly followed by another retailer row or an other row.
 * getItemOffsets runs for each item during layout, so the strip is also kept below rows that never
 * get a divider. onDraw then walks the attached children in neighbouring pairs.
 */
package com.tornedex.btfe.scan.ui.adapter.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.scan.ui.adapter.DigitalReceiptViewHolder
import kotlin.math.roundToInt

/**
 * Draws a divider below retailer items that are followed by another retailer item or an "other" item.
 */
class BlockDividerDecoration(private val divider: Drawable): RecyclerView.ItemDecoration() {
    private val bounds: Rect = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        val childCount: Int = parent.childCount
        // Stops one child short because each step looks at the next child; with zero or one child
        // nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child: View = parent.getChildAt(i)
            val nextChild: View = parent.getChildAt(i + 1)
            val holder = parent.getChildViewHolder(child)
            val nextHolder = parent.getChildViewHolder(nextChild)
            if (holder is DigitalReceiptViewHolder.RetailerViewHolder &&
                (nextHolder is DigitalReceiptViewHolder.RetailerViewHolder || nextHolder is DigitalReceiptViewHolder.OtherViewHolder)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the divider moving with its row during item
                // animations. The divider fills the bottom of the decorated bounds, which is the
                // strip added in getItemOffsets.
                val bottom: Int = bounds.bottom + child.translationY.roundToInt()
                val top: Int = bottom - divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }
}
