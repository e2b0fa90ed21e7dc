/*
 * Grid span lookup that gives each position the span width reported by the featured feed adapter.
 */
package com.tornedex.btfe.home.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.tornedex.btfe.home.ui.adapter.FeaturedFeedAdapter

class AdapterSpanSizeLookup(private val adapter: FeaturedFeedAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = adapter.getItemSpanSize(position)
}
