/*
 * Binds each card of a school earnings list into its own RecyclerView holder. Each card has a
 * skeleton (loading) state and a loaded state. The shared base class owns a date formatter and a
 * currency count-up helper. Each subclass exposes a bind method that switches views between the
 * two states and animates amounts or layout changes. Its info button's click is reported as an
 * InfoClick carrying a tooltip type and the button's on-screen center. Relays are passed in on
 * every bind, so click listeners always target the relays of the latest bind.
 */
package com.tornedex.btfe.earnings.ui.adapter

import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.*
import com.tornedex.btfe.earnings.ui.animation.DoubleValueAnimation
import com.tornedex.btfe.earnings.ui.animation.FloatValueAnimation
import com.tornedex.btfe.earnings.ui.animation.IntValueAnimation
import com.tornedex.btfe.earnings.ui.view.VerticalBar
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.dpToPxFloat
import com.tornedex.btfe.extensions.requirecontext.requireContext
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.tornedex.btfe.ui.transition.ElevationTransitionSet
import com.jakewharton.rxrelay3.PublishRelay
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max

/**
 * Base for every card holder here; subclasses fix the binding type and add their own bind method,
 * since each card takes a different item type.
 */
abstract class EarningsItemViewHolder<VB : ViewBinding>(binding: VB) : BindingViewHolder<VB>(binding) {
    /**
     * Built once per holder from a resource pattern and the default locale at construction; a
     * locale change afterwards is not picked up by holders already created.
     */
    protected val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        binding.root.resources.getString(com.tornedex.btfe.R.string.date_format_short_month_long_year),
        Locale.getDefault()
    )

    /**
     * Payload for tooltip requests: which tooltip, and the screen-absolute center of the tapped
     * info view, in pixels, for anchoring the tooltip.
     */
    data class InfoClick(
        val type: InfoClickType,
        val xPosition: Int,
        val yPosition: Int
    )

    /**
     * Each constant maps one card's info button to the string resource shown in its tooltip.
     */
    enum class InfoClickType(
        @StringRes val stringRes: Int
    ) {
        GIVE_CREDIT_LEADERBOARD(R.string.school_earnings_tooltip_give_credit_leaderboard),
        EARNINGS_MOMENTS(R.string.school_earnings_tooltip_moments),
        LIFETIME_SCHOOL_EARNINGS(R.string.school_earnings_tooltip_lifetime),
        MY_SUPPORT(R.string.school_earnings_tooltip_my_support),
        SCHOOL_GOAL(R.string.school_earnings_tooltip_goal),
        SCHOOL_SUPPORTERS(R.string.school_earnings_tooltip_school_supporters)
    }

    /**
     * Leaderboard card; its loaded state is revealed with a bounds-then-fade transition once the
     * card has a real layout to animate from.
     */
    class LeaderboardViewHolder(parent: ViewGroup) : EarningsItemViewHolder<SchoolEarningsLeaderboardBinding>(
        SchoolEarningsLeaderboardBinding.inflate(
            parent.layoutInflater,
            /* parent= */
            parent,
            /* attachToRoot= */
            false
        )
    ) {

        /**
         * The bind method may run before the view is laid out. In that case the reveal is
         * postponed to the next layout pass through a one-shot listener held in
         * pendingLayoutListener.
         */
        fun bind(
            item: SchoolEarningsItem.CurrentLeader,
            currentLeaderClickRelay: PublishRelay<Unit>,
            infoClickRelay: PublishRelay<InfoClick>
        ) {
            // Holders are recycled, so a listener left pending from an earlier bind is removed
            // first; otherwise it could fire later and write the old item's texts over this one.
            pendingLayoutListener?.let { binding.root.removeOnLayoutChangeListener(it) }
            pendingLayoutListener = null
            when (item) {
                is SchoolEarningsItem.CurrentLeader.Skeleton -> {
                    // Loading state drops both click targets so taps on a placeholder emit
                    // nothing.
                    binding.root.setOnClickListener(null)
                    binding.infoRoot.setOnClickListener(null)
                    // Invisible rather than gone keeps the loaded views' space, so the card does
                    // not change size while the skeleton shows.
                    binding.nonSkeletonViewsGroup.isInvisible = true
                    binding.skeletonViewsGroup.isVisible = true
                    binding.viewStandings.isVisible = false
                    binding.currentLeaderValue.isVisible = false
                    binding.leaderboardTag.isVisible = false
                }

                is SchoolEarningsItem.CurrentLeader.NonSkeleton -> {
                    // The whole card forwards taps as a bare Unit; only the info button reports a
                    // position.
                    binding.root.setOnClickListener { emitLeaderboardClick(currentLeaderClickRelay, it) }

                    // Only run this animation when this is actually laid out
                    if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
                        // Transitions need the current bounds as a start state, which is why this
                        // branch runs only when the root is laid out and no layout is pending.
                        val transitionSet = TransitionSet()
                        transitionSet.apply {
                            // The set's duration applies to each child, and with sequential
                            // ordering the bounds change (250 ms) finishes before the fade (250
                            // ms) starts, about 500 ms in all.
                            duration = 250
                            ordering = TransitionSet.ORDERING_SEQUENTIAL
                            addTransition(
                                androidx.transition.ChangeBounds().apply {
                                    addListener(object : Transition.TransitionListener {
                                        override fun onTransitionStart(transition: Transition) = Unit
                                        // The skeleton group stays visible through the bounds
                                        // change and is hidden only when it ends, just before the
                                        // fade runs.
                                        override fun onTransitionEnd(transition: Transition) {
                                            binding.skeletonViewsGroup.isVisible = false
                                        }

                                        override fun onTransitionCancel(transition: Transition) = Unit
                                        override fun onTransitionPause(transition: Transition) = Unit
                                        override fun onTransitionResume(transition: Transition) = Unit
                                    })
                                }
                            )
                            addTransition(androidx.transition.Fade())
                        }

                        // Every visibility and text change after this call, inside
                        // leaderboardCard, is captured by the transition on the next frame.
                        TransitionManager.beginDelayedTransition(binding.leaderboardCard, transitionSet)
                        binding.nonSkeletonViewsGroup.isVisible = true
                        binding.viewStandings.isVisible = true
                        // Null, empty or whitespace-only values hide the value label instead of
                        // showing a blank line; the tag below follows the same rule.
                        binding.currentLeaderValue.isVisible = !item.dashboardLeader.displayValue.isNullOrBlank()
                        binding.currentLeader.text = item.dashboardLeader.displayName
                        binding.currentLeaderValue.text = item.dashboardLeader.displayValue
                        binding.infoRoot.setOnClickListener {
                            emitLeaderboardInfoClick(infoClickRelay, it)
                        }
                        binding.leaderboardTag.isVisible = !item.dashboardLeader.leaderboardState.isNullOrBlank()
                        binding.leaderboardTag.text = item.dashboardLeader.leaderboardState
                        binding.leaderboardTitle.text = item.dashboardLeader.leaderboardTitle
                    } else {
                        // Not laid out yet: the same reveal runs from the first layout change
                        // instead, and the listener is stored so a rebind can cancel it.
                        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removes itself at once so the reveal runs a single time per
                                // bind, and clears the stored reference, which now points to
                                // nothing pending.
                                view.removeOnLayoutChangeListener(this)
                                pendingLayoutListener = null

                                // Same transition and bindings as the laid-out branch, now that
                                // real bounds exist to animate from.
                                val transitionSet = TransitionSet()
                                transitionSet.apply {
                                    duration = 250
                                    ordering = TransitionSet.ORDERING_SEQUENTIAL
                                    addTransition(
                                        androidx.transition.ChangeBounds().apply {
                                            addListener(object : Transition.TransitionListener {
                                                override fun onTransitionStart(transition: Transition) = Unit
                                                override fun onTransitionEnd(transition: Transition) {
                                                    binding.skeletonViewsGroup.isVisible = false
                                                }

                                                override fun onTransitionCancel(transition: Transition) = Unit
                                                override fun onTransitionPause(transition: Transition) = Unit
                                                override fun onTransitionResume(transition: Transition) = Unit
                                            })
                                        }
                                    )
                                    addTransition(androidx.transition.Fade())
                                }

                                TransitionManager.beginDelayedTransition(binding.leaderboardCard, transitionSet)
                                binding.nonSkeletonViewsGroup.isVisible = true
                                binding.viewStandings.isVisible = true
                                binding.currentLeaderValue.isVisible = !item.dashboardLeader.displayValue.isNullOrBlank()
                                binding.currentLeader.text = item.dashboardLeader.displayName
                                binding.currentLeaderValue.text = item.dashboardLeader.displayValue
                                binding.infoRoot.setOnClickListener {
                                    emitLeaderboardInfoClick(infoClickRelay, it)
                                }
                                binding.leaderboardTag.isVisible = !item.dashboardLeader.leaderboardState.isNullOrBlank()
                                binding.leaderboardTag.text = item.dashboardLeader.leaderboardState
                                binding.leaderboardTitle.text = item.dashboardLeader.leaderboardTitle
                            }
                        }.also { pendingLayoutListener = it })
                    }
                }
            }
        }

        /**
         * Holds at most one deferred reveal listener; it is null when none is pending or once the
         * listener has fired.
         */
        private var pendingLayoutListener: View.OnLayoutChangeListener? = null

        /**
         * The tapped view is not used; the relay only signals that the leaderboard was chosen.
         */
        private fun emitLeaderboardClick(currentLeaderClickRelay: PublishRelay<Unit>, view: View) {
            currentLeaderClickRelay.accept(Unit)
        }

        /**
         * Center example: a view at screen (100, 400) sized 48 by 48 pixels yields an InfoClick at
         * (124, 424); the other holders compute their centers the same way.
         */
        private fun emitLeaderboardInfoClick(infoClickRelay: PublishRelay<InfoClick>, view: View) {
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            infoClickRelay.accept(
                InfoClick(
                    type = InfoClickType.GIVE_CREDIT_LEADERBOARD,
                    xPosition = viewLocation[0] + (view.width / 2),
                    yPosition = viewLocation[1] + (view.height / 2)
                )
            )
        }
    }

    /**
     * Goal card; draws a ring-style progress bar that keeps counting past the goal in repeated
     * laps, changing colors on each lap.
     */
    class SchoolGoalViewHolder(parent: ViewGroup) : EarningsItemViewHolder<SchoolEarningsGoalBinding>(
        SchoolEarningsGoalBinding.inflate(
            parent.layoutInflater,
            /* parent= */
            parent,
            /* attachToRoot= */
            false
        )
    ) {
        /**
         * Locale.US fixes the dollar sign and US grouping regardless of device locale, so 0L
         * formats as $0.00.
         */
        private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)
        /**
         * Same format with no cents; rounding is half-even, so 1500.75 shows as $1,501.
         */
        private val wholeCurrencyFormat = NumberFormat.getCurrencyInstance(Locale.US).apply {
            maximumFractionDigits = 0
        }

        fun bind(
            item: SchoolEarningsItem.Goal,
            infoClickRelay: PublishRelay<InfoClick>
        ) {
            // Fades the skeleton and loaded views in or out as this bind changes their visibility.
            TransitionManager.beginDelayedTransition(binding.constraintLayout, androidx.transition.Fade())
            // Runs once before the next draw, when the width is known, so the indicator size
            // matches the bar's measured width.
            binding.progressBar.doOnPreDraw { binding.progressBar.indicatorSize = it.width }
            val context = binding.root.context

            if (item is SchoolEarningsItem.Goal.NonSkeleton) {
                binding.goal.text = context.getString(
                    R.string.school_earnings_goal_goal,
                    wholeCurrencyFormat.format(item.goal)
                )
                binding.dateRange.text = context.getString(
                    R.string.school_earnings_goal_date,
                    dateFormatter.format(item.startDate),
                    dateFormatter.format(item.endDate)
                )
                // The maximum uses the goal's unscaled value. For 100.00 that is 10000, so the bar
                // runs in units of the goal's last decimal place, and the animation below uses the
                // progress's unscaled value on the same scale.
                binding.progressBar.max = item.goal.unscaledValue().toInt()
                // Called after max is set, because the animation reads the bar's max on every
                // frame.
                animateGoalProgress(item)
                binding.goalSkeleton.isInvisible = true
                binding.dateRangeSkeleton.isInvisible = true
                binding.goal.isVisible = true
                binding.dateRange.isVisible = true
                binding.infoRoot.setOnClickListener { emitInfoClick(infoClickRelay, it) }
            } else if (item is SchoolEarningsItem.Goal.Skeleton) {
                // Stops any running count-up first, so its callbacks cannot overwrite the zeroed
                // texts set next.
                binding.progress.clearAnimation()
                binding.progressBar.clearAnimation()
                binding.progressInvisible.text = currencyFormat.format(0L)
                binding.progress.text = currencyFormat.format(0L)
                // A fixed max of 10000 with progress 1 shows a near-empty bar in the base colors
                // while loading.
                binding.progressBar.max = 10000
                binding.progressBar.progress = 1
                binding.progressBar.trackColor = context.getColor(R.color.earnings_school_goal_track_color)
                binding.progressBar.setIndicatorColor(context.getColor(com.tornedex.btfe.R.color.grape))
                binding.goalSkeleton.isVisible = true
                binding.dateRangeSkeleton.isVisible = true
                binding.goal.isInvisible = true
                binding.dateRange.isInvisible = true
                binding.infoRoot.setOnClickListener(null)
            }
        }

        private fun emitInfoClick(infoClickRelay: PublishRelay<InfoClick>, view: View) {
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            infoClickRelay.accept(
                InfoClick(
                    type = InfoClickType.SCHOOL_GOAL,
                    xPosition = viewLocation[0] + (view.width / 2),
                    yPosition = viewLocation[1] + (view.height / 2)
                )
            )
        }

        /**
         * Counts both the label and the bar up from the start. The label goes from 0 to the
         * progress amount, and the bar from 1 to the progress's unscaled value. Once past the
         * goal, the bar wraps and shows completed laps by color.
         */
        private fun animateGoalProgress(item: SchoolEarningsItem.Goal.NonSkeleton) {
            // Animate at constant speed over time, not to a constant animation completion point
            // A goal of 0 has no laps to count, so its progress takes one lap's time.
            val divisor = if (item.goal.signum() == 0) 1 else max(1, item.progress.unscaledValue().toInt() / item.goal.unscaledValue().toInt())
            // The divisor counts whole laps, at least 1. Example: goal 100.00 (10000) with
            // progress 250.00 (25000) gives 25000 / 10000 = 2, so 1000 ms; progress below the goal
            // still gets 500 ms.
            val animationDuration = 500L * divisor

            // The invisible label holds the final text, so the layout can be sized for the end
            // value while the visible label counts up.
            binding.progressInvisible.text = currencyFormat.format(item.progress)
            binding.progress.startAnimation(
                FloatValueAnimation(
                    0f,
                    item.progress.toFloat(),
                    animationDuration
                ) { float ->
                    binding.progress.text = currencyFormat.format(float)
                }
            )
            // The bar's value wraps with modulo max. With max 10000, a frame value of 15000 draws
            // progress 5000, and the whole-lap count is 15000 / 10000 = 1.
            binding.progressBar.startAnimation(
                FloatValueAnimation(
                    1f,
                    item.progress.unscaledValue().toFloat(),
                    animationDuration
                ) { float ->
                    val percentage = (float / binding.progressBar.max).toInt()
                    // A goal of 0 (maximum 0) has every amount past it: no lap is under way.
                    binding.progressBar.progress = if (binding.progressBar.max == 0) 0 else (float.toInt() % binding.progressBar.max)
                    // The number of full laps cycles through three color pairs. Example: 15000
                    // over max 10000 is lap 1, giving a grape track with a grape_dark indicator;
                    // 25000 is lap 2; 35000 is lap 3, giving 0 and the grape_very_dark track.
                    val lapInCycle = percentage % 3
                    // At or below the goal, the base pair is kept, so a frame exactly at max
                    // (progress 0 after the modulo) still shows base colors.
                    if (float <= binding.progressBar.max) {
                        binding.progressBar.trackColor =
                            binding.progressBar.context.getColor(R.color.earnings_school_goal_track_color)
                        binding.progressBar.setIndicatorColor(
                            binding.progressBar.context.getColor(com.tornedex.btfe.R.color.grape)
                        )
                    } else if (lapInCycle == 1) {
                        binding.progressBar.trackColor =
                            binding.progressBar.context.getColor(com.tornedex.btfe.R.color.grape)
                        binding.progressBar.setIndicatorColor(
                            binding.progressBar.context.getColor(com.tornedex.btfe.R.color.grape_dark)
                        )
                    } else if (lapInCycle == 2) {
                        binding.progressBar.trackColor =
                            binding.progressBar.context.getColor(com.tornedex.btfe.R.color.grape_dark)
                        binding.progressBar.setIndicatorColor(
                            binding.progressBar.context.getColor(com.tornedex.btfe.R.color.grape_very_dark)
                        )
                    } else {
                        binding.progressBar.trackColor =
                            binding.progressBar.context.getColor(com.tornedex.btfe.R.color.grape_very_dark)
                        binding.progressBar.setIndicatorColor(
                            binding.progressBar.context.getColor(com.tornedex.btfe.R.color.grape)
                        )
                    }
                }
            )
        }
    }

    /**
     * Lifetime earnings card; spans the full grid width, counts the total up, and reflows its
     * header for very large font scales.
     */
    class LifetimeViewHolder(parent: ViewGroup) : EarningsItemViewHolder<LifetimeEarningsBinding>(
        LifetimeEarningsBinding.inflate(
            parent.layoutInflater,
            /* parent= */
            parent,
            /* attachToRoot= */
            false
        )
    ) {
        private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)
        /**
         * Font scale and the 16 dp spacing are read once, when the holder is created, not on each
         * bind.
         */
        private val fontScale = parent.resources.configuration.fontScale
        private val cardSpacing = parent.context.dpToPx(16).toInt()

        fun bind(
            item: SchoolEarningsItem.LifetimeEarnings,
            infoClickRelay: PublishRelay<InfoClick>
        ) {
            (binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true

            // Above 1.5x font scale, the info button moves to the card's top-end corner with a top
            // margin, and the amount moves below the title instead of beside it, so the large text
            // has room.
            if (fontScale > 1.5f) {
                val titleParams = binding.title.layoutParams as ConstraintLayout.LayoutParams
                val infoRootParams = binding.infoRoot.layoutParams as ConstraintLayout.LayoutParams
                val dollarsParams = binding.lifetimeEarningsDollars.layoutParams as ConstraintLayout.LayoutParams
                // Unsetting the title's bottom constraint lets the amount sit beneath it instead
                // of sharing its line.
                titleParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                infoRootParams.apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = cardSpacing
                }
                dollarsParams.apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = R.id.title
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                }
            }

            // The layout changes above are applied before the state switch and are never undone on
            // rebind.
            when (item) {
                is SchoolEarningsItem.LifetimeEarnings.NonSkeleton -> {
                    // setScale(2) without a rounding mode throws ArithmeticException when the
                    // amount has more than two non-zero decimals; fewer decimals are padded with
                    // zeros.
                    binding.lifetimeEarningsDollars.startAnimation(
                        DoubleValueAnimation(
                            fromValue = 0.0,
                            toValue = item.lifetimeEarnings.setScale(2).toDouble(),
                            animationDuration = ANIM_DURATION
                        ) { double ->
                            binding.lifetimeEarningsDollars.text = currencyFormat.format(double)
                        }
                    )
                    binding.infoRoot.setOnClickListener { emitInfoClick(infoClickRelay, it) }
                }

                is SchoolEarningsItem.LifetimeEarnings.Skeleton -> {
                    binding.infoRoot.setOnClickListener(null)
                    // Cancels the count-up so it cannot replace the $0.00 placeholder.
                    binding.lifetimeEarningsDollars.clearAnimation()
                    binding.lifetimeEarningsDollars.text = currencyFormat.format(0L)
                }
            }
        }

        private fun emitInfoClick(infoClickRelay: PublishRelay<InfoClick>, view: View) {
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            infoClickRelay.accept(
                InfoClick(
                    type = InfoClickType.LIFETIME_SCHOOL_EARNINGS,
                    xPosition = viewLocation[0] + (view.width / 2),
                    yPosition = viewLocation[1] + (view.height / 2)
                )
            )
        }

        companion object {
            const val ANIM_DURATION = 500L
        }
    }

    /**
     * Supporters card; three bars each bind their own state, and the tooltip is enabled from the
     * first bar's state alone.
     */
    class SchoolSupportersViewHolder(parent: ViewGroup) : EarningsItemViewHolder<SupportersBinding>(
        SupportersBinding.inflate(
            parent.layoutInflater,
            /* parent= */
            parent,
            /* attachToRoot= */
            false
        )
    ) {
        fun bind(item: SchoolEarningsItem.Supporters, infoClickRelay: PublishRelay<InfoClick>) {
            // Only startBinding is checked, so the tooltip is off whenever the first bar is a
            // skeleton, whatever the other two hold.
            if (item.startBinding is VerticalBar.BarState.Skeleton) {
                // Disable click on tooltip while still loading
                binding.infoRoot.setOnClickListener(null)
            } else {
                binding.infoRoot.setOnClickListener { emitSupportersInfoClick(infoClickRelay, it) }
            }

            // Started before the bars bind, so their changes inside the card animate together over
            // 500 ms.
            TransitionManager.beginDelayedTransition(binding.card, ElevationTransitionSet(500L))

            binding.monthOneBar.bind(item.startBinding)
            binding.monthTwoBar.bind(item.midBinding)
            binding.monthThreeBar.bind(item.endBinding)
        }

        private fun emitSupportersInfoClick(infoClickRelay: PublishRelay<InfoClick>, view: View) {
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            infoClickRelay.accept(
                InfoClick(
                    type = InfoClickType.SCHOOL_SUPPORTERS,
                    xPosition = viewLocation[0] + (view.width / 2),
                    yPosition = viewLocation[1] + (view.height / 2)
                )
            )
        }
    }

    /**
     * My-support card; shows recent and lifetime dollars and picks a one-line or two-line lifetime
     * row by measuring the text.
     */
    class MySupportViewHolder(parent: ViewGroup) : EarningsItemViewHolder<MySupportBinding>(
        MySupportBinding.inflate(
            parent.layoutInflater,
            /* parent= */
            parent,
            /* attachToRoot= */
            false
        )
    ) {
        private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)

        fun bind(item: SchoolEarningsItem.MySupport, infoClickRelay: PublishRelay<InfoClick>) {
            val context = binding.root.context
            // Non-Skeleton
            if (item is SchoolEarningsItem.MySupport.NonSkeleton) {
                // Counts the recent amount up from $0.00 through the shared helper.
                binding.recentDollars.startDoubleCurrencyAnimation(
                    to = item.recentDollars
                )
                binding.thisYearDateRange.text = context.getString(
                    R.string.school_earnings_my_support_this_year_date_range,
                    dateFormatter.format(item.schoolStartDate),
                    dateFormatter.format(item.schoolEndDate)
                )
                // One string feeds both the one-line and the two-line label, so whichever row is
                // shown has the date.
                val date = context.getString(
                    R.string.school_earnings_my_support_lifetime_month_year,
                    dateFormatter.format(item.lifetimeStartDate)
                )
                binding.infoRoot.setOnClickListener { emitSupportInfoClick(infoClickRelay, it) }

                // Formatted only to measure its width for the wrapping check. The same setScale(2)
                // rule as the helper applies, and the float conversion can drop precision on large
                // amounts.
                val currLifetimeSupport = currencyFormat.format(item.lifetimeSupportDollars.setScale(2).toFloat())

                binding.lifetimeStartDate.text = date
                binding.lifetimeStartYearWrapped.text = date

                // An 8 dp gap is required between the date and the amount on the single line.
                val availableSpaceInPx = dpToPxFloat(context, 8f)
                // Measured against the current positions of the one-line views, so the result
                // depends on the layout from the previous pass.
                val needsWrapping = needsWrapping(date, currLifetimeSupport, availableSpaceInPx)

                // Exactly one row is visible; the other is gone and takes no space.
                binding.unwrappedYearAndDollars.isGone = needsWrapping
                binding.wrappedYearAndDollars.isVisible = needsWrapping

                // Only the visible row's amount view is animated; the hidden one keeps whatever
                // text it had.
                if (needsWrapping) {
                    binding.lifetimeSupportDollarsWrapped.startDoubleCurrencyAnimation(
                        to = item.lifetimeSupportDollars
                    )
                } else {
                    binding.lifetimeSupportDollars.startDoubleCurrencyAnimation(
                        to = item.lifetimeSupportDollars
                    )
                }

                // Skeleton Stuff
                binding.thisYearDateRangeSkeleton.isGone = true
                // The loaded texts replace the skeleton blocks, which are removed from layout
                // entirely.
                binding.lifetimeStartYearSkeleton.isGone = true
            } else if (item is SchoolEarningsItem.MySupport.Skeleton) {
                // The running count-ups are stopped so their callbacks cannot replace the zero text.
                binding.recentDollars.clearAnimation()
                // Both lifetime views are cleared, because either row may have run the last
                // animation.
                binding.lifetimeSupportDollars.clearAnimation()
                binding.lifetimeSupportDollarsWrapped.clearAnimation()
                // Each amount resets to $0.00 so a recycled holder shows no earlier figures.
                binding.recentDollars.text = currencyFormat.format(0L)
                binding.lifetimeSupportDollars.text = currencyFormat.format(0L)
                binding.lifetimeSupportDollarsWrapped.text = currencyFormat.format(0L)
                // Skeleton Stuff
                binding.thisYearDateRangeSkeleton.isVisible = true
                binding.lifetimeStartYearSkeleton.isVisible = true
                // The one-line row is made invisible, keeping its height under the skeleton, while
                // the two-line row is removed.
                binding.unwrappedYearAndDollars.isInvisible = true
                binding.wrappedYearAndDollars.isGone = true

                // Clears the date range so old dates are not left behind the skeleton.
                binding.thisYearDateRange.text = null
                binding.infoRoot.setOnClickListener(null)
            }
        }

        /**
         * Returns true when the date text plus the amount text, at their paints' sizes, fill the
         * span from the date's left edge to the amount's right edge, less the margin. Before
         * layout both edges are 0, so the check returns true and the two-line row is chosen.
         */
        private fun needsWrapping(date: String, currLifetimeSupport: String, availableSpaceInPx: Float): Boolean {
            val margin = availableSpaceInPx
            // The widths come from each view's own paint, so font size and scale are included.
            val requiredSpace = binding.lifetimeStartDate.paint.measureText(date) +
                binding.lifetimeSupportDollars.paint.measureText(currLifetimeSupport)

            // Example: a span of 300 px with an 8 px margin leaves 292 px; texts measuring 180 and
            // 112 px total 292, which is equal and so wraps.
            return requiredSpace >= binding.lifetimeSupportDollars.right - binding.lifetimeStartDate.left - margin
        }

        private fun emitSupportInfoClick(infoClickRelay: PublishRelay<InfoClick>, view: View) {
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            infoClickRelay.accept(
                InfoClick(
                    type = InfoClickType.MY_SUPPORT,
                    xPosition = viewLocation[0] + (view.width / 2),
                    yPosition = viewLocation[1] + (view.height / 2)
                )
            )
        }
    }

    /**
     * Moments card; the whole card opens the moments list, and its count animates up from 1.
     */
    class MomentsViewHolder(parent: ViewGroup) : EarningsItemViewHolder<MomentsBinding>(
        MomentsBinding.inflate(
            parent.layoutInflater,
            /* parent= */
            parent,
            /* attachToRoot= */
            false
        )
    ) {
        fun bind(
            item: SchoolEarningsItem.Moments,
            momentsRelay: PublishRelay<Unit>,
            infoClickRelay: PublishRelay<InfoClick>
        ) {
            // Started before the views change, so the "see all" link and the count fade in or out
            // with the card's elevation change over 500 ms.
            TransitionManager.beginDelayedTransition(binding.card, ElevationTransitionSet(500L))
            if (item is SchoolEarningsItem.Moments.NonSkeleton) {
                binding.root.setOnClickListener { emitMomentsClick(momentsRelay, it) }
                binding.infoRoot.setOnClickListener { emitMomentsInfoClick(infoClickRelay, it) }
                // The count runs from 1 to the item's total in 500 ms; a total below 1 counts down
                // instead.
                binding.moments.startAnimation(
                    IntValueAnimation(
                        fromValue = 1,
                        toValue = item.moments,
                        animationDuration = 500L
                    ) { int ->
                        binding.moments.text = int.toString()
                    }
                )
                binding.seeAll.isVisible = true
            } else if (item is SchoolEarningsItem.Moments.Skeleton) {
                binding.moments.clearAnimation()
                binding.root.setOnClickListener(null)
                binding.infoRoot.setOnClickListener(null)
                // The skeleton shows a literal 0 after any running count is cancelled.
                binding.moments.text = 0.toString()
                binding.seeAll.isGone = true
            }
        }

        private fun emitMomentsClick(momentsRelay: PublishRelay<Unit>, view: View) {
            momentsRelay.accept(Unit)
        }

        private fun emitMomentsInfoClick(infoClickRelay: PublishRelay<InfoClick>, view: View) {
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            infoClickRelay.accept(
                InfoClick(
                    type = InfoClickType.EARNINGS_MOMENTS,
                    xPosition = viewLocation[0] + (view.width / 2),
                    yPosition = viewLocation[1] + (view.height / 2)
                )
            )
        }
    }

    /**
     * Count-up helper for amount labels. It must be called on a view inside a holder of this
     * class, since it is a protected extension.
     */
    protected fun TextView.startDoubleCurrencyAnimation(
        fromValue: Double = 0.0,
        to: BigDecimal
    ) {
        // A new US-currency format is built per call, so each animation formats with its own
        // instance.
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)
        // The amount is rounded to cents by setScale(2), which throws ArithmeticException if
        // non-zero digits beyond two decimals would be lost; 12.5 becomes 12.50.
        val finalAnimatedValue = to.setScale(2).toDouble()
        // Each frame sets the label to the formatted interpolated value, so a start of 0.0 and an
        // end of 12.50 runs from $0.00 to $12.50 over 500 ms.
        startAnimation(
            DoubleValueAnimation(
                fromValue = fromValue,
                toValue = finalAnimatedValue,
                animationDuration = 500L
            ) { double ->
                text = currencyFormat.format(double)
            }
        )
    }
}
