package com.tornedex.btfe.missingearnings.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** RecyclerView smooth scroller that snaps the child view to the top of the container. */
internal class TopSnapScroller(context: Context) : LinearSmoothScroller(context) {
  /**
   * Aligns the target child's top edge with the list's top edge.
   */
  override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
