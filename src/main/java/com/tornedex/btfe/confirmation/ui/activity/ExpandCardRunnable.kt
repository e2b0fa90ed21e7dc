/*
 * Works out the card's end size for the target view's width, then animates the card from its
 * current size to that size. It reads and changes the activity's bindings directly. It must run
 * after layout has measured collapsedAndImageRoot, because the start sizes come from its measured
 * values. All ten animators are started together.
 */
package com.tornedex.btfe.confirmation.ui.activity

import android.animation.ValueAnimator
import android.view.View
import com.tornedex.btfe.confirmation.R

/**
 * Measures the card with only the collapsed group shown, restores the expanded views
 * and starts the resize animators.
 */
internal class ExpandCardRunnable(
    private val targetView: View,
    private val activity: NextBestActionActivity,
    private val expanded: Boolean
) : Runnable {
    /**
     * The start sizes must be read before the measure call below, because that call overwrites
     * measuredHeight and measuredWidth.
     */
    override fun run() {
        // Capture the current dimensions
        val startCollapsedHeight = activity.binding.collapsedAndImageRoot.measuredHeight
        val startCollapsedWidth = activity.binding.collapsedAndImageRoot.measuredWidth
        val margin = activity.resources.getDimension(R.dimen.nba_card_margins)
        // Example: a 1080-pixel target view with 16-pixel margins gives 1080 - 32 = 1048. The
        // Float result is cut down to a whole number by toInt.
        val targetExpandedWidth = (targetView.width - 2 * margin).toInt()

        // Show only the collapsed group and measure the card at the target width
        activity.binding.collapsedGroup.visibility = View.VISIBLE
        // The expanded views are set to GONE so they take no space in the measure below, which
        // leaves only the collapsed group in the result.
        activity.binding.expandedTitle.visibility = View.GONE
        activity.binding.expandedMessage.visibility = View.GONE
        activity.binding.expandedSubtitle.visibility = View.GONE
        activity.binding.expandedSubtext.visibility = View.GONE
        activity.binding.expandedImage.visibility = View.GONE

        // EXACTLY fixes the width. UNSPECIFIED lets the height follow the content, so the target
        // view's height does not limit it.
        activity.binding.collapsedAndImageRoot.measure(
            View.MeasureSpec.makeMeasureSpec(targetExpandedWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(targetView.height, View.MeasureSpec.UNSPECIFIED)
        )

        // Restore the expanded views
        activity.binding.expandedImage.visibility = View.VISIBLE
        activity.binding.expandedTitle.visibility = View.VISIBLE
        activity.binding.expandedMessage.visibility = View.VISIBLE
        // Subtitle and subtext come back only when the expanded binding has a value for them. If
        // the binding is null, both stay hidden.
        activity.binding.expandedSubtitle.visibility =
            if (activity.expandedBinding?.subtitle != null) View.VISIBLE else View.GONE
        activity.binding.expandedSubtext.visibility =
            if (activity.expandedBinding?.subtext != null) View.VISIBLE else View.GONE

        // The height measured above stays in measuredHeight until the next measure pass, so it can
        // still be read after these visibility changes.
        activity.binding.collapsedGroup.visibility = View.GONE

        // Height from the measurement above
        val endExpandedHeight = activity.binding.collapsedAndImageRoot.measuredHeight

        // Build and run animators
        val targetWidth = targetExpandedWidth
        // The end height that was just measured is passed to both collapseCardAnimator and
        // collapsedHeightAnimator.
        val animators = ArrayList<ValueAnimator>().apply {
            add(activity.groupFadeInAnimator())
            add(activity.marginAnimator())
            add(activity.collapseCardAnimator(endExpandedHeight))
            add(activity.hideImageAnimator())
            add(activity.collapsedHeightAnimator(startCollapsedHeight, endExpandedHeight))
            add(activity.expandedContentAnimator(expanded))
            add(activity.titleFadeOutAnimator())
            add(activity.collapsedTintAnimator())
            add(activity.tintExpandedInAnimator())
            add(activity.collapsedWidthAnimator(startCollapsedWidth, targetWidth))
        }
        // These are separate animators started one after another in the same call, so they run at
        // the same time rather than in sequence.
        animators.forEach { it.start() }
    }
}
