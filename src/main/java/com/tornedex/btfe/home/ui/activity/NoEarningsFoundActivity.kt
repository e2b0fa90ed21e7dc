/*
 * Screen shown when a scan finds no earnings: it reads its arguments from the launching intent,
 * turns clicks into actions pushed into the inherited actionStream, and draws each
 * NoEarningsFoundState handed back through handleStateChanges. Launch it only through
 * createIntent, because args throws when the extra is absent. The sweepstakes view stays unset
 * until the ShowNoEarningsSweepstakesModal state arrives, so loading and message states that come
 * before it do nothing. Results from the missing-earnings screen come back as an OnActivityResult
 * action.
 */
package com.tornedex.btfe.home.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.mapClicks
import com.tornedex.btfe.extensions.requirecontext.openUri
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.home.R.drawable
import com.tornedex.btfe.home.R.string
import com.tornedex.btfe.home.databinding.NoEarningsFoundBinding
import com.tornedex.btfe.home.di.HomeActivityComponent
import com.tornedex.btfe.home.processor.NoEarningsFoundAction
import com.tornedex.btfe.home.processor.NoEarningsFoundState
import com.tornedex.btfe.home.ui.base.BaseActivity
import com.tornedex.btfe.home.ui.view.LoadingMessageView
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.navigation.intent.ReportMissingEarningsNavigation
import com.tornedex.btfe.ui.common.BottomSheetFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.UUID

