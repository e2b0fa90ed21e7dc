/*
 * Shows the monthly challenge detail screen as a list of rows. getItemViewType maps each row type
 * to a number, onCreateViewHolder maps that number to a holder kind, and bindRow matches the
 * holder kind back to the row type and hands both to one bind method. The available rewards row
 * fills a nested list through one shared rewards adapter. The last bound progress card holder is
 * kept so that cleanupProgressCard can stop its shimmer.
 */
package com.tornedex.btfe.home.ui.adapter

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.tornedex.btfe.extensions.applyBoldSpans
import com.tornedex.btfe.extensions.applyColorSpans
import com.tornedex.btfe.extensions.markdownToHtml
import com.tornedex.btfe.extensions.stripUrlUnderlines
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.MonthlyChallengesAvailableRewardsBinding
import com.tornedex.btfe.home.databinding.MonthlyChallengesDetailsDescriptionBinding
import com.tornedex.btfe.home.databinding.MonthlyChallengesDisclaimerBinding
import com.tornedex.btfe.home.databinding.MonthlyChallengesMainHeaderBinding
import com.tornedex.btfe.home.databinding.MonthlyChallengesProgressCardBinding
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

internal class MonthlyChallengesDetailsAdapter :
    DiffListAdapter<MonthlyChallengesDetailsItemRow, OffersBaseHolder>() {
    /**
     * Outside code can only listen through clicks; hide() stops listeners from casting back to the
     * relay and pushing values.
     */
    private val clickRelay: PublishRelay<Any> = com.jakewharton.rxrelay3.PublishRelay.create()
    val clicks: Observable<Any> = clickRelay.hide()
    /**
     * One instance serves every bind of the available rewards row, so rebinding replaces its list
     * rather than creating a new adapter.
     */
    private val rewardsAdapter: MonthlyChallengesDetailsRewardsAdapter =
        MonthlyChallengesDetailsRewardsAdapter()

    /**
     * Set on each progress card bind to the holder just bound; stays null until a progress card is
     * bound.
     */
    private var progressCardHolder: OffersBaseHolder.SkeletonHolder? = null

    internal companion object {
        /**
         * The numbers only need to be distinct; each must match one branch in getItemViewType and
         * one in onCreateViewHolder.
         */
        private const val VIEW_TYPE_MAIN_HEADER = 1
        private const val VIEW_TYPE_PROGRESS_CARD = 2
        private const val VIEW_TYPE_DESCRIPTION = 3
        private const val VIEW_TYPE_AVAILABLE_REWARDS = 5
        private const val VIEW_TYPE_DISCLAIMER = 6
    }

    /**
     * The when covers every sealed row subtype with no else, so a new row type fails to compile
     * here until it gets a view type.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is MonthlyChallengesDetailsItemRow.AvailableRewardsRow -> VIEW_TYPE_AVAILABLE_REWARDS
        is MonthlyChallengesDetailsItemRow.DescriptionRow -> VIEW_TYPE_DESCRIPTION
        is MonthlyChallengesDetailsItemRow.DisclaimerRow -> VIEW_TYPE_DISCLAIMER
        is MonthlyChallengesDetailsItemRow.MainHeaderRow -> VIEW_TYPE_MAIN_HEADER
        is MonthlyChallengesDetailsItemRow.ProgressCardRow -> VIEW_TYPE_PROGRESS_CARD
    }

    /**
     * Unknown numbers throw instead of returning a holder that bindRow could not match.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersBaseHolder = when (viewType) {
        VIEW_TYPE_MAIN_HEADER -> OffersBaseHolder.TileHolder(parent)
        VIEW_TYPE_PROGRESS_CARD -> OffersBaseHolder.SkeletonHolder(parent)
        VIEW_TYPE_DESCRIPTION -> OffersBaseHolder.FeaturedHolder(parent)
        VIEW_TYPE_AVAILABLE_REWARDS -> OffersBaseHolder.CaughtUpHolder(parent)
        VIEW_TYPE_DISCLAIMER -> OffersBaseHolder.PersonalizedHolder(parent)
        else -> error("Unexpected viewType: $viewType")
    }

    override fun onBindViewHolder(holder: OffersBaseHolder, position: Int) =
        bindRow(holder, position)

    private fun bindMainHeader(
        holder: OffersBaseHolder.TileHolder,
        row: MonthlyChallengesDetailsItemRow.MainHeaderRow,
    ) {
        val binding = (holder.binding as MonthlyChallengesMainHeaderBinding)
        binding.apply {
            // Load main monthly challenges header image.
            Glide.with(root).load(row.mainHeaderImage).into(image)

            // Set main monthly challenges header title.
            title.text = row.mainHeaderTitle

            // Set Accessibility header value of main monthly challenges header title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // isAccessibilityHeading exists only from API 28, hence the version check; older
                // devices get no heading flag.
                title.isAccessibilityHeading = true
            }

            // Set main monthly challenges status message value.
            statusMessage.text = row.mainHeaderStatusMessage

            // Update main monthly challenges status message background and text color
            // based on its completed or in progress status.
            root.context.apply {
                // Completed challenges get the success-green text and completed chip; any other
                // state gets the in-progress color and chip, so a recycled holder has both set
                // either way.
                if (row.challengeCompleted) {
                    statusMessage.setTextColor(getColor(com.tornedex.btfe.R.color.text_success_green))
                    statusMessage.background =
                        AppCompatResources.getDrawable(
                            binding.root.context,
                            R.drawable.background_monthly_challenge_completed_chip,
                        )
                } else {
                    statusMessage.setTextColor(getColor(R.color.monthly_challenges_status_message_text_color))
                    statusMessage.background =
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.background_monthly_challenge_chip,
                        )
                }
            }
        }
    }

    private fun bindProgressCard(
        holder: OffersBaseHolder.SkeletonHolder,
        row: MonthlyChallengesDetailsItemRow.ProgressCardRow,
    ) {
        // Numbers are truncated by toInt: maximumProgress 10.0 with unit steps gives " / 10
        // steps", shown after the current value.
        val progressTextAppend = " / ${row.maximumProgress.toInt()} ${row.progressUnit}"

        (holder.binding as MonthlyChallengesProgressCardBinding).apply {
            // currentProgress 3.7 shows as 3, since toInt drops the fraction.
            monthlyChallengesProgressCurrentText.text = row.currentProgress.toInt().toString()
            monthlyChallengesProgressText.text = progressTextAppend
            // Shown only when progress is exactly 0.0; any positive value, however small, hides
            // it.
            progressStart.isVisible = row.currentProgress == 0.0

            monthlyChallengesProgressBar.apply {
                setTrackRadius(8)
                progressIndicators = row.rewardThresholdList
                animateToProgress(targetProgressedValue = row.currentProgress.toInt())
                maxProgress = row.maximumProgress.toInt()

                // A null message becomes an empty string, so the text is cleared rather than
                // keeping a recycled value; otherwise markdown is turned into HTML, parsed in
                // compact mode and given bold spans.
                monthlyChallengesProgressMessage.text =
                    Html.fromHtml(
                        row.progressMessage?.markdownToHtml() ?: "",
                        Html.FROM_HTML_MODE_COMPACT,
                    ).applyBoldSpans(
                        context = root.context,
                        spanClass = StyleSpan::class.java,
                    )

                monthlyChallengesCard.contentDescription = row.contentDesc

                // hasProgressReward and layoutParams resolve against the progress bar; its margins
                // are given in dp and scaled to pixels, so density 2.0 gives 16 px top and 24 px
                // bottom. When the flag is false the margins are left as they were.
                if (hasProgressReward) {
                    val scale = root.context.resources.displayMetrics.density
                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = (8 * scale).toInt()
                    layoutParams.bottomMargin = (12 * scale).toInt()
                }
            }
        }

        // Kept after binding so cleanupProgressCard can reach the shimmer; a later bind of a
        // progress card replaces it.
        progressCardHolder = holder
    }

    private fun bindAvailableRewards(
        holder: OffersBaseHolder.CaughtUpHolder,
        row: MonthlyChallengesDetailsItemRow.AvailableRewardsRow,
    ) {
        (holder.binding as MonthlyChallengesAvailableRewardsBinding).apply {
            // Each reward is wrapped in a RewardsRow, the only item kind the rewards adapter
            // handles.
            val rewardRowList = row.rewards.map {
                HomeItem.RewardsRow(
                    reward = it,
                )
            }
            rewardsAdapter.submitList(rewardRowList)

            val linearLayoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false,
            )
            // Asks RecyclerView to prefetch all the rewards at once when this nested list nears
            // the screen during outer scrolling.
            linearLayoutManager.initialPrefetchItemCount = row.rewards.size
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = rewardsAdapter

            // Set Accessibility header value of Available Rewards title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                title.isAccessibilityHeading = true
            }
        }
    }

    private fun bindDescription(
        holder: OffersBaseHolder.FeaturedHolder,
        row: MonthlyChallengesDetailsItemRow.DescriptionRow,
    ) {
        (holder.binding as MonthlyChallengesDetailsDescriptionBinding).apply {
            longDescription.text = row.description

            // A null end date skips all end-date handling and leaves the icon and text as they
            // were.
            row.endDate?.let { date ->
                try {
                    // Formats in the device locale as abbreviated month, two-digit day and
                    // four-digit year, then prefixes Ends on.
                    val endDate =
                        DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault())
                            .format(date)
                    "Ends on $endDate".also {
                        endDateText.text = it
                    }
                } catch (exception: DateTimeParseException) {
                    // On the caught exception the icon is hidden and the error logged; the end
                    // date text is not changed.
                    endDateIcon.visibility = View.GONE
                    Timber.e(exception.message.let {
                        "Error formatting date data in Monthly Challenges detail screen: $it"
                    })
                }
            }
        }
    }

    private fun bindDisclaimer(
        holder: OffersBaseHolder.PersonalizedHolder,
        row: MonthlyChallengesDetailsItemRow.DisclaimerRow,
    ) {
        (holder.binding as MonthlyChallengesDisclaimerBinding).apply {
            // Links in the disclaimer respond to taps only with LinkMovementMethod set on the
            // view.
            disclaimer.movementMethod = LinkMovementMethod.getInstance()
            row.disclaimer?.let {
                // Markdown becomes HTML, then spans are adjusted in turn: URL underlines removed,
                // bold styles applied, and link spans colored interaction blue.
                val disclaimerWithBoldSpans = Html.fromHtml(
                    it.markdownToHtml(),
                    Html.FROM_HTML_MODE_COMPACT,
                ).stripUrlUnderlines().applyBoldSpans(
                    context = root.context,
                    spanClass = StyleSpan::class.java,
                ).applyColorSpans(
                    color = root.context.getColor(com.tornedex.btfe.R.color.text_interaction_blue),
                    spanClass = URLSpan::class.java,
                )
                disclaimer.setText(disclaimerWithBoldSpans)
            }
        }
    }

    /**
     * The holder kind picks the bind method and the row is cast to the matching row type; this
     * holds only while getItemViewType and onCreateViewHolder keep pairing the same types,
     * otherwise the cast throws.
     */
    private fun bindRow(holder: OffersBaseHolder, position: Int) {
        val row = getItem(position)
        when (holder) {
            is OffersBaseHolder.TileHolder -> bindMainHeader(holder, row as MonthlyChallengesDetailsItemRow.MainHeaderRow)
            is OffersBaseHolder.SkeletonHolder -> bindProgressCard(holder, row as MonthlyChallengesDetailsItemRow.ProgressCardRow)
            is OffersBaseHolder.FeaturedHolder -> bindDescription(holder, row as MonthlyChallengesDetailsItemRow.DescriptionRow)
            is OffersBaseHolder.CaughtUpHolder -> bindAvailableRewards(holder, row as MonthlyChallengesDetailsItemRow.AvailableRewardsRow)
            is OffersBaseHolder.PersonalizedHolder -> bindDisclaimer(holder, row as MonthlyChallengesDetailsItemRow.DisclaimerRow)
        }
    }

    /**
     * Stops the shimmer of the last bound progress card; does nothing when no progress card has
     * been bound.
     */
    fun cleanupProgressCard() {
        progressCardHolder?.stopShimmer()
    }
}
