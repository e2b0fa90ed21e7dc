package com.tornedex.btfe.home.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tornedex.btfe.R
import com.tornedex.btfe.home.transformer.RewardThreshold
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.math.abs

/**
 * Draws reward thresholds as dots along a track. Progress is scaled into thousandths of
 * maxProgress, so the bar position is independent of the raw units.
 */
class MonthlyChallengesProgressBarView(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val progressIndicator: LinearProgressIndicator
    private var rewardThresholds : List<RewardThreshold> = listOf()
    var progressIndicators : List<RewardThreshold>
        get() = rewardThresholds
        set(thresholds){
            // Once the final threshold has been hit, new thresholds are ignored so the max reward
            // image stays on screen.
            if(!finalThresholdHit){
                rewardThresholds = thresholds.sortedBy { it.progressThreshold }
                // The old dots are removed first so that repeated assignments don't stack views.
                imageViewsByThreshold.values.forEach { removeView(it) }
                imageViewsByThreshold.clear()
                maxProgress = 0
                thresholds.forEach { rewardThreshold ->
                    val imageView = ImageView(context).apply {
                        visibility = View.VISIBLE
                        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_bg))
                        setColorFilter(context.getColor(R.color.gray_3))
                        layoutParams = FrameLayout.LayoutParams(dpToPx(DEFAULT_INDICATOR_SIZE_DP), dpToPx(DEFAULT_INDICATOR_SIZE_DP)).apply {
                            gravity = Gravity.TOP or Gravity.START
                        }
                        adjustViewBounds = true
                    }
                    addView(imageView)
                    // Keyed by progressThreshold, so a duplicate value replaces the earlier map
                    // entry.
                    imageViewsByThreshold.put(rewardThreshold.progressThreshold, imageView)?.let { removeView(it) }
                    // maxProgress is reset above and grows to the highest threshold. With thresholds 3, 5
                    // and 10, maxProgress becomes 10 and maxRewardImage takes the image of 10.
                    if (maxProgress.coerceAtLeast(rewardThreshold.progressThreshold) > maxProgress){
                        maxProgress = rewardThreshold.progressThreshold
                        maxRewardImage = rewardThreshold.rewardImage
                    }
                }
            }
        }
    /**
     * Assigned only when a threshold raises maxProgress. It is read in showMaxReward.
     */
    private lateinit var maxRewardImage: String
    private val imageViewsByThreshold = hashMapOf<Int, ImageView>()
    private var finalThresholdHit = false
    var maxProgress = 0
    var hasProgressReward = false

    init {
        progressIndicator = LinearProgressIndicator(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            trackColor = context.getColor(R.color.gray_2)
            setIndicatorColor(context.getColor(R.color.interaction_blue))
            trackThickness =  dpToPx(DEFAULT_INDICATOR_SIZE_DP)
            // A max of 1000 gives integer progress finer resolution than its raw units.
            max = TOTAL_THOUSANDTHS
        }
        addView(progressIndicator)
    }

    private fun packArgb(r: Int, g: Int, b: Int, a: Int): Int {
        return (a shl 8 or r shl 8 or g shl 8 or b)
    }

    /**
     * With maxProgress 10 and progress 3 this returns 300. A zero maxProgress returns 0 instead of
     * dividing by zero.
     */
    private fun progressToThousandths(progress: Int): Int {
        return if (maxProgress != 0) {
            TOTAL_THOUSANDTHS * progress / maxProgress
        } else {
            0
        }
    }

    /**
     * Animate the progressBarIndicator to a specified progress.
     */
    fun animateToProgress(
        oldProgressedValue: Int = 0,
        targetProgressedValue: Int,
    ) {
        val oldProgressThousandths = progressToThousandths(oldProgressedValue)
        val targetProgressThousandths = progressToThousandths(targetProgressedValue)
        // The colour change is armed only when the target reaches the max, at 90% of it. With max
        // 10 that is 9, or 900 thousandths. Int.MAX_VALUE is never exceeded, so no change happens.
        val colorChangeThreshold =
            if (targetProgressedValue >= maxProgress) progressToThousandths((maxProgress * 0.9).toInt()) else Int.MAX_VALUE

        when {
            // Already at the max with no movement, so it jumps straight to the final state without
            // animating.
            oldProgressedValue == targetProgressedValue && targetProgressedValue == maxProgress && !finalThresholdHit -> {
                showMaxReward()
                finalThresholdHit = true
            }
            // After the final state is reached, later calls only request a layout.
            finalThresholdHit -> {}
            else -> {
                var hasTriggeredColorChange = false
                // The start position is set now, because the animation begins only after the
                // delay.
                progressIndicator.setProgress(oldProgressThousandths)

                progressIndicator.postDelayed({
                    ValueAnimator.ofInt(oldProgressThousandths, targetProgressThousandths).apply {
                        // The duration is based on the distance travelled. A distance of
                        // 1000 gives 1000 / 1.25 = 800 ms.
                        duration = calculateAnimationDuration(abs(targetProgressThousandths - oldProgressThousandths), 1.25f)
                        addUpdateListener {
                            val progressValue = animatedValue as Int

                            if(progressValue > colorChangeThreshold && !hasTriggeredColorChange){
                                hasTriggeredColorChange = true
                                // This also makes every later animateToProgress call a no-op.
                                finalThresholdHit = true //We don't want to change the color more than once
                                animateColorTransition(progressIndicator.indicatorColor[0], context.getColor(
                                    R.color.fuchsia), targetProgressedValue)
                            }

                            progressIndicator.setProgress(progressValue)
                            // Dots the bar has passed are hidden, but the max threshold's dot
                            // stays visible.
                            rewardThresholds.forEach { threshold ->
                                if(progressValue >= progressToThousandths(threshold.progressThreshold)
                                    && threshold.progressThreshold != maxProgress){
                                    imageViewsByThreshold[threshold.progressThreshold]?.visibility = View.INVISIBLE
                                }
                            }
                        }
                        start()
                    }
                }, GRADER_ANIMATION_DELAY)
            }
        }
        // Triggers onLayout so the dots are repositioned.
        requestLayout()
    }

    /**
     * Convert dp measurements to pixels.
     */
    private fun dpToPx(dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // 8 dp at density 2.75 gives 22 px, truncated toward zero.
        return (dp * scale).toInt()
    }

    /**
     * Duration is directly proportional to distance the progress bar will travel.
     * @param distance The distance, in thousandths, the progress bar will travel
     * @param barsPerMillisecond The number of thousandths the progress bar travels per millisecond
     * @return Duration of travel in milliseconds
     */
    private fun calculateAnimationDuration(distance: Int, barsPerMillisecond: Float): Long = (distance / barsPerMillisecond).toLong()

    /**
     * We want to animateProgress the color change from blue to pink after we hit the threshold
     * Track ColorValues independently
     * @param originalColor [Int] 32-bit int color you started animating from, note alpha byte = top byte of the integer
     * @param newColor [Int] 32-bit int color you will transition to
     */
    private fun animateColorTransition(originalColor: Int, newColor: Int, targetProgressValue: Int) {
        // Splits the ARGB colour into channels. Alpha is the top byte.
        var r = (originalColor shr 16) and 0xFF
        var g = (originalColor shr 8) and 0xFF
        var b = (originalColor shr 0) and 0xFF
        var a = (originalColor shr 24) and 0xFF

        val rEnd = (newColor shr 16) and 0xFF
        val gEnd = (newColor shr 8) and 0xFF
        val bEnd = (newColor shr 0) and 0xFF
        val aEnd = (newColor shr 24) and 0xFF

        // There are four independent animators, one per channel. Each listener repacks all four
        // current values.
        ValueAnimator.ofInt(r, rEnd).apply {
            duration = GRADER_COLOR_DURATION
            addUpdateListener {
                r = animatedValue as Int
                progressIndicator.setIndicatorColor(packArgb(r, g, b, a))
            }
            start()
        }
        ValueAnimator.ofInt(g, gEnd).apply {
            duration = GRADER_COLOR_DURATION
            addUpdateListener {
                g = animatedValue as Int
                progressIndicator.setIndicatorColor(packArgb(r, g, b, a))
            }
            start()
        }
        ValueAnimator.ofInt(b, bEnd).apply {
            duration = GRADER_COLOR_DURATION
            addUpdateListener {
                b = animatedValue as Int
                progressIndicator.setIndicatorColor(packArgb(r, g, b, a))
            }
            start()
        }
        ValueAnimator.ofInt(a, aEnd).apply {
            duration = GRADER_COLOR_DURATION
            addUpdateListener {
                a = animatedValue as Int
                progressIndicator.setIndicatorColor(packArgb(r, g, b, a))
            }
            start()
        }
        // Update the indicators once the color animations have run
        postDelayed({
            updateIndicators(targetProgressValue)
        }, GRADER_COLOR_DURATION)
    }

    /**
     * Must override this because we rely on the width of the composed ProgressBar to calculate the offset of the graders
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The vertical centre of the track, used to centre the reward images.
        val centerTrackY = progressIndicator.top + progressIndicator.height / 2
        imageViewsByThreshold.forEach { (threshold, view) ->
            // Must be posted in a Runnable in order to have access to the ImageView's dimensions
            view.post {
                // Views wider than a default dot are reward images and are centred on the track.
                // Plain dots sit at the track top.
                val restingY = if (view.layoutParams.width > dpToPx(DEFAULT_INDICATOR_SIZE_DP)) {
                    centerTrackY - view.height / 2 // default position - centered on track
                } else {
                    progressIndicator.top // hidden grader, move Y up to top of track
                }
                view.translationX = calculateIndicatorX(view, threshold)
                view.translationY = restingY.toFloat()
            }
        }
    }

    fun showMaxReward() {
        // Sets the bar directly to the end position and colour with no animation.
        progressIndicator.progress = progressToThousandths(maxProgress)
        progressIndicator.setIndicatorColor(context.getColor(R.color.fuchsia))
        // If no view exists for maxProgress, nothing beyond the bar changes.
        imageViewsByThreshold[maxProgress]?.let { view ->
            view.clearColorFilter()
            view.background = null
            Glide.with(context)
                .load(maxRewardImage)
                .override(dpToPx(IMAGE_SIZE_DP), dpToPx(IMAGE_SIZE_DP))
                .into(view)
            view.layoutParams = FrameLayout.LayoutParams(
                dpToPx(IMAGE_SIZE_DP),
                dpToPx(IMAGE_SIZE_DP)
            )
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Helper function to update the styling of the progress bar
     */
    fun setTrackRadius(radiusValue : Int){
        progressIndicator.trackCornerRadius = dpToPx(radiusValue)
    }

    private fun updateIndicators(currentProgress: Int) {
        // The highest threshold reached so far, or null if none has been reached.
        val achievedThreshold = rewardThresholds.filter { it.progressThreshold <= currentProgress }.maxByOrNull { it.progressThreshold }?.progressThreshold
        rewardThresholds.forEach { threshold ->
            imageViewsByThreshold[threshold.progressThreshold]?.also { view ->
                when {
                    // Unreached thresholds are reset to gray default-size dots.
                    threshold.progressThreshold > currentProgress -> {
                        // Inactive state
                        view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.circle_bg))
                        view.apply {
                            setColorFilter(context.getColor(R.color.gray_3))
                        }
                        view.layoutParams = LayoutParams(dpToPx(DEFAULT_INDICATOR_SIZE_DP), dpToPx(DEFAULT_INDICATOR_SIZE_DP))
                        view.visibility = View.VISIBLE
                        // Set whenever any threshold is unreached or achieved, and never cleared
                        // here.
                        hasProgressReward = true
                    }
                    // Only the highest reached threshold shows its reward image.
                    threshold.progressThreshold == achievedThreshold -> {
                        view.clearColorFilter()
                        view.background = null
                        Glide.with(context)
                            .load(threshold.rewardImage)
                            .override(dpToPx(IMAGE_SIZE_DP), dpToPx(IMAGE_SIZE_DP))
                            .into(view)
                        view.layoutParams = LayoutParams(dpToPx(IMAGE_SIZE_DP), dpToPx(IMAGE_SIZE_DP))
                        view.visibility = View.VISIBLE
                        animateFadeIn(view)
                        hasProgressReward = true
                    }
                    else -> {
                        // Reached thresholds below the highest are hidden.
                        view.visibility = View.INVISIBLE // Hide the ImageView
                    }
                }
            }
        }
        requestLayout()
    }

    private fun animateFadeIn(view: ImageView) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                with(view) {
                    visibility = View.VISIBLE
                    alpha = progress
                }
            }
            start()
        }
    }

    /**
     * Calculate the position of the indicator.
     */
    private fun calculateIndicatorX(indicator: ImageView, value: Int) = when {
        // Case when maximum size bonus indicator
        imageViewsByThreshold.size == 1 || value == maxProgress -> progressIndicator.width * 10 / 10f - indicator.width
        // Case when not currently tracking but not max size bonus indicator
        progressIndicator.progress == progressIndicator.max -> progressIndicator.width * value / maxProgress.toFloat() - indicator.width
        // Case when currently tracking but not max size bonus indicator
        // Current check to make sure system knows if grader is currently visible, we need to adjust based on width.
        indicator.layoutParams.width > dpToPx(DEFAULT_INDICATOR_SIZE_DP) -> (progressIndicator.width * value / maxProgress.toFloat()) - indicator.width / 2
        else -> (progressIndicator.width * value / maxProgress.toFloat()) - indicator.width
    }


    companion object {
        private const val DEFAULT_INDICATOR_SIZE_DP = 8
        private const val IMAGE_SIZE_DP = 28
        private const val TOTAL_THOUSANDTHS = 1000
        private const val GRADER_COLOR_DURATION = 50L //Duration of each of the four parallel color channel animations
        private const val GRADER_ANIMATION_DELAY = 750L //Delay before the progress animation starts
    }
}
