package com.tornedex.btfe.confirmation.ui.activity

import android.view.animation.ScaleAnimation

/** Starts the scale animation on the collapsed image. */
internal class StartAnimationRunnable(
    private val activity: NextBestActionActivity,
    private val animation: ScaleAnimation
) : Runnable {
    /**
     * Leaves visibility unchanged; the collapsed root must already be visible.
     */
    override fun run() = activity.binding.collapsedImage.startAnimation(animation)
}
