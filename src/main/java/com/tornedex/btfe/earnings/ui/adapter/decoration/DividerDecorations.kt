package com.tornedex.btfe.earnings.ui.adapter.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import kotlin.math.roundToInt

/**
 * Draws [divider] below each attached row for which [drawBelow] accepts the row's view holder and
 * the next attached row's (null for the last one), inside the row's bottom offset.
 */
abstract class BelowRowDividerDecoration : RecyclerView.ItemDecoration() {
    private val bounds = Rect()

    abstract fun dividerBelow(holder: RecyclerView.ViewHolder, next: RecyclerView.ViewHolder?): Drawable?

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val hasNext = adapter != null && position != RecyclerView.NO_POSITION && position < adapter.itemCount - 1
        val nextType = if (hasNext) adapter!!.getItemViewType(position + 1) else null
        outRect.set(0, 0, 0, if (nextType != null) offsetBelow(holder, nextType) else 0)
    }

    /** The height kept below a row whose next row has the view type [nextType]. */
    open fun offsetBelow(holder: RecyclerView.ViewHolder, nextType: Int): Int =
        dividerBelow(holder, null)?.intrinsicHeight ?: 0

    open fun alphaOf(child: View): Int = 255

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val holder = parent.getChildViewHolder(child)
            val next = parent.getChildAt(index + 1)?.let(parent::getChildViewHolder)
            val divider = dividerBelow(holder, next) ?: continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            divider.setBounds(bounds.left, bottom - divider.intrinsicHeight, bounds.right, bottom)
            divider.alpha = alphaOf(child)
            divider.draw(c)
        }
    }
}

/** A divider between two rows of the same view type (the earnings rows of My Earnings). */
class TypedDividerDecoration(private val divider: Drawable) : BelowRowDividerDecoration() {
    override fun dividerBelow(holder: RecyclerView.ViewHolder, next: RecyclerView.ViewHolder?): Drawable? =
        divider.takeIf { next != null && next.itemViewType == holder.itemViewType }

    override fun offsetBelow(holder: RecyclerView.ViewHolder, nextType: Int): Int =
        if (nextType == holder.itemViewType) divider.intrinsicHeight else 0
}

/** A divider only between two rows of the same view type; headers and skeletons get none (Moments). */
class ConditionalDividerDecoration(private val divider: Drawable) : BelowRowDividerDecoration() {
    override fun dividerBelow(holder: RecyclerView.ViewHolder, next: RecyclerView.ViewHolder?): Drawable? =
        divider.takeIf { next != null && next.itemViewType == holder.itemViewType }

    override fun offsetBelow(holder: RecyclerView.ViewHolder, nextType: Int): Int =
        if (nextType == holder.itemViewType) divider.intrinsicHeight else 0
}

/**
 * Past leaderboards: [sectionDivider] below the last row of a section (before the next header),
 * [rowDivider] between the rows of one section.
 */
class SectionDividerDecoration(
    private val sectionDivider: Drawable,
    private val rowDivider: Drawable
) : BelowRowDividerDecoration() {
    private var headerType: Int? = null

    override fun dividerBelow(holder: RecyclerView.ViewHolder, next: RecyclerView.ViewHolder?): Drawable? = when {
        next == null -> null
        next.itemViewType == holder.itemViewType -> rowDivider
        holder.itemViewType != headerType() -> sectionDivider
        else -> null
    }

    override fun offsetBelow(holder: RecyclerView.ViewHolder, nextType: Int): Int = when {
        nextType == holder.itemViewType -> rowDivider.intrinsicHeight
        holder.itemViewType != headerType() -> sectionDivider.intrinsicHeight
        else -> 0
    }

    /** The header is the first row's type. */
    private fun headerType(): Int? = headerType

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.takeIf { it.itemCount > 0 }?.let { headerType = it.getItemViewType(0) }
        super.onDraw(c, parent, state)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.takeIf { it.itemCount > 0 }?.let { headerType = it.getItemViewType(0) }
        super.getItemOffsets(outRect, view, parent, state)
    }
}

/** A divider between the leaderboard rows that fades with its row while the row animates. */
class FadingDividerDecoration(private val divider: Drawable) : BelowRowDividerDecoration() {
    override fun dividerBelow(holder: RecyclerView.ViewHolder, next: RecyclerView.ViewHolder?): Drawable? =
        divider.takeIf { next != null && next.itemViewType == holder.itemViewType }

    override fun offsetBelow(holder: RecyclerView.ViewHolder, nextType: Int): Int =
        if (nextType == holder.itemViewType) divider.intrinsicHeight else 0

    override fun alphaOf(child: View): Int = (child.alpha * 255).roundToInt()
}

/** Even spacing around the cards of the school earnings staggered grid. */
class StaggeredGridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = parent.context.dpToPx(4).roundToInt()
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        val fullSpan = params?.isFullSpan ?: true
        outRect.set(if (fullSpan) half * 2 else half, half, if (fullSpan) half * 2 else half, half)
    }
}
