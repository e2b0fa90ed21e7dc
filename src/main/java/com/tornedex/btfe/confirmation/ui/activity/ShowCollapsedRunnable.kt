package com.tornedex.btfe.confirmation.ui.activity

import android.view.View
import android.view.animation.ScaleAnimation

/** Shows the collapsed card root and starts the scale animation on the collapsed image. */
internal class ShowCollapsedRunnable(
    private val activity: NextBestActionActivity,
    private val animation: ScaleAnimation
) : Runnable {
    override fun run() = with(activity) {
        // Shows the root first, so the image's scale animation is visible and not drawn inside a
        // hidden parent.
        binding.collapsedAndImageRoot.visibility = View.VISIBLE
        binding.collapsedImage.startAnimation(animation)
    }
}
