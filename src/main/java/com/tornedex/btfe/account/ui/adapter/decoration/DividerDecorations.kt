/*
 * Reserves space for dividers in getItemOffsets and paints them into that space in onDraw. Both
 * methods decide from the adapter position whether a row is first, last or in between. The
 * subclasses only choose which drawable is inner and which is edge. GroupDividerDecoration and
 * ListDividerDecoration take their arguments in opposite orders but pass them on the same way.
 */
package com.tornedex.btfe.account.ui.adapter.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * The account lists' dividers: [inner] between two rows, and [edge] (when given) above the first
 * row and below the last one.
 */
abstract class AccountDividerDecoration(
    private val inner: Drawable,
    private val edge: Drawable?
) : RecyclerView.ItemDecoration() {
    /**
     * Reused for every child in onDraw, so drawing allocates no Rect per row.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With a single row, position 0 is also the last, so it gets edge space both above and
        // below it; a null edge gives 0.
        val last = state.itemCount - 1
        outRect.set(0, if (position == 0) edge?.intrinsicHeight ?: 0 else 0, 0,
            if (position == last) edge?.intrinsicHeight ?: 0 else inner.intrinsicHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY makes the dividers move with rows while they animate.
            val top = bounds.top + child.translationY.roundToInt()
            val bottom = bounds.bottom + child.translationY.roundToInt()
            if (position == 0 && edge != null) draw(c, edge, parent, top, top + edge.intrinsicHeight)
            // The last row gets the edge below it instead of the inner divider, and nothing when
            // edge is null. Each divider is drawn at the bottom of the row's decorated bounds,
            // inside the space that getItemOffsets reserved.
            val divider = if (position == state.itemCount - 1) edge else inner
            if (divider != null) draw(c, divider, parent, bottom - divider.intrinsicHeight, bottom)
        }
    }

    private fun draw(c: Canvas, divider: Drawable, parent: RecyclerView, top: Int, bottom: Int) {
        divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)
        divider.draw(c)
    }
}

class GroupDividerDecoration(menuDivider: Drawable, topBottomDivider: Drawable) :
    AccountDividerDecoration(menuDivider, topBottomDivider)

class ListDividerDecoration(topBottomDivider: Drawable, menuDivider: Drawable) :
    AccountDividerDecoration(menuDivider, topBottomDivider)

class HighlightDividerDecoration(divider: Drawable) : AccountDividerDecoration(divider, null)

class PairDividerDecoration(divider: Drawable, leftPadDivider: Drawable) :
    AccountDividerDecoration(leftPadDivider, divider)

class SectionDividerDecoration(divider: Drawable, insetDivider: Drawable) :
    AccountDividerDecoration(insetDivider, divider)
