/*
 * A vertical linear layout manager whose scrolling can be switched off. While scrolling is
 * disabled, canScrollVertically reports false, so the RecyclerView does not scroll vertically.
 */
package com.tornedex.btfe.scan.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScanLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var scrollEnabled = true

    fun setScrollEnabled(value: Boolean) {
        scrollEnabled = value
    }

    override fun canScrollVertically(): Boolean {
        return if (scrollEnabled) super.canScrollVertically() else false
    }
}
