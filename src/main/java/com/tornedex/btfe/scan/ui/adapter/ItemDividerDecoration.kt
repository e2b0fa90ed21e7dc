/*
 * Spaces list rows apart and paints a divider drawable in each gap. getItemOffsets reserves the
 * gap above every row except the first, and onDraw paints the drawable just below each visible
 * child except the last. If the drawable cannot be loaded, there is neither spacing nor drawing.
 */
package com.tornedex.btfe.scan.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.scan.R

class ItemDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider = ContextCompat.getDrawable(context, R.drawable.divider_drawable_scan)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adapter position 0 gets no top gap, so dividers appear only between rows and never above
        // the first.
        if (divider != null && parent.getChildAdapterPosition(view) != 0) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider?.let {
            // The range stops one short of childCount. With 3 visible children, i takes the values
            // 0 and 1, so two dividers are drawn below the first two children, in the gaps
            // reserved above the next ones.
            for (i in 0 until parent.childCount - 1) {
                val top = parent.getChildAt(i).bottom
                val bottom = top + divider.intrinsicHeight

                // The divider spans the full RecyclerView width, with a height equal to the
                // drawable's intrinsic height.
                divider.setBounds(0, top, parent.width, bottom)
                divider.draw(canvas)
            }
        }
    }
}
