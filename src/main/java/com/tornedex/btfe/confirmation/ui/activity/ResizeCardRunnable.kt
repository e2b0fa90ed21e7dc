package com.tornedex.btfe.confirmation.ui.activity

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import com.tornedex.btfe.confirmation.R
import com.tornedex.btfe.models.NextBestAction

/** Resizes the card dynamically based on expanded content size and screen constraints. */
internal class ResizeCardRunnable(
    private val targetView: View,
    private val activity: NextBestActionActivity
) : Runnable {
    override fun run() {
        val minDetailsHeight = activity.resources.getDimension(R.dimen.nba_earnings_min_height)
        val margin = activity.resources.getDimension(R.dimen.nba_card_margins)
        val verticalPadding = margin

        // Calculate max card height to avoid overflowing past earnings card
        val screenHeight = activity.window.decorView.height
        // Room left after the earnings details and three margins, e.g. 2000 − 400 − 3 × 16 = 1552
        // px.
        val maxCardHeight = screenHeight - minDetailsHeight - verticalPadding * 3

        // Current dimensions
        val startCollapsedHeight = activity.binding.collapsedAndImageRoot.measuredHeight
        val startCollapsedWidth = activity.binding.collapsedAndImageRoot.measuredWidth
        // Uses measuredWidth from the last layout pass, since nothing has been measured here yet.
        val targetWidth = (activity.binding.collapsedAndImageRoot.measuredWidth - 2 * margin).toInt()

        // Measure expanded content to compute target height
        val expandedHeight = activity.measureExpandedHeight(margin)

        // Fix the root at its current height
        val lp = activity.binding.collapsedAndImageRoot.layoutParams as LinearLayout.LayoutParams
        // The cast needs the root's parent to supply LinearLayout params; the root is pinned at
        // its current measured height.
        lp.height = startCollapsedHeight
        activity.binding.collapsedAndImageRoot.layoutParams = lp

        // URL images are capped at their measured width
        val animateWidth: Int = when (activity.expandedBinding?.image) {
            is NextBestAction.ImageSource.ImageUrl -> {
                // Read before the image is measured below, so this is its width from the previous
                // pass.
                val measuredImageWidth = activity.binding.expandedImage.measuredWidth
                minOf(targetWidth, measuredImageWidth)
            }
            else -> targetWidth
        }

        // Width is exact and height unbounded, so endImageHeight is the image's height at
        // animateWidth.
        activity.binding.expandedImage.measure(
            View.MeasureSpec.makeMeasureSpec(animateWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(targetView.height, View.MeasureSpec.UNSPECIFIED)
        )
        val endImageHeight = activity.binding.expandedImage.measuredHeight

        // Apply max height cap
        val targetExpandedHeight = minOf(maxCardHeight.toInt(), expandedHeight.toInt())

        // Whether the content is taller than the max card height
        val showDetailsButton = expandedHeight > maxCardHeight

        // Build and start animations
        val animators = ArrayList<ValueAnimator>().apply {
            // showDetailsButton is true only when the content is taller than maxCardHeight, which
            // also caps the root height.
            add(activity.collapsedFadeOutAnimator())
            add(activity.marginHeightAnimator(verticalPadding.toInt()))
            add(activity.rootHeightAnimator(targetExpandedHeight))
            add(activity.imageFadeInAnimator())
            add(activity.expandedHeightAnimator(startCollapsedHeight, endImageHeight))
            add(activity.expandedContentInAnimator(showDetailsButton))
            add(activity.expandDetailsAnimator())
            add(activity.collapsedTintOutAnimator())
            add(activity.tintExpandedAnimator())
            // Width animates only when a URL image is narrower than targetWidth; otherwise the
            // width animator is left out.
            if (animateWidth != targetWidth) {
                add(activity.expandedWidthAnimator(startCollapsedWidth, animateWidth))
            }
        }
        animators.forEach { it.start() }
    }
}
