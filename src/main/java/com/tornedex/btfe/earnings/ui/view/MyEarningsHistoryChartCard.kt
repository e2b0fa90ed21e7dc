/*
 * Shows an earnings card with two swipeable chart pages: this year's monthly chart at position 0
 * and the all-time yearly chart at position 1, with two headline amounts and their labels above.
 * setStats stores the data. It then either fills the amounts and hands both charts to
 * ChartAdapter, or shows skeleton placeholders. joinedDate and currentSchoolYearStartEndDate feed
 * the first label, but only for their own page. On each swipe the page-change callback redraws the
 * header from the stored stats and those two properties, then resubmits the chart list with the
 * selected chart flagged visible.
 */
package com.tornedex.btfe.earnings.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.ViewMyEarningsHistoryChartCardBinding
import com.tornedex.btfe.extensions.formatCurrency
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import com.tornedex.btfe.models.MyEarningsActivityStats
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.text.NumberFormat
import java.util.Locale

class MyEarningsHistoryChartCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The binding is inflated with this card as parent, so its views exist before the init block
     * and the property setters below touch them.
     */
    private val binding = ViewMyEarningsHistoryChartCardBinding.inflate(requireLayoutInflater(), this)
    private val chartAdapter = ChartAdapter()
    /**
     * Formatting is fixed to US currency whatever the device locale, e.g. 1234.5 formats as
     * $1,234.50.
     */
    private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)

    /**
     * Holds the last non-null data passed to setStats so onPageSelected can redraw after a swipe;
     * setStats(null) leaves it unchanged.
     */
    private var stats: MyEarningsActivityStats? = null

    /**
     * A null value switches the amounts to skeletons and submits two skeleton chart items. A
     * non-null value fills the amounts for whichever page is current, then submits both charts
     * with isVisible true only for that page.
     */
    fun setStats(value: MyEarningsActivityStats?) {
        if (value != null) {
            stats = value

            binding.firstText.visibility = VISIBLE
            binding.secondText.visibility = VISIBLE

            binding.firstTextSkeleton.visibility = GONE
            binding.secondTextSkeleton.visibility = GONE
            binding.firstLabelSkeleton.visibility = GONE
            // Page 0 shows this year's total and current month. Any other page shows the all-time
            // total and the first entry of sortedAllTimeEarnings, which yields null text, shown
            // empty, when that list is empty.
            if (binding.viewPager.currentItem == 0) {
                binding.firstText.text = currencyFormat.format(value.thisYearEarnings.totalEarnings)
                binding.secondText.text = currencyFormat.format(value.thisYearEarnings.currentMonthEarnings)
            } else {
                binding.firstText.text = value.totalAmount.formatCurrency()
                binding.secondText.text = value.sortedAllTimeEarnings.firstOrNull()?.earnings?.formatCurrency()
                // The since-date label prefers joinedDate and falls back to minimumEarningsText.
                binding.firstLabel.text = resources.getString(R.string.school_earnings_since_date, joinedDate ?: value.minimumEarningsText.toString())
            }

            chartAdapter.submitList(
                listOf(
                    ChartItem.MonthlyChartItem.NonSkeleton(
                        value.thisYearEarnings,
                        binding.viewPager.currentItem == 0
                    ),
                    ChartItem.YearlyChartItem.NonSkeleton(
                        value.sortedAllTimeEarnings,
                        binding.viewPager.currentItem == 1
                    )
                )
            )
        } else {
            // INVISIBLE rather than GONE keeps the space of both texts while the skeletons sit in
            // their place.
            binding.firstText.visibility = INVISIBLE
            binding.secondText.visibility = INVISIBLE

            binding.firstTextSkeleton.visibility = VISIBLE
            binding.secondTextSkeleton.visibility = VISIBLE

            chartAdapter.submitList(
                listOf(
                    ChartItem.MonthlyChartItem.MonthlySkeleton,
                    ChartItem.YearlyChartItem.YearlySkeleton
                )
            )
        }
    }

    /**
     * The setter rewrites firstLabel only while the all-time page is showing; otherwise the value
     * waits in the field until onPageSelected(1) reads it. Any assignment, even null, hides the
     * label skeleton.
     */
    var joinedDate: String? = null
        set(value) {
            field = value

            if (binding.viewPager.currentItem == 1) {
                binding.firstLabel.text = resources.getString(R.string.school_earnings_since_date, value)
            }
            binding.firstLabelSkeleton.visibility = GONE
        }

    /**
     * Same pattern as joinedDate, for page 0: a null pair passes two empty strings as the range
     * arguments.
     */
    var currentSchoolYearStartEndDate: Pair<String, String>? = null
        set(value) {
            field = value

            if (binding.viewPager.currentItem == 0) {
                binding.firstLabel.text = resources.getString(R.string.school_earnings_my_support_this_year_date_range, value?.first ?: "", value?.second ?: "")
            }
            binding.firstLabelSkeleton.visibility = GONE
        }

    init {
        this.apply {
            // With clipping off, child views may draw outside the card's bounds and into its
            // padding.
            clipChildren = false
            clipToPadding = false
        }
        binding.viewPager.apply {
            // With only two pages, a limit of 1 keeps the other page created while one is shown.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The amounts are revealed only once stats has arrived; before that the
                    // skeletons stay up.
                    stats?.let {
                        binding.firstText.visibility = VISIBLE
                        binding.secondText.visibility = VISIBLE

                        binding.firstTextSkeleton.visibility = GONE
                        binding.secondTextSkeleton.visibility = GONE
                    }
                    when (position) {
                        0 -> {
                            binding.firstLabel.text = resources.getString(
                                R.string.school_earnings_my_support_this_year_date_range,
                                currentSchoolYearStartEndDate?.first ?: "",
                                currentSchoolYearStartEndDate?.second ?: ""
                            )
                            binding.firstLabelSkeleton.visibility = GONE
                            stats?.let {
                                binding.firstText.text = currencyFormat.format(it.thisYearEarnings.totalEarnings)
                                binding.secondText.text = currencyFormat.format(it.thisYearEarnings.currentMonthEarnings)
                            }
                            binding.secondLabel.setText(R.string.school_earnings_moments_this_month)

                            // This return exits onPageSelected: until setStats has submitted a
                            // list there are no items at indexes 0 and 1 to read.
                            if (chartAdapter.itemCount < 2) return

                            // Flag the chart of the selected page as visible
                            val monthlyEntry = chartAdapter.currentList[0]
                            val yearlyEntry = chartAdapter.currentList[1]
                            // Skeleton items are left untouched. copy sets only the selected
                            // chart's flag and keeps the other entry's flag as it was.
                            if (monthlyEntry is ChartItem.MonthlyChartItem.NonSkeleton &&
                                yearlyEntry is ChartItem.YearlyChartItem.NonSkeleton) {
                                chartAdapter.submitList(
                                    listOf(
                                        monthlyEntry.copy(isVisible = true),
                                        yearlyEntry
                                    )
                                )
                            }
                        }
                        1 -> {
                            binding.firstLabel.text = resources.getString(
                                R.string.school_earnings_since_date,
                                joinedDate ?: stats?.minimumEarningsText
                            )
                            // The skeleton stays only when neither source for the since-date label
                            // exists yet.
                            binding.firstLabelSkeleton.visibility = if (stats == null && joinedDate == null) {
                                VISIBLE
                            } else {
                                GONE
                            }
                            stats?.let {
                                binding.firstText.text = currencyFormat.format(it.totalAmount)
                                // On the all-time page the second amount is this year's total,
                                // which is why secondLabel switches to the school-year range
                                // below.
                                binding.secondText.text = currencyFormat.format(it.thisYearEarnings.totalEarnings)
                            }
                            binding.secondLabel.text = resources.getString(
                                R.string.school_earnings_my_support_this_year_date_range,
                                currentSchoolYearStartEndDate?.first ?: "",
                                currentSchoolYearStartEndDate?.second ?: ""
                            )

                            if (chartAdapter.itemCount < 2) return

                            // Flag the chart of the selected page as visible
                            val monthlyEntry = chartAdapter.currentList[0]
                            val yearlyEntry = chartAdapter.currentList[1]
                            if (monthlyEntry is ChartItem.MonthlyChartItem.NonSkeleton &&
                                yearlyEntry is ChartItem.YearlyChartItem.NonSkeleton) {
                                chartAdapter.submitList(
                                    listOf(
                                        monthlyEntry,
                                        yearlyEntry.copy(isVisible = true),
                                    )
                                )
                            }
                        }
                    }
                }
            })
            // The adapter must be in place before TabLayoutMediator.attach runs below, since
            // attach throws if the ViewPager2 has no adapter.
            adapter = chartAdapter
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private companion object {
        /**
         * Any position other than 0 or 1 leaves the tab without a title.
         */
        fun configureTab(tab: TabLayout.Tab, position: Int) {
            when (position) {
                0 -> {
                    tab.setText(R.string.my_earnings_this_year)
                }
                1 -> {
                    tab.setText(R.string.my_earnings_all_time)
                }
            }
        }
    }
}
