/*
 * Shows a list of credit items and turns user input into GiveCreditActions on the action stream,
 * while handleStateChanges renders each GiveCreditState it receives. onViewCreated attaches the
 * adapter, applies inset padding and subscribes the click streams, then sends OnViewCreated with
 * the navigation arguments. onResume sends OnResume each time the fragment resumes. Option, note
 * and submit clicks each carry the adapter's current list at click time. The screen closes either
 * with a plain back press or after returning a result to the activity or to a fragment result
 * listener.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.transition.TransitionManager
import androidx.transition.Fade
import com.tornedex.btfe.R
import com.tornedex.btfe.earnings.databinding.FragmentGiveCreditBinding
import com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
import com.tornedex.btfe.earnings.processor.GiveCreditAction
import com.tornedex.btfe.earnings.processor.GiveCreditProcessor
import com.tornedex.btfe.earnings.processor.GiveCreditState
import com.tornedex.btfe.earnings.ui.adapter.CreditItem
import com.tornedex.btfe.earnings.ui.adapter.GiveCreditAdapter
import com.tornedex.btfe.earnings.ui.base.InjectedFragment
import com.tornedex.btfe.extensions.requirecontext.clicksWith
import com.tornedex.btfe.extensions.requirecontext.dismissDialogs
import com.tornedex.btfe.extensions.requirecontext.isNightMode
import com.tornedex.btfe.extensions.requirecontext.setInsetListener
import com.tornedex.btfe.extensions.requirecontext.setStatusBarLight
import com.tornedex.btfe.extensions.requirecontext.showStateDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

@Keep
class GiveCreditFragment : InjectedFragment<GiveCreditState, GiveCreditAction, GiveCreditProcessor, FragmentGiveCreditBinding>() {

    /**
     * Sent with OnResume and cleared right after, so any given value is delivered at most once.
     */
    private var pendingState: GiveCreditState? = null
    private val adapter: GiveCreditAdapter = GiveCreditAdapter()

    /**
     * Read lazily, first in onViewCreated. On API 33 and above the typed getParcelable overload is
     * used, and older releases fall back to the deprecated one. Null arguments or a missing key
     * both end in IllegalStateException.
     */
    private val giveCreditArguments: GiveCreditNavigation.GiveCreditArguments by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("receipt_credit_key_args", GiveCreditNavigation.GiveCreditArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<GiveCreditNavigation.GiveCreditArguments>("receipt_credit_key_args")
            }
        } ?: throw IllegalStateException(
            "Missing arguments. Did you use FragmentFactory.getGiveCreditFragmentInstance?"
        )
    }

    override fun resolveDependencies(fc: EarningsFragmentsComponent) {
        fc.injectGiveCreditFragment(this)
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGiveCreditBinding {
        return FragmentGiveCreditBinding.inflate(layoutInflater, container, false)
    }

    override fun handleStateChanges(state: GiveCreditState) {
        when (state) {
            GiveCreditState.CloseScreen -> closeScreen()
            is GiveCreditState.ExitGiveCreditWithResult -> exitGiveCreditWithResult(state)
            is GiveCreditState.ShowError -> showError(state)
            GiveCreditState.ShowListProcessing -> showListProcessing()
            GiveCreditState.ShowSubmitProcessing -> showSubmitProcessing()
            is GiveCreditState.UpdateAdapterList -> updateAdapterList(state)
        }
    }

    private fun closeScreen() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * When shouldSetActivityResult is true, the result goes back to the activity as RESULT_OK with
     * a GiveCreditResult extra. Otherwise it goes to the GiveCreditRequest fragment result under
     * the same key. In both cases the screen is then popped.
     */
    private fun exitGiveCreditWithResult(state: GiveCreditState.ExitGiveCreditWithResult) {
        if (state.shouldSetActivityResult) {
            val intent = Intent()
            intent.putExtra(
                "GiveCreditResult",
                state.result,
            )

            activity?.setResult(Activity.RESULT_OK, intent)
        } else {
            setFragmentResult(
                "GiveCreditRequest",
                bundleOf("GiveCreditResult" to state.result)
            )
        }
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun setupInsetHandling() {
        viewBinding.root.setInsetListener(InsetPaddingApplier)
    }

    private fun setupStreams() {
        viewBinding.giveCreditToolbar.navigationClicks()
            .subscribe {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            .addTo(subscriptions)

        // On focus gain, showKeyboard is posted so that it runs on a later pass of the main loop
        // instead of inside the focus callback. On focus loss, the keyboard is hidden at once.
        adapter.focusChanges
            .subscribe { fce ->
                if (fce.hasFocus) {
                    fce.view.post {
                        showKeyboard(fce.view)
                    }
                } else {
                    hideKeyboard()
                }
            }
            .addTo(subscriptions)

        // Any note edit shows the submit button again, even if an earlier state had hidden it.
        adapter.noteChanges.subscribe {
            viewBinding.giveCreditFab.show()
        }.addTo(subscriptions)

        val options = adapter.optionClicks.map {
            GiveCreditAction.CreditOptionClick(adapter.currentList, it)
        }

        val notes = adapter.noteClicks.map {
            GiveCreditAction.NoteItemClick(adapter.currentList)
        }

        val giveCreditButton = viewBinding.giveCreditFab.clicksWith {
            GiveCreditAction.SubmitButtonClick(
                giveCreditArguments,
                adapter.currentList,
            )
        }

        // Throttling is applied after the merge, so one throttle spans option, note and submit
        // clicks together.
        Observable.merge(options, notes, giveCreditButton)
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun showError(state: GiveCreditState.ShowError) {
        // Hides the submit overlay before the dialog is shown. A null okStringRes falls back to
        // R.string.ok_button.
        viewBinding.submitProcessingRoot.isVisible = false
        showStateDialog(
            processor = processor,
            action = state.okAction,
            binding = state.binding,
            okRes = state.okStringRes ?: R.string.ok_button,
            cancelRes = state.cancelStringRes,
            cancelAction = state.cancelAction,
            cancelTextColor = R.color.text_dark_secondary_2,
            dismissAction = state.dismissAction,
            cancelable = state.isCancelable
        )
    }

    private fun showListProcessing() {
        // Clears any open dialog and hides the submit button. It then replaces the list with only
        // the Description item while the progress indicator shows.
        dismissDialogs(this)
        viewBinding.giveCreditFab.hide()
        adapter.submitList(
            listOf(CreditItem.Description)
        )
        viewBinding.progressIndicator.isVisible = true
    }

    private fun showSubmitProcessing() {
        dismissDialogs(this)

        hideKeyboard()
        // The fade begins before the overlay becomes visible so that this visibility change is
        // animated.
        TransitionManager.beginDelayedTransition(
            viewBinding.root,
            Fade()
        )

        viewBinding.submitProcessingRoot.isVisible = true
    }

    private fun updateAdapterList(state: GiveCreditState.UpdateAdapterList) {
        viewBinding.progressIndicator.isVisible = false
        adapter.submitList(state.newAdapterList)
        // A null isSubmitActive leaves the submit button as it is; true shows it and false hides
        // it.
        state.isSubmitActive?.let { isSubmitActive ->
            if (isSubmitActive) {
                viewBinding.giveCreditFab.show()
            } else {
                viewBinding.giveCreditFab.hide()
            }
        }

        TransitionManager.beginDelayedTransition(
            viewBinding.root,
            Fade()
        )
        viewBinding.progressIndicator.isVisible = false
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives this view, so detaching it lets the old
        // RecyclerView be released with the view.
        viewBinding.giveCreditRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        actionStream.accept(GiveCreditAction.OnResume(pendingState))
        pendingState = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarLight(!requireContext().isNightMode())
        viewBinding.giveCreditRecyclerView.adapter = adapter
        setupInsetHandling()
        setupStreams()
        // Sent after the adapter and streams are set up, so states produced in response render
        // into an attached list.
        actionStream.accept(
            GiveCreditAction.OnViewCreated(giveCreditArguments)
        )
    }


}
