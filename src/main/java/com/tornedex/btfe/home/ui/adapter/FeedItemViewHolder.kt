/*
 * Binds the home feed's rows: each nested holder inflates one layout binding from its parent and
 * fills it from one HomeFeedItem variant. Data enters through a bind method that the adapter calls
 * with the item and one or more PublishRelay instances. User taps leave the same way, as values
 * accepted on those relays rather than as callbacks. Several cards switch between skeleton, loaded
 * and error states in place, wrapping the visibility changes in
 * TransitionManager.beginDelayedTransition so the next layout pass animates them. Every bind casts
 * binding back to the type inflated in its own constructor, so a bind method must only be called
 * on the holder that inflated that layout.
 */
package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.models.feed.FeedItem
import java.time.Duration
import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.tornedex.btfe.extensions.applyTextAppearance
import com.tornedex.btfe.extensions.createFontSpan
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.extensions.requirecontext.setViewAlpha
import com.tornedex.btfe.extensions.requirecontext.updateConstraints
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.FeaturedBonusOfferListBinding
import com.tornedex.btfe.home.databinding.FeaturedBonusOfferSkeletonsBinding
import com.tornedex.btfe.home.databinding.FeaturedBonusOffersBinding
import com.tornedex.btfe.home.databinding.FeaturedBonusOffersHeaderBinding
import com.tornedex.btfe.home.databinding.FeaturedEarningsBinding
import com.tornedex.btfe.home.databinding.FeaturedEarningsFocusedFundsBinding
import com.tornedex.btfe.home.databinding.FeaturedEmptyBinding
import com.tornedex.btfe.home.databinding.FeaturedFeaturedBinding
import com.tornedex.btfe.home.databinding.FeaturedMessageBinding
import com.tornedex.btfe.home.databinding.FeaturedMonthlyChallengesBinding
import com.tornedex.btfe.home.databinding.FeaturedMustReadUpdateBinding
import com.tornedex.btfe.home.databinding.FeaturedMustReadUpdateSkeletonBinding
import com.tornedex.btfe.home.databinding.FeaturedPersonalizedBinding
import com.tornedex.btfe.home.databinding.FeaturedSkeletonBinding
import com.tornedex.btfe.home.databinding.FeaturedSpacerBinding
import com.tornedex.btfe.home.databinding.FeaturedWhatsNewLegacyBinding
import com.tornedex.btfe.home.databinding.ViewFeaturedHeaderBinding
import com.tornedex.btfe.home.databinding.ViewFeaturedJoinedMonthlyChallengesBinding
import com.tornedex.btfe.home.ui.util.CurvedEdgeDrawable
import com.tornedex.btfe.home.ui.view.BonusOfferItemView
import com.tornedex.btfe.models.ProgressMessage
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.PublishRelay
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.floor
import kotlin.math.max

/**
 * Root of the holder hierarchy; because it is sealed, the adapter can switch over exactly these
 * nested subclasses. The formatters below are created once per holder instance and are only read
 * after construction.
 */
