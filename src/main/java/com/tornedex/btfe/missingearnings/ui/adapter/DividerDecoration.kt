/*
 * Draws thin dividers on top of a RecyclerView after its children are drawn. A divider goes at the
 * top edge of each child whose holder is an ItemViewHolder.TextViewHolder, when the child before
 * it does not hold an ItemViewHolder.PlainViewHolder.
 */
package com.tornedex.btfe.missingearnings.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.R

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * This is null if the drawable cannot be loaded, and then onDrawOver draws nothing.
     */
    private val divider: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.divider_drawable_thin)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        divider?.apply {
            // zipWithNext pairs each child with the one after it, so the first child never gets a
            // divider.
            parent.children.zipWithNext()
                .filter { (below, above) ->
                    parent.getChildViewHolder(above) is ItemViewHolder.TextViewHolder &&
                            parent.getChildViewHolder(below) !is ItemViewHolder.PlainViewHolder
                }
                .map { it.second }
                .forEach {
                    val top = it.top
                    // The divider spans the full parent width and is as tall as the drawable's
                    // intrinsic height.
                    val bottom = top + intrinsicHeight
                    setBounds(0, top, parent.width, bottom)
                    draw(canvas)
                }
        }
        canvas.restore()
    }
}
