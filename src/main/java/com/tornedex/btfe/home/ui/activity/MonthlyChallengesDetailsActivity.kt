/*
 * Shows a monthly challenge's details as a list. onCreate attaches the adapter and merges toolbar
 * back clicks and adapter clicks into one throttled action stream. It then reads the parcelable
 * arguments, sends ViewCreated and logs a detail-view analytics event. States from the processor
 * fill the list, show an error dialog, close the screen, open the FAQ page or clear the progress
 * card. Every list update is answered with a DetailsDataLoaded action.
 */
package com.tornedex.btfe.home.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.home.databinding.MonthlyChallengesDetailBinding
import com.tornedex.btfe.home.di.HomeActivityComponent
import com.tornedex.btfe.home.processor.MonthlyChallengesDetailsAction
import com.tornedex.btfe.home.processor.MonthlyChallengesDetailsState
import com.tornedex.btfe.home.ui.adapter.MonthlyChallengesDetailsAdapter
import com.tornedex.btfe.home.ui.base.BaseActivity
import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.MonthlyChallengesNavigator
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class MonthlyChallengesDetailsActivity: BaseActivity<MonthlyChallengesDetailBinding, MonthlyChallengesDetailsState>() {
    private val adapter = MonthlyChallengesDetailsAdapter()

    @Inject lateinit var analyticsService: AnalyticsService

    override fun inflateViewBinding(): MonthlyChallengesDetailBinding {
        return MonthlyChallengesDetailBinding.inflate(layoutInflater)
    }

    /**
     * This screen hosts no fragments, so it reports no container id.
     */
    override val containerId: Int
        get() = View.NO_ID

    override fun setupComponent(ac: HomeActivityComponent) {
        ac.injectMonthlyChallengesDetails(this)
    }

    /**
     * Each state maps to exactly one UI effect, and the when covers all five states.
     */
    override fun handleStateChanges(state: MonthlyChallengesDetailsState) {
        when (state) {
            is MonthlyChallengesDetailsState.ShowErrorDialog -> showErrorDialog(state)
            is MonthlyChallengesDetailsState.UpdateMonthlyChallengesDetailsData -> updateDetails(state)
            MonthlyChallengesDetailsState.CloseScreen -> closeScreen()
            MonthlyChallengesDetailsState.NavigateToMonthlyChallengesFAQ -> openWebsite()
            MonthlyChallengesDetailsState.ShowMonthlyChallengesDetailsConfetti -> showConfetti()
        }
    }

    private fun openWebsite() {
        openUrl("https://www.company.example")
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * After each submitted list, DetailsDataLoaded tells the processor the new data has reached
     * the adapter.
     */
    private fun updateDetails(state: MonthlyChallengesDetailsState.UpdateMonthlyChallengesDetailsData) {
        adapter.submitList(state.newAdapterList)
        actionStream.accept(MonthlyChallengesDetailsAction.DetailsDataLoaded)
    }

    /**
     * For the confetti state, the only step here is removing the progress card from the adapter's
     * list.
     */
    private fun showConfetti() {
        adapter.cleanupProgressCard()
    }

    /**
     * The state holds string resource ids, which are resolved here. The dialog is cancelable, and
     * the processor is passed along with it.
     */
    private fun showErrorDialog(state: MonthlyChallengesDetailsState.ShowErrorDialog) {
        showDialog(
            SubmissionError.CustomError(
                title = resources.getString(state.errorTitle),
                message = resources.getString(state.errorMessage),
            ),
            processor,
            cancelable = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate, once the base setup has run.
        setStatusBarColor(R.color.monthly_challenges_status_header)

        viewBinding.monthlyChallengesRoot.adapter = adapter

        // Both sources share one throttle, so a quick burst of taps on either one yields a single
        // action. The subscription is added to subscriptions.
        Observable.mergeArray(
            viewBinding.toolbar.navigationClicks().map { MonthlyChallengesDetailsAction.BackClicked },
            adapter.clicks.map { MonthlyChallengesDetailsAction.MonthlyChallengesDetailsFAQClick }
        ).throttleClicks().subscribe(actionStream).addTo(subscriptions)

        // Same version split as for other parcelable extras. If the intent or extra is missing,
        // error throws IllegalStateException.
        val args = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(
                    "monthly_challenges_detail_arguments",
                    MonthlyChallengesNavigator.MonthlyChallengesArguments::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<MonthlyChallengesNavigator.MonthlyChallengesArguments>("monthly_challenges_detail_arguments")
            }
        } ?: error("Missing arguments. Did you use getIntent?")
        actionStream.accept(MonthlyChallengesDetailsAction.ViewCreated(args.monthlyChallengesData))
        // The tracked id comes from the first element, cast to ChallengeDTO. An empty list throws
        // NoSuchElementException, and a first element of another type throws ClassCastException.
        analyticsService.trackChallengeDetailView((args.monthlyChallengesData.first() as ChallengeDTO).payload.id)
    }
}