sealed class FeedItemViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
    /**
     * US-locale currency with the locale's default two decimals, e.g. 1234.56 formats as
     * $1,234.56.
     */
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    /**
     * Same US currency format with cents dropped, e.g. 1234.56 formats as $1,235; used for goals
     * and targets.
     */
    val wholeDollarFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US).apply {
        maximumFractionDigits = 0
    }
    /**
     * Short month name and four-digit year; month names follow the default locale because no
     * locale is passed to ofPattern.
     */
    val monthYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM yyyy")

    /**
     * Renders a list of featured bonus offers, building a fresh BonusOfferItemView for each offer
     * on every bind instead of reusing child views.
     */
    internal class BonusOfferViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedBonusOfferListBinding.inflate(parent.layoutInflater, parent, false)) {

        // Rebuilds the offer list from scratch, including when a recycled holder is bound to a
        // different item.
        fun bindBonusOffer(feedItem: HomeFeedItem.BonusOfferList, bonusOfferRelay: PublishRelay<Any>) {
            // The cast holds because this holder's constructor inflated
            // FeaturedBonusOfferListBinding.
            val binding = binding as FeaturedBonusOfferListBinding
            // A recycled holder still contains the previous item's offer views, so they are
            // cleared before the new ones are added.
            binding.bonusOffers.removeAllViews()

            // Running maximum of measured offer heights, reset to zero at the start of each bind.
            var maxViewHeight = 0
            // Entries that are not FeedItem.FeaturedBonus are skipped; if none remain, the
            // container stays empty and its minimum height keeps its previous value.
            feedItem.feedItemList.filterIsInstance<FeedItem.FeaturedBonus>().forEach { item ->
                val bonusOfferView = BonusOfferItemView(binding.root.context)
                bonusOfferView.setOnBonusOfferClickListener {
                    // The click sends the clicked offer paired with its whole list item, so the
                    // receiver gets both the offer and the feed row it came from.
                    bonusOfferRelay.accept(FeaturedFeedItemWithProduct(item, feedItem))
                }
                // Days left until the expiration date, with the fraction of the last day.
                val timeRemaining = item.expirationDate
                    ?.let { Duration.between(ZonedDateTime.now(), it).toMinutes() / MINUTES_PER_DAY }
                    ?: 0.0

                // With no expiration date, timeRemaining falls back to 0.0 and would select the
                // expired string, but the visibility check hides the status in that case.
                bonusOfferView.viewBinding.bonusOfferStatus.apply {
                    visibility = if (item.isExpiring && item.expirationDate != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    val hoursRemainingRoundedUp = floor(timeRemaining) + 1
                    // The rounded value as an Int, passed both as the plural quantity and as the
                    // format argument.
                    val daysRemainingRoundedUp = hoursRemainingRoundedUp.toInt()
                    // Worked cases: 36 hours left gives 2160 minutes / 1440 = 1.5, floor plus one
                    // = 2.0, so the plural string shows 2. 20 hours left gives 0.83, which becomes
                    // 1.0 and selects the last-day string. Any time at or past expiry gives zero
                    // or less and selects the expired string.
                    text = if (timeRemaining <= 0) {
                        bonusOfferView.resources.getString(R.string.bonus_offer_days_expired)
                    } else if (hoursRemainingRoundedUp < 2) {
                        bonusOfferView.resources.getString(R.string.bonus_offer_days_last_day)
                    } else {
                        bonusOfferView.resources.getQuantityString(
                            R.plurals.bonus_offer_days_time_remaining,
                            daysRemainingRoundedUp,
                            daysRemainingRoundedUp
                        )
                    }
                    // The tint is applied on every bind, even when the status is hidden.
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(bonusOfferView.context, R.color.feed_item_offer_expiring_background)
                    )
                }
                bonusOfferView.viewBinding.title.text = item.title
                // Glide.with on the view ties the request to that view's lifecycle; centerCrop
                // fills the image view and trims the overflow.
                Glide.with(bonusOfferView.viewBinding.root)
                    .load(item.imageUrl)
                    .centerCrop()
                    .into(bonusOfferView.viewBinding.image)

                // Keep the container at least as tall as the tallest offer view added so far.
                val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // An unspecified spec lets the view report its natural size before it is attached,
                // so its height is known before the container lays it out.
                bonusOfferView.measure(unspecifiedSpec, unspecifiedSpec)
                val bonusOfferViewHeight = bonusOfferView.measuredHeight
                maxViewHeight = max(maxViewHeight, bonusOfferViewHeight)
                binding.bonusOffers.addView(bonusOfferView)
                // Assigned after every add, so the final value is the tallest height among all
                // offers in this bind.
                binding.bonusOffers.minimumHeight = maxViewHeight
            }
        }

        private companion object {
            /**
             * Minutes in one day, 1440, declared as a Double so that dividing the Long minute
             * count yields a fractional day count.
             */
            const val MINUTES_PER_DAY = 60.0 * 24
        }
    }

    /**
     * Shows the bonus offer skeleton layout only; it has no bind method and no listeners.
     */
    internal class UnspecifiedViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedBonusOfferSkeletonsBinding.inflate(parent.layoutInflater, parent, false))

    /**
     * Header row for the bonus offers section; its view-all button emits on the relay.
     */
    internal class BonusOffersViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedBonusOffersHeaderBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bindBonusOffers(bonusOffersRelay: PublishRelay<Any>) {
            (binding as FeaturedBonusOffersHeaderBinding).viewAllButton.setOnClickListener {
                // Unit carries no data; the subscriber only learns that the button was tapped.
                bonusOffersRelay.accept(Unit)
            }
        }
    }

    /**
     * Tappable bonus offers row whose touch target emits Unit, the same signal as the header's
     * view-all button.
     */
    internal class BonusOffersButtonViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedBonusOffersBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bindBonusOffersButton(bonusOffersRelay: PublishRelay<Any>) {
            (binding as FeaturedBonusOffersBinding).touchTarget.setOnClickListener {
                bonusOffersRelay.accept(Unit)
            }
        }
    }

    /**
     * Earnings banner card that swaps between a skeleton and the loaded school earnings, including
     * a banner text with a styled section and a focused fund image.
     */
    internal class SchoolEarningsBannerViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedEarningsFocusedFundsBinding.inflate(parent.layoutInflater, parent, false)) {

        fun bind(
            feedItem: HomeFeedItem.Earnings,
            schoolEarningsLongClickRelay: PublishRelay<Any>,
            schoolEarningsRelay: PublishRelay<Any>
        ) {
            // Skeleton is matched by equality and NonSkeleton by type; the two branches cover both
            // Earnings variants.
            when (feedItem) {
                is HomeFeedItem.Earnings.NonSkeleton -> showEarnings(feedItem, schoolEarningsLongClickRelay, schoolEarningsRelay)
                HomeFeedItem.Earnings.Skeleton -> showSkeleton()
            }
        }

        /**
         * Fills the loaded card and wires the taps: a click emits the school, and a long click
         * emits the user and consumes the event.
         */
        internal fun showEarnings(
            feedItem: HomeFeedItem.Earnings.NonSkeleton,
            schoolEarningsLongClickRelay: PublishRelay<Any>,
            schoolEarningsRelay: PublishRelay<Any>
        ) {
            val binding = binding as FeaturedEarningsFocusedFundsBinding
            val context = binding.root.context

            // Hide the skeleton card.
            binding.apply {
                // These are hidden before the transition begins, so they are part of its captured
                // start state; only the changes made after beginDelayedTransition are animated.
                skeletonGroup.isVisible = false
                bannerSkeleton.isVisible = false

                // Begin showing the loaded card.
                TransitionManager.beginDelayedTransition(earningsCardRoot)
                dataLoadedGroup.isVisible = true
                bannerText.isVisible = true

                schoolName.text = feedItem.school.name
                // Both dates must be ISO zoned date-time strings; otherwise ZonedDateTime.parse
                // throws DateTimeParseException and the bind fails at this point.
                schoolYearDateRange.text = context.getString(
                    R.string.earnings_card_date_range,
                    monthYearFormatter.format(ZonedDateTime.parse(feedItem.school.earnings.startDate)),
                    monthYearFormatter.format(ZonedDateTime.parse(feedItem.school.earnings.endDate))
                )
                // Progress keeps cents while the goal drops them, e.g. $1,234.56 against a $5,000
                // goal.
                schoolEarningsProgress.text = currencyFormat.format(feedItem.school.earnings.progressInDollars)
                schoolEarningsGoal.text = context.getString(
                    R.string.earnings_card_goal_format,
                    wholeDollarFormat.format(feedItem.school.earnings.goalInDollars)
                )
                // The styling is applied to a SpannableString copy of the banner text, with
                // bannerBoldSection selecting what receives the bold footnote style and bold font.
                val spannableBannerText = SpannableString(feedItem.bannerText)
                spannableBannerText.applyTextAppearance(
                    context,
                    feedItem.bannerBoldSection,
                    com.tornedex.btfe.R.style.AppText_FootnoteBold,
                    com.tornedex.btfe.R.font.bold,
                )
                // BufferType.SPANNABLE keeps the styled spans in the TextView's text.
                bannerText.setText(spannableBannerText, TextView.BufferType.SPANNABLE)
                binding.earningsCardRoot.setOnClickListener {
                    schoolEarningsRelay.accept(feedItem.school)
                }
                binding.earningsCardRoot.setOnLongClickListener {
                    schoolEarningsLongClickRelay.accept(feedItem.user)
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return@setOnLongClickListener true
                }
                // If no drawable comes back, the image keeps whatever it showed before this bind.
                ContextCompat.getDrawable(context, feedItem.focusedFundImageResId)?.let {
                    focusedFundImage.setImageDrawable(it)
                }
            }
        }

        /**
         * Returns the card to its placeholder state and drops both listeners, so the skeleton
         * ignores taps.
         */
        internal fun showSkeleton() {
            val binding = binding as FeaturedEarningsFocusedFundsBinding
            binding.apply {
                // Hide the loaded card content
                dataLoadedGroup.isVisible = false
                bannerText.isVisible = false

                // Begin showing the skeleton card.
                TransitionManager.beginDelayedTransition(earningsCardRoot)
                skeletonGroup.isVisible = true
                bannerSkeleton.isVisible = true
                // Without clearing these, a recycled holder would keep emitting the previously
                // bound school and user.
                earningsCardRoot.setOnClickListener(null)
                earningsCardRoot.setOnLongClickListener(null)
            }
        }
    }

    /**
     * Error row whose refresh action emits Unit on the relay.
     */
    internal class RefreshViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedEmptyBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bindRefresh(refreshRelay: PublishRelay<Any>) {
            (binding as FeaturedEmptyBinding).feedErrorView.setOnRefreshClickListener {
                refreshRelay.accept(Unit)
            }
        }
    }

    /**
     * Featured card with an optional action button, an optional retailer badge and a colored pill.
     */
    internal class ActionItemViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedFeaturedBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bindActionItem(
            feedItem: HomeFeedItem.Featured,
            actionRelay: PublishRelay<Any>,
            learnMoreRelay: PublishRelay<Any>
        ) {
            val binding = binding as FeaturedFeaturedBinding
            val item = feedItem.feedItem

            // A null action hides both the button and its divider, and the button text below is
            // set to null.
            binding.actionButton.isGone = item.action == null
            binding.actionDivider.isGone = item.action == null
            binding.actionButton.text = item.action?.getActionText()

            // The action button and the rest of the card send the same payload to different
            // relays, so the subscriber tells the two taps apart only by relay.
            binding.actionButton.setOnClickListener {
                actionRelay.accept(FeaturedFeedItemWithProduct(item, feedItem))
            }
            binding.root.setOnClickListener {
                learnMoreRelay.accept(FeaturedFeedItemWithProduct(item, feedItem))
            }
            binding.title.text = item.title
            binding.description.text = item.detail
            // Learn more stays visible if either longDescription or finePrint has text; it is
            // hidden only when both are null or blank.
            binding.learnMore.isGone = item.longDescription.isNullOrBlank() && item.finePrint.isNullOrBlank()
            binding.container.updateConstraints {
                // The image card's top aligns with the retailer card when an icon URL exists, and
                // with the title otherwise.
                connect(R.id.imageCard, ConstraintSet.TOP, if (item.retailerIconUrl == null) R.id.title else R.id.retailerCard, ConstraintSet.TOP)
            }
            // Visibility follows the same null check as the constraint above, so the image is
            // never anchored to a hidden retailer card.
            binding.retailerCard.isVisible = item.retailerIconUrl != null
            binding.retailerCard.contentDescription = item.retailerName
            Glide.with(binding.root).load(item.retailerIconUrl).into(binding.retailerIcon)
            Glide.with(binding.root).load(item.imageUrl).centerCrop().into(binding.image)
            binding.pill.isVisible = feedItem.showPill
            // pillColor is used directly as a color value rather than as a resource id.
            binding.pill.backgroundTintList = ColorStateList.valueOf(feedItem.pillColor)
            binding.pill.text = feedItem.pillText
        }
    }

    /**
     * Section header row that only sets its text.
     */
    internal class FeedHeaderViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(ViewFeaturedHeaderBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bindHeader(feedItem: HomeFeedItem.Header) {
            val binding = binding as ViewFeaturedHeaderBinding
            binding.header.text = feedItem.headerText
        }
    }

    /**
     * Joined monthly challenge card with an animated progress bar and a confetti burst. The holder
     * is the confetti animator's listener so that it can report when the burst ends.
     */
    internal class MonthlyChallengeViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(
        ViewFeaturedJoinedMonthlyChallengesBinding.inflate(parent.layoutInflater, parent, false)
    ), Animator.AnimatorListener {

        /**
         * Assigned in bindMonthlyChallenge before this holder is registered as an animator
         * listener, so onAnimationEnd can only run after it is set.
         */
        private lateinit var monthlyChallengesConfettiCompleteRelay: PublishRelay<Any>
        /**
         * Holds -1 until the first bind; afterwards it holds the id of the most recently bound
         * challenge, which onAnimationEnd reports.
         */
        private var challengeId = -1

        fun bind(
            feedItem: HomeFeedItem.JoinedMonthlyChallenges,
            joinedMonthlyChallengesRelay: PublishRelay<Any>,
            monthlyChallengesConfettiCompleteRelay: PublishRelay<Any>
        ) {
            // Only NonSkeleton is bound; any other variant leaves the views as the previous bind
            // left them.
            if (feedItem is HomeFeedItem.JoinedMonthlyChallenges.NonSkeleton) {
                bindMonthlyChallenge(
                    feedItem = feedItem,
                    monthlyChallengesRelay = joinedMonthlyChallengesRelay,
                    confettiRelay = monthlyChallengesConfettiCompleteRelay
                )
            }
        }

        fun bindMonthlyChallenge(
            feedItem: HomeFeedItem.JoinedMonthlyChallenges.NonSkeleton,
            monthlyChallengesRelay: PublishRelay<Any>,
            confettiRelay: PublishRelay<Any>
        ) {
            val binding = binding as ViewFeaturedJoinedMonthlyChallengesBinding

            // Kept in fields because onAnimationEnd runs later and has no access to the bind
            // arguments.
            monthlyChallengesConfettiCompleteRelay = confettiRelay
            challengeId = feedItem.challengeId

            // Starts a transition so the text and visibility changes below animate on the next
            // layout.
            TransitionManager.beginDelayedTransition(binding.cardRoot)
            binding.title.text = feedItem.titleText
            binding.body.text = feedItem.bodyText
            // The status pill shows only when statusMessage has non-blank text.
            if (feedItem.statusMessage.isNullOrBlank().not()) {
                binding.status.apply {
                    isVisible = true
                    text = feedItem.statusMessage
                }
            } else {
                binding.status.isVisible = false
            }
            binding.progressBar.progressIndicators = feedItem.rewardThresholdList
            binding.progressBar.setTrackRadius(TRACK_RADIUS)
            binding.progressBar.maxProgress = feedItem.maximumProgress.toInt()
            // Progress values are truncated to Int, e.g. previousProgress 3.0 and currentProgress
            // 4.9 animate from 3 to 4.
            binding.progressBar.animateToProgress(
                feedItem.previousProgress.toInt(),
                feedItem.currentProgress.toInt()
            )
            binding.cardRoot.contentDescription = feedItem.contentDescription
            // The start marker shows only at exactly zero progress.
            binding.progressStart.isVisible = feedItem.currentProgress == 0.0
            binding.cardRoot.setOnClickListener {
                monthlyChallengesRelay.accept(feedItem.challengeId)
            }
            // A long press is consumed and triggers nothing.
            binding.cardRoot.setOnLongClickListener {
                return@setOnLongClickListener true
            }
            Glide.with(binding.root).load(feedItem.monthlyChallengesImage).into(binding.monthlyImage)
            // The isAnimating guard keeps a rebind during playback from restarting the burst. When
            // the burst does start, this holder is added as a listener and the view is set to half
            // alpha first.
            if (feedItem.showConfetti && binding.confettiBurst.isAnimating.not()) {
                binding.confettiBurst.addAnimatorListener(this)
                binding.confettiBurst.setViewAlpha(0.5f)
                binding.confettiBurst.playAnimation()
            }
            val context = binding.root.context
            // At or above the maximum, the status uses the green completed pill; otherwise it uses
            // the red pill. For example, current 10.0 against maximum 10.0 counts as complete.
            if (feedItem.currentProgress >= feedItem.maximumProgress) {
                binding.status.setTextColor(context.getColor(com.tornedex.btfe.R.color.text_success_green))
                binding.status.background = AppCompatResources.getDrawable(
                    context,
                    com.tornedex.btfe.R.drawable.background_pill_button_monthly_challenges_completed
                )
            } else {
                binding.status.setTextColor(context.getColor(com.tornedex.btfe.R.color.text_attention_red_3))
                binding.status.background = AppCompatResources.getDrawable(
                    context,
                    com.tornedex.btfe.R.drawable.background_pill_button_monthly_challenges
                )
            }
        }

        /**
         * Cancel, repeat and start need no handling; only the end is reported.
         */
        override fun onAnimationCancel(animation: Animator) {
        }
        /**
         * Emits the id of the most recently bound challenge once the confetti finishes.
         */
        override fun onAnimationEnd(animation: Animator) {
            monthlyChallengesConfettiCompleteRelay.accept(challengeId)
        }
        override fun onAnimationRepeat(animation: Animator) {
        }
        override fun onAnimationStart(animation: Animator) {
        }

        companion object {
            /**
             * Passed unchanged to setTrackRadius on every bind.
             */
            private const val TRACK_RADIUS = 8
        }
    }

    /**
     * Legacy school earnings card with a progress bar, a milestone badge placed against the fill
     * edge, and a my-earnings button showing the user's lifetime total.
     */
    internal class SchoolEarningsCardViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedEarningsBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bind(
            feedItem: HomeFeedItem.LegacyEarnings,
            myEarningsRelay: PublishRelay<Any>,
            schoolEarningsLongClickRelay: PublishRelay<Any>,
            schoolEarningsRelay: PublishRelay<Any>
        ) {
            // Skeleton is matched by equality and NonSkeleton by type; each branch sets the
            // listeners and the skeleton visibility itself.
            when (feedItem) {
                HomeFeedItem.LegacyEarnings.Skeleton -> showBadgeHidden()
                is HomeFeedItem.LegacyEarnings.NonSkeleton -> bindLegacyEarnings(
                    schoolEarningsRelay,
                    feedItem,
                    schoolEarningsLongClickRelay,
                    myEarningsRelay
                )
            }
        }

        /**
         * Puts the card into its skeleton state and collapses or hides the badge.
         */
        private fun showBadgeHidden() {
            val binding = binding as FeaturedEarningsBinding

            // Drop all click listeners and show the skeleton UI.
            binding.cardView.setOnClickListener(null)
            binding.cardView.setOnLongClickListener(null)
            // Passing null to setOnClickListener does not make the view non-clickable, so
            // clickable is also cleared explicitly.
            binding.cardView.isClickable = false
            binding.myEarnings.setOnClickListener(null)
            binding.myEarnings.isClickable = false
            setSkeletonVisible(true)

            // A shown badge keeps its space; otherwise it is removed from the layout.
            binding.badge.visibility = if (binding.badge.isVisible) View.INVISIBLE else View.GONE
        }

        /**
         * Builds the my-earnings label with the formatted lifetime total styled bold and in the
         * red attention color.
         */
        internal fun buildBadgeText(context: Context, feedItem: HomeFeedItem.LegacyEarnings.NonSkeleton): SpannableString {
            val string = context.getString(
                R.string.earnings_card_button,
                currencyFormat.format(feedItem.user.earnings.lifetimeTotal),
                monthYearFormatter.format(feedItem.user.joined)
            )
            // The span range comes from searching the final string for the first occurrence of the
            // formatted amount; e.g. if $12.50 starts at index 14, the span covers 14 up to 20.
            val startIndex = string.indexOf(currencyFormat.format(feedItem.user.earnings.lifetimeTotal))
            val endIndex = startIndex + currencyFormat.format(feedItem.user.earnings.lifetimeTotal).length
            val typeface = createFontSpan(context, com.tornedex.btfe.R.font.bold)
            val colorText = ForegroundColorSpan(context.getColor(com.tornedex.btfe.R.color.text_attention_red_2))
            val spannedString = SpannableString(string)
            // Both spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either boundary later
            // does not take on the style.
            spannedString.setSpan(typeface, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannedString.setSpan(colorText, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannedString
        }

        /**
         * Maps every ProgressMessage to a pair of color resource ids: first the dark text color,
         * then the light background color. Because the when is exhaustive, a new enum value will
         * not compile until it is mapped here.
         */
        internal fun badgeColors(milestone: ProgressMessage): Pair<Int, Int> = when(milestone) {
            ProgressMessage.NEW_SCHOOL_YEAR,
            ProgressMessage.BE_THE_FIRST,
            ProgressMessage.KEEP_SCANNING,
            ProgressMessage.EVERY_BOX_TOPS,
            ProgressMessage.ALMOST_HALF,
            ProgressMessage.GREAT_JOB,
            ProgressMessage.WE_CAN_ACHIEVE,
            ProgressMessage.CLOSE_TO_GOAL -> com.tornedex.btfe.R.color.text_pleasant_purple to com.tornedex.btfe.R.color.text_pleasant_purple_light
            ProgressMessage.GOAL_MET,
            ProgressMessage.GOAL_EXCEEDED -> com.tornedex.btfe.R.color.text_attention_red_3 to com.tornedex.btfe.R.color.text_attention_red_3_light
        }

        /**
         * Only GOAL_EXCEEDED uses targetEarnings, formatted in whole dollars, e.g. 5000 becomes
         * $5,000.
         */
        internal fun progressText(context: Context, milestone: ProgressMessage, targetEarnings: BigDecimal): String = when(milestone) {
            ProgressMessage.NEW_SCHOOL_YEAR -> context.getString(R.string.earnings_card_progress_new_school_year)
            ProgressMessage.BE_THE_FIRST -> context.getString(R.string.earnings_card_progress_be_the_first_to_earn)
            ProgressMessage.KEEP_SCANNING -> context.getString(R.string.earnings_card_progress_keep_on_earning)
            ProgressMessage.EVERY_BOX_TOPS -> context.getString(R.string.earnings_card_progress_every_scan_gets_us_closer)
            ProgressMessage.ALMOST_HALF -> context.getString(R.string.earnings_card_progress_almost_half_way_there)
            ProgressMessage.GREAT_JOB -> context.getString(R.string.earnings_card_progress_great_work_everyone)
            ProgressMessage.WE_CAN_ACHIEVE -> context.getString(R.string.earnings_card_progress_we_can_do_it)
            ProgressMessage.CLOSE_TO_GOAL -> context.getString(R.string.earnings_card_progress_we_are_so_close)
            ProgressMessage.GOAL_MET -> context.getString(R.string.earnings_card_progress_we_did_it)
            ProgressMessage.GOAL_EXCEEDED -> context.getString(R.string.earnings_card_progress_goal_achieved, wholeDollarFormat.format(targetEarnings))
        }

        /**
         * Defers badge placement until the progress bar has a width. setProgressReturn is the
         * filled fraction of the bar, and lightColor is the badge background color.
         */
        internal fun positionBadge(context: Context, lightColor: Int, setProgressReturn: Float) {
            val binding = binding as FeaturedEarningsBinding

            // Position the badge once the progress bar has been laid out.
            binding.schoolEarningsProgress.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Removed on the first call, so each positionBadge call places the badge once
                    // rather than on every later layout.
                    view.removeOnLayoutChangeListener(this)

                    // Example: a width of 300 px and a fraction of 0.5 give progressInPixels 150;
                    // with a 16 px start margin and dpToPx(3) yielding 6, availableSpace is 160.
                    val progressWidth = binding.schoolEarningsProgress.width.toFloat()
                    val progressInPixels = setProgressReturn * progressWidth
                    val marginStart = (binding.schoolEarningsProgress.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
                    val availableSpace = marginStart + progressInPixels - context.dpToPx(3)

                    // A badge narrower than the available space sits over the filled part and ends
                    // near the fill edge. A wider badge starts just past the fill edge and extends
                    // over the empty track.
                    if (binding.badge.width < availableSpace.toInt()) {
                        // Place the badge at the end of the progress.
                        binding.earningsRoot.updateConstraints {
                            connect(R.id.badge, ConstraintSet.END, R.id.schoolEarningsProgress, ConstraintSet.END)
                            // The opposite side is cleared so the badge is anchored on one side
                            // only; otherwise both constraints would apply at once.
                            clear(R.id.badge, ConstraintSet.START)
                        }

                        // The final CurvedEdgeDrawable flag differs between the branches: false
                        // here and true in the start-anchored branch.
                        binding.badge.background = CurvedEdgeDrawable(context, lightColor, false)

                        // Apply a side-based margin.
                        val margin = progressWidth - progressInPixels + context.dpToPx(2)
                        binding.badge.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            this.marginEnd = margin.toInt()
                        }
                    } else {
                        // Place the badge at the beginning of the progress.
                        binding.earningsRoot.updateConstraints {
                            connect(R.id.badge, ConstraintSet.START, R.id.schoolEarningsProgress, ConstraintSet.START)
                            clear(R.id.badge, ConstraintSet.END)
                        }

                        binding.badge.background = CurvedEdgeDrawable(context, lightColor, true)

                        // Apply a side-based margin.
                        val margin = progressInPixels + context.dpToPx(2)
                        binding.badge.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            this.marginStart = margin.toInt()
                        }
                    }
                }
            })
        }

        /**
         * isInvisible keeps both groups in the layout, so swapping them does not change the card's
         * size; ChangeBounds animates any bounds that do change.
         */
        internal fun setSkeletonVisible(visible: Boolean) {
            val binding = binding as FeaturedEarningsBinding

            TransitionManager.beginDelayedTransition(binding.earningsRoot, ChangeBounds())
            binding.notSkeletonsGroup.isInvisible = visible
            binding.skeletonGroup.isInvisible = visible.not()
        }

        /**
         * Wires three listeners, fills the text and progress, and then reveals the content.
         */
        internal fun bindLegacyEarnings(
            schoolEarningsRelay: PublishRelay<Any>,
            feedItem: HomeFeedItem.LegacyEarnings.NonSkeleton,
            schoolEarningsLongClickRelay: PublishRelay<Any>,
            myEarningsRelay: PublishRelay<Any>
        ) {
            val binding = binding as FeaturedEarningsBinding
            val context = binding.root.context
            binding.cardView.setOnClickListener {
                schoolEarningsRelay.accept(feedItem.school)
            }
            binding.cardView.setOnLongClickListener {
                schoolEarningsLongClickRelay.accept(feedItem.user)
                return@setOnLongClickListener true
            }
            binding.myEarnings.setOnClickListener {
                myEarningsRelay.accept(feedItem.user)
            }

            binding.schoolName.text = feedItem.school.name
            binding.schoolEarningsProgress.setTrackColor(context.getColor(feedItem.trackColor))
            binding.schoolEarningsProgress.setMax(feedItem.trackMax)
            binding.schoolEarningsProgress.setProgress(feedItem.trackProgress)
            binding.schoolEarnings.text = currencyFormat.format(feedItem.school.earnings.progressInDollars)

            // With no milestone, this bind leaves the badge text, color and position untouched.
            feedItem.milestoneType?.let {
                binding.badge.text = progressText(context, it, feedItem.school.earnings.goalInDollars)
                val (darkColor, lightColor) = badgeColors(it)
                binding.badge.setTextColor(context.getColor(darkColor))
                // The fraction is trackProgress divided by trackMax as a Float, e.g. 40 of 100
                // gives 0.4.
                positionBadge(context, lightColor, feedItem.trackProgress.toFloat() / feedItem.trackMax)
            }
            binding.schoolEarningsGoal.text = context.getString(R.string.earnings_card_goal, wholeDollarFormat.format(feedItem.school.earnings.goalInDollars))
            binding.schoolEarningsDateRange.text = context.getString(
                R.string.earnings_card_date_range,
                monthYearFormatter.format(ZonedDateTime.parse(feedItem.school.earnings.startDate)),
                monthYearFormatter.format(ZonedDateTime.parse(feedItem.school.earnings.endDate))
            )
            binding.myEarnings.text = buildBadgeText(context, feedItem)

            // The content is revealed only after every field above has been set.
            setSkeletonVisible(false)

            // Reflect the internal state of the badge's visibility.
            binding.badge.isVisible = feedItem.isBadgeVisible
        }

        companion object {
        }
    }

    /**
     * Message card with an optional action and learn more; its image is loaded at original size
     * and then center-cropped.
     */
    internal class ActionCardViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedMessageBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bindActionCard(
            feedItem: HomeFeedItem.Message,
            actionRelay: PublishRelay<Any>,
            learnMoreRelay: PublishRelay<Any>
        )  {
            val binding = binding as FeaturedMessageBinding
            val item = feedItem.feedItem

            binding.actionButton.isGone = item.action == null
            binding.actionDivider.isGone = item.action == null
            binding.actionButton.text = item.action?.getActionText()
            binding.actionButton.setOnClickListener {
                actionRelay.accept(FeaturedFeedItemWithProduct(item, feedItem))
            }
            binding.root.setOnClickListener {
                learnMoreRelay.accept(FeaturedFeedItemWithProduct(item, feedItem))
            }
            binding.title.text = item.title
            binding.description.text = item.detail
            // Learn more is hidden only when both finePrint and longDescription are null or blank.
            binding.learnMore.isGone = item.finePrint.isNullOrBlank() && item.longDescription.isNullOrBlank()
            // Target.SIZE_ORIGINAL makes Glide decode at the source's full size instead of the
            // view's size.
            Glide.with(binding.root)
                .load(item.imageUrl)
                .override(Target.SIZE_ORIGINAL)
                .centerCrop()
                .into(binding.image)
        }
    }

    /**
     * Monthly challenge invite card with four states: hidden, loaded, server error and skeleton.
     */
    internal class MonthlyChallengesCardViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedMonthlyChallengesBinding.inflate(parent.layoutInflater, parent, false)) {

        fun bind(
            feedItem: HomeFeedItem.MonthlyChallenges,
            joinMonthlyChallengeRelay: PublishRelay<Any>,
            refreshRelay: PublishRelay<Any>
        ) {
            // Each visible state sets all three content groups (skeleton, loaded data and error)
            // itself, so switching between states in any order leaves exactly one group shown.
            when (feedItem) {
                is HomeFeedItem.MonthlyChallenges.Invalid -> hideCard()
                is HomeFeedItem.MonthlyChallenges.NonSkeleton -> showChallenge(feedItem, joinMonthlyChallengeRelay)
                is HomeFeedItem.MonthlyChallenges.ServerError -> showServerError(refreshRelay)
                is HomeFeedItem.MonthlyChallenges.Skeleton -> showSkeleton()
            }
        }

        fun hideCard() {
            val binding = binding as FeaturedMonthlyChallengesBinding
            binding.monthlyChallengesCardRoot.isVisible = false
        }

        fun showChallenge(feedItem: HomeFeedItem.MonthlyChallenges.NonSkeleton, joinMonthlyChallengeRelay: PublishRelay<Any>) {
            val binding = binding as FeaturedMonthlyChallengesBinding

            binding.monthlyChallengesCardRoot.isVisible = true
            binding.skeletonGroup.isVisible = false
            binding.serverErrorView.isVisible = false

            TransitionManager.beginDelayedTransition(binding.monthlyChallengesCardRoot)
            binding.dataLoadedGroup.isVisible = true
            binding.monthlyChallengesCard.setBackgroundColor(
                binding.root.context.getColor(com.tornedex.btfe.R.color.brand_eggplant_light)
            )
            binding.monthlyChallengesTitle.text = feedItem.titleText
            binding.monthlyChallengesBody.text = feedItem.bodyText
            binding.monthlyChallengesPill.text = feedItem.callToActionText
            // While loading, a spinner replaces the call-to-action text and taps are ignored.
            if (feedItem.isLoading) {
                // Keep the pill's width while the spinner replaces its text.
                binding.monthlyChallengesPill.minWidth = binding.monthlyChallengesPill.width
                // If the pill was never laid out, its width is 0 and no minimum width is kept.
                binding.monthlyChallengesPill.text = ""
            }
            binding.monthlyChallengesPillSpinner.isVisible = feedItem.isLoading
            binding.monthlyChallengesCardRoot.setOnClickListener {
                // The check reads the feedItem captured at bind time, so it reflects that bind's
                // loading state.
                if (!feedItem.isLoading) {
                    joinMonthlyChallengeRelay.accept(feedItem.challengeId)
                }
            }
            // A long press is consumed and does nothing.
            binding.monthlyChallengesCardRoot.setOnLongClickListener {
                return@setOnLongClickListener true
            }
            binding.monthlyChallengesCardRoot.foreground = ContextCompat.getDrawable(
                binding.root.context,
                com.tornedex.btfe.R.drawable.foreground_ripple_black
            )
            Glide.with(binding.root).load(feedItem.monthlyChallengesJoinImage).into(binding.joinMonthlyChallengesImage)
        }

        /**
         * Error state in which only the refresh action stays active.
         */
        fun showServerError(refreshRelay: PublishRelay<Any>) {
            val binding = binding as FeaturedMonthlyChallengesBinding

            binding.monthlyChallengesCardRoot.isVisible = true
            binding.skeletonGroup.isVisible = false
            binding.dataLoadedGroup.isVisible = false

            TransitionManager.beginDelayedTransition(binding.monthlyChallengesCardRoot)
            binding.serverErrorView.isVisible = true
            binding.serverErrorView.setOnRefreshClickListener {
                refreshRelay.accept(Unit)
            }
            // Ripple foregrounds are removed from both the card and its root, so the error state
            // shows no touch feedback.
            binding.monthlyChallengesCard.foreground = null
            binding.monthlyChallengesCardRoot.foreground = null
            binding.monthlyChallengesCardRoot.setOnClickListener(null)
            binding.monthlyChallengesCardRoot.setOnLongClickListener(null)
        }

        /**
         * Placeholder state with a white background and a ripple foreground but no listeners.
         */
        fun showSkeleton() {
            val binding = binding as FeaturedMonthlyChallengesBinding

            binding.monthlyChallengesCardRoot.isVisible = true
            binding.dataLoadedGroup.isVisible = false
            binding.serverErrorView.isVisible = false

            TransitionManager.beginDelayedTransition(binding.monthlyChallengesCardRoot)
            binding.skeletonGroup.isVisible = true
            binding.monthlyChallengesCard.setBackgroundColor(
                binding.root.context.getColor(com.tornedex.btfe.R.color.white)
            )
            binding.monthlyChallengesCardRoot.foreground = ContextCompat.getDrawable(
                binding.root.context,
                com.tornedex.btfe.R.drawable.foreground_ripple_black
            )
            binding.monthlyChallengesCardRoot.setOnClickListener(null)
            binding.monthlyChallengesCardRoot.setOnLongClickListener(null)
        }
    }

    /**
     * Must-read skeleton layout with no bind method.
     */
    internal class SkeletonViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedMustReadUpdateSkeletonBinding.inflate(parent.layoutInflater, parent, false))

    /**
     * Must-read update card with an action and card taps, but without the learn more toggle or the
     * retailer badge.
     */
    internal class ActionFeedViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedMustReadUpdateBinding.inflate(parent.layoutInflater, parent, false)) {

        fun bindActionFeed(
            feedItem: HomeFeedItem.MustReadUpdate,
            actionRelay: PublishRelay<Any>,
            learnMoreRelay: PublishRelay<Any>
        ) {
            val binding = binding as FeaturedMustReadUpdateBinding
            val item = feedItem.feedItem

            binding.actionButton.isGone = item.action == null
            binding.actionDivider.isGone = item.action == null
            binding.actionButton.text = item.action?.getActionText()
            binding.actionButton.setOnClickListener {
                actionRelay.accept(FeaturedFeedItemWithProduct(item, feedItem))
            }
            binding.root.setOnClickListener {
                learnMoreRelay.accept(FeaturedFeedItemWithProduct(item, feedItem))
            }
            binding.title.text = item.title
            binding.description.text = item.detail
            Glide.with(binding.root).load(item.imageUrl).centerCrop().into(binding.image)
        }
    }

    /**
     * Personalized card using the same logic as ActionItemViewHolder, without the pill.
     */
    internal class FeedCardViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedPersonalizedBinding.inflate(parent.layoutInflater, parent, false)) {

        fun bindFeedCard(
            feedItem: HomeFeedItem.Personalized,
            actionRelay: PublishRelay<Any>,
            learnMoreRelay: PublishRelay<Any>
        ) {
            val binding = binding as FeaturedPersonalizedBinding
            val item = feedItem.feedItem

            binding.actionButton.isGone = item.action == null
            binding.actionDivider.isGone = item.action == null
            binding.actionButton.text = item.action?.getActionText()
            binding.actionButton.setOnClickListener {
                actionRelay.accept(FeaturedFeedItemWithProduct(item, feedItem))
            }
            binding.root.setOnClickListener {
                learnMoreRelay.accept(FeaturedFeedItemWithProduct(item, feedItem))
                }
            binding.title.text = item.title
            binding.description.text = item.detail
            binding.learnMore.isGone = item.longDescription.isNullOrBlank() && item.finePrint.isNullOrBlank()
            binding.container.updateConstraints {
                connect(R.id.imageCard, ConstraintSet.TOP, if (item.retailerIconUrl == null) R.id.title else R.id.retailerCard, ConstraintSet.TOP)
            }
            binding.retailerCard.isVisible = item.retailerIconUrl != null
            binding.retailerCard.contentDescription = item.retailerName
            Glide.with(binding.root).load(item.retailerIconUrl).into(binding.retailerIcon)
            Glide.with(binding.root).load(item.imageUrl).centerCrop().into(binding.image)
        }
    }

    /**
     * General loading skeleton with no bind method.
     */
    internal class LoadingViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedSkeletonBinding.inflate(parent.layoutInflater, parent, false))

    /**
     * Spacer row that carries no data.
     */
    internal class DividerViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedSpacerBinding.inflate(parent.layoutInflater, parent, false))

    /**
     * Legacy what's new row whose touch target emits Unit on the relay.
     */
    internal class WhatsNewViewHolder(
        parent: ViewGroup
    ) : FeedItemViewHolder(FeaturedWhatsNewLegacyBinding.inflate(parent.layoutInflater, parent, false)) {
        fun bindWhatsNew(whatsNewLegacyRelay: PublishRelay<Any>) {
            (binding as FeaturedWhatsNewLegacyBinding).touchTarget.setOnClickListener {
                whatsNewLegacyRelay.accept(Unit)
            }
        }
    }
}
