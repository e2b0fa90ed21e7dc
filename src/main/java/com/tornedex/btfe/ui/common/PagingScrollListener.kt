/*
 * Asks for the next page when a vertically scrolled list nears its end. The item count comes from
 * a weakly held listener. onLoadMore fires at most once per distinct count and sets a loading
 * flag, which the caller must reset with setLoading when the load finishes.
 */
package com.tornedex.btfe.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class PagingScrollListener(private val listenerRef: WeakReference<PagingListener>) :
    RecyclerView.OnScrollListener() {
    private var isLoading = false

    private var lastRequestedCount: Int = 0

    fun setLoading(loading: Boolean) {
        this.isLoading = loading
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Ignore horizontal scrolling
        if (dy == 0) return

        // The listener is held weakly, so once it is collected, scrolling does nothing.
        val listener = listenerRef.get() ?: return
        // Grab latest items count from listener interface
        val totalItemCount: Int = listener.totalCount
        // If the count has not grown since the last request, nothing happens, which stops repeat
        // requests for the same page.
        if (lastRequestedCount != totalItemCount) {
            if (!isLoading) {
                val layoutManager =
                    recyclerView.layoutManager as? LinearLayoutManager ?: return

                // With 50 items, 10 attached children and the first visible item at position 30,
                // the check is 50 − 10 = 40 ≤ 30 + 10, so a load starts.
                if (totalItemCount - recyclerView.childCount <= (layoutManager.findFirstVisibleItemPosition() + PREFETCH_DISTANCE)
                ) {
                    lastRequestedCount = totalItemCount
                    isLoading = true
                    listenerRef.get()?.onLoadMore(totalItemCount)
                }
            }
        }
    }

    interface PagingListener {
        val totalCount: Int
        fun onLoadMore(page: Int)
    }

    companion object {
        private const val PREFETCH_DISTANCE = 10 // The number of items out of view to prefetch for
    }
}