class NoEarningsFoundActivity :
    BaseActivity<NoEarningsFoundBinding, Any>() {

    /**
     * Resolved on first access, which onCreate triggers. API 33 and later use the typed
     * getParcelableExtra; older versions use the untyped form. The literal key must stay equal to
     * NO_EARNINGS_FOUND_ARGS, or every launch throws here.
     */
    private val args by lazy<NoEarningsArguments> {
        val intent = intent
        if (intent != null) {
            return@lazy (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("no_earnings_found_key_args", NoEarningsArguments::class.java) else intent.getParcelableExtra<NoEarningsArguments>("no_earnings_found_key_args")) ?: throw IllegalStateException("Missing arguments. Did you use the getIntent method?")
        }
        throw IllegalStateException("Missing arguments. Did you use the getIntent method?")
    }

    /**
     * Null until showSweepstakesView runs. Every helper reaches it through ?. so states arriving
     * earlier are dropped silently.
     */
    private var sweepstakesView: LoadingMessageView? = null

    companion object Launcher {
        private const val NO_EARNINGS_FOUND_ARGS = "no_earnings_found_key_args"
        /**
         * Packs the three values into one NoEarningsArguments parcelable under
         * NO_EARNINGS_FOUND_ARGS, which args reads back.
         */
        fun createIntent(
            context: Context,
            report: EarningsReport?,
            scanSessionId: String,
            showSurveyOption: Boolean
        ): Intent {
            return Intent(context, NoEarningsFoundActivity::class.java).apply {
                putExtra(NO_EARNINGS_FOUND_ARGS, NoEarningsArguments(report, scanSessionId, showSurveyOption))
            }
        }
    }

    private fun finishWithCancel() {
        // Tells the caller the screen closed without a result.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun showSweepstakesLimitReached() {
        // Red attention text with the red close icon, as opposed to the green check shown by
        // showSweepstakesEntered.
        sweepstakesView?.showMessage(getString(string.no_earnings_sweepstakes_limit_reached), getColor(R.color.text_attention_red), drawable.ic_close_red)
    }

    private fun showSweepstakesEntered() {
        sweepstakesView?.showMessage(getString(string.no_earnings_sweepstakes_entered), getColor(R.color.text_success_green), R.drawable.ic_check_green)
    }

    fun render(state: NoEarningsFoundState) {
        // Each state maps to exactly one helper. Only Dismiss ends the activity; the navigation
        // states leave it on the back stack.
        when (state) {
            is NoEarningsFoundState.ShowReportMissingEarningsSuccess -> {
                showReportMissingEarningsSuccess()
            }
            is NoEarningsFoundState.EnterSweepstakesSuccess -> {
                showSweepstakesEntered()
            }
            is NoEarningsFoundState.EnterSweepstakesDailyLimitReached -> {
                showSweepstakesLimitReached()
            }
            is NoEarningsFoundState.Dismiss -> {
                finishWithCancel()
            }
            is NoEarningsFoundState.ShowNoEarningsSweepstakesModal -> {
                showSweepstakesView()
            }
            is NoEarningsFoundState.ShowEnterSweepstakesLoading -> {
                showLoading()
            }
            is NoEarningsFoundState.ShowErrorDialog -> {
                showErrorDialog(state)
            }
            is NoEarningsFoundState.NavigateToProducts -> {
                navigateToProducts()
            }
            is NoEarningsFoundState.NavigateToOfficialRules -> {
                openOfficialRules()
            }
            is NoEarningsFoundState.NavigateToMissedEarnings -> {
                navigateToMissedEarnings(state)
            }
        }
    }

    private fun navigateToMissedEarnings(state: NoEarningsFoundState.NavigateToMissedEarnings) {
        // Request code 4003 comes back through onActivityResult and is forwarded unchanged, so
        // whatever handles the action can match it. Both flags are fixed to false for this entry
        // point.
        startActivityForResult(ReportMissingEarningsNavigation.createIntent(state.report, state.missingEarningsIds, fromConnectedAccount = false, digital = false), 4003)
    }

    private fun openOfficialRules() {
        openUri(getString(string.no_earnings_sweepstakes_official_rules_url))
    }

    private fun navigateToProducts() {
        startActivity(FragmentContainerActivity.createIntent(this, FragmentContainerActivity.FragmentDisplay.Products))
        // Replaces the default activity transition with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun inflateViewBinding(): NoEarningsFoundBinding = NoEarningsFoundBinding.inflate(layoutInflater)

    override fun handleStateChanges(state: Any) {
        // The base class types state as Any, so any other state type fails here with a
        // ClassCastException.
        render(state as NoEarningsFoundState)
    }

    private fun showLoading() {
        sweepstakesView?.setLoading(true)
    }

    private fun showErrorDialog(state: NoEarningsFoundState.ShowErrorDialog) {
        // Stops the spinner first so the view does not stay in its loading state behind the
        // dialog.
        sweepstakesView?.setLoading(false)
        showDialog(state.binding, okRes = R.string.ok_button)
    }

    private fun showSweepstakesView() {
        // Made visible before the reference is stored, so later messages always target a shown
        // view.
        viewBinding.noEarningsFoundSweepstakesView.visibility = View.VISIBLE
        sweepstakesView = viewBinding.noEarningsFoundSweepstakesView
    }

    private fun showReportMissingEarningsSuccess() {
        BottomSheetFragment
            .newInstance(
                BottomSheetFragment.DialogContent(
                    title = getString(R.string.report_missing_earnings_confirmation_title),
                    message = getString(R.string.report_missing_earnings_confirmation_description),
                    imageResId = R.drawable.ic_missed_earnings_confirmation
                )
            )
            .show(supportFragmentManager, "success_bottom_sheet")
    }

    /**
     * No fragment container on this screen.
     */
    override val containerId: Int get() = View.NO_ID
    override fun setupComponent(ac: HomeActivityComponent) {
        ac.injectNoEarningsFound(this)
    }

    /**
     * Hand-written Parcelable: createFromParcel must read the fields in the same order
     * writeToParcel writes them, namely report, then scanSessionId, then the flag.
     */
    data class NoEarningsArguments(
        val report: EarningsReport?,
        val scanSessionId: String,
        val showSurveyOption: Boolean
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(report, flags)
            out.writeString(scanSessionId)
            // Stored as 1 or 0 and read back as != 0, so true survives the round trip as 1.
            out.writeInt(if (showSurveyOption) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<NoEarningsArguments> {
            override fun createFromParcel(parcel: Parcel): NoEarningsArguments {
                val report = parcel.readParcelable<EarningsReport>(NoEarningsArguments::class.java.classLoader)
                // scanSessionId is non-null when written, so !! only fails on a parcel that was
                // not produced by writeToParcel.
                val scanSessionId = parcel.readString()!!
                val showSurveyOption = parcel.readInt() != 0
                return NoEarningsArguments(report, scanSessionId, showSurveyOption)
            }

            /**
             * Slots start null; the framework fills them.
             */
            override fun newArray(size: Int): Array<NoEarningsArguments?> = Array(size) { null }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.black_50)
        // Merges the four click sources, throttles them, and feeds actionStream; the subscription
        // joins subscriptions for disposal. Each card click builds a new random UUID, so two
        // clicks send two different ids with the same report and scanSessionId.
        Observable.mergeArray<NoEarningsFoundAction>(
            viewBinding.dismissal.mapClicks { NoEarningsFoundAction.DismissClicked },
            viewBinding.noEarningsFoundSweepstakesView.nbaCardClicks.map {
                NoEarningsFoundAction.ReportMissingEarningsClicked(
                    args.report,
                    UUID.randomUUID().toString(),
                    args.scanSessionId
                )
            },
            viewBinding.noEarningsFoundSweepstakesView.officialRulesClicks.map { NoEarningsFoundAction.OfficialRulesClicked },
            viewBinding.noEarningsFoundSweepstakesView.enterSweepstakesClicks.map {
                NoEarningsFoundAction.EnterSweepstakesClicked(args.scanSessionId)
            }
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
        // Sent after the click wiring, carrying the scan session id. Reading args here means
        // missing arguments fail during creation, not on a later click.
        actionStream.accept(NoEarningsFoundAction.OnCreated(args.scanSessionId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards only the request and result codes; the returned Intent is not passed on.
        actionStream.accept(NoEarningsFoundAction.OnActivityResult(requestCode, resultCode))
    }

}
