/*
 * Shows a terms-and-conditions screen in one of two modes chosen by a Boolean argument, which sets
 * the header, subheader, and which of the acknowledgements or sign-out sections is visible. Taps
 * on the toolbar, buttons and links in the subheader are merged into one stream of TermsAction
 * values and pushed into the base fragment's action stream. State comes back through
 * handleStateChanges, which toggles a progress spinner on the agree button and shows or dismisses
 * a network error dialog. Arguments must be supplied through newInstance, or the first read of
 * args fails.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tornedex.btfe.extensions.createClickableText
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.dismissDialog
import com.tornedex.btfe.extensions.requirecontext.showErrorDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.onboarding.R as OnboardingR
import com.tornedex.btfe.onboarding.databinding.FragmentTermsAndConditionsBinding
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.processor.TermsAction
import com.tornedex.btfe.onboarding.processor.TermsProcessor
import com.tornedex.btfe.onboarding.processor.TermsState
import com.tornedex.btfe.onboarding.ui.base.BaseBindingFragment
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class TermsAndConditionsFragment : BaseBindingFragment<TermsState, TermsAction, TermsProcessor, FragmentTermsAndConditionsBinding>() {

    companion object {
        private const val ARGUMENTS_KEY = "select_policy_key_args"

        /**
         * Wraps the flag in a parcelable arguments object under ARGUMENTS_KEY, which args later
         * reads back.
         */
        fun newInstance(shouldUpdateServer: Boolean) : TermsAndConditionsFragment {
            return TermsAndConditionsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        ARGUMENTS_KEY,
                        TermsAndConditionsArguments(shouldUpdateServer)
                    )
                }
            }
        }
    }

    /**
     * Read lazily on first use, here in onViewCreated; a missing bundle or key makes error throw
     * an IllegalStateException at that point.
     */
    private val args: TermsAndConditionsArguments by lazy {
        val bundle = arguments
        // API 33 and above use the type-checked getParcelable overload, while older versions fall
        // back to the generic one.
        val parsed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable(ARGUMENTS_KEY, TermsAndConditionsArguments::class.java)
        } else {
            bundle?.getParcelable<TermsAndConditionsArguments>(ARGUMENTS_KEY)
        }
        parsed ?: error("Missing arguments. Did you use SelectPolicyToViewFragment.newInstance?")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so the colour is applied again each time the fragment starts.
        setStatusBarColor(com.tornedex.btfe.R.color.background_secondary)
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentTermsAndConditionsBinding.inflate(inflater, container, false)

    /**
     * Only three states are handled here; all others fall through to the no-op branch.
     */
    override fun handleStateChanges(state: TermsState) {
        when (state) {
            is TermsState.PerformingWork -> showPerformingWork(state.isComplete)
            is TermsState.UnknownNetworkFailure -> showNetworkFailure(state)
            is TermsState.DismissErrorDialog -> dismissErrorDialog()
            // The activity renders the other states.
            else -> Unit
        }
    }

    override fun injectFragmentComponent(fc: OnboardingComponent) {
        fc.inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // When shouldUpdateServer is true, the intercept header and subheader are used, sign-out
        // is shown and acknowledgements are hidden; when false, the reverse applies.
        viewBinding.header.text = if (args.shouldUpdateServer) {
            getString(OnboardingR.string.tac_header_intercept)
        } else {
            getString(OnboardingR.string.tac_header)
        }

        // One link colour is resolved once and shared by all four clickable spans.
        val subheaderLinkColor = requireContext().getColor(com.tornedex.btfe.R.color.text_interaction_blue)
        val subheaderBody = SpannableString(
            if (args.shouldUpdateServer) {
                getString(OnboardingR.string.tac_subheader_intercept)
            } else {
                getString(OnboardingR.string.tac_subheader)
            }
        )

        // Exactly one of the two sections is visible, driven by the same flag.
        viewBinding.acknowledgements.isVisible = !args.shouldUpdateServer
        viewBinding.signOutContainer.isVisible = args.shouldUpdateServer

        // Each link title inside the subheader becomes a clickable span that emits when tapped
        val allClicks = Observable.mergeArray<TermsAction>(
            viewBinding.toolbar.navigationClicks().map { TermsAction.CloseButtonTouched },
            viewBinding.signOutButton.clicks { TermsAction.CloseButtonTouched },
            subheaderBody.createClickableText(requireContext(), getString(OnboardingR.string.tac_privacy_title), subheaderLinkColor).map { TermsAction.PrivacyPolicyButtonTouched },
            subheaderBody.createClickableText(requireContext(), getString(OnboardingR.string.tac_terms_title), subheaderLinkColor).map { TermsAction.TermsOfUseButtonTouched },
            subheaderBody.createClickableText(requireContext(), getString(OnboardingR.string.tac_rules_title), subheaderLinkColor).map { TermsAction.OfficialRulesButtonTouched },
            subheaderBody.createClickableText(requireContext(), getString(OnboardingR.string.tac_privacy_settings), subheaderLinkColor).map { TermsAction.PrivacySettingsButtonTouched },
            viewBinding.agreeButton.clicks { TermsAction.IAgreeButtonTouched(args.shouldUpdateServer) }
        )

        // Each merged tap passes through throttleClicks before reaching actionStream, and the
        // subscription is tracked in subscriptions so the base class can dispose of it.
        allClicks
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // Without LinkMovementMethod, the TextView does not route taps to the clickable spans, so
        // the link streams would never emit.
        viewBinding.subheader.movementMethod = LinkMovementMethod.getInstance()
        // The text is set only after every createClickableText call on subheaderBody has run.
        viewBinding.subheader.setText(subheaderBody, TextView.BufferType.SPANNABLE)
    }

    /**
     * When isComplete is false, the label and icon are cleared so that only the spinner shows on
     * the button; when true, the label and check icon are restored and the spinner is hidden.
     */
    private fun showPerformingWork(isComplete: Boolean) {
        if (isComplete) {
            viewBinding.agreeButton.text = getString(OnboardingR.string.tac_agree_button)
            viewBinding.agreeButton.icon = ContextCompat.getDrawable(requireContext(), com.tornedex.btfe.R.drawable.ic_check)
            viewBinding.processingSpinner.isVisible = false
        } else {
            viewBinding.agreeButton.text = null
            viewBinding.agreeButton.icon = null
            viewBinding.processingSpinner.isVisible = true
        }
    }

    private fun showNetworkFailure(state: TermsState.UnknownNetworkFailure) {
        // The dialog is given the processor and the OK action, so dismissal flows back as a
        // TermsAction.
        showErrorDialog(processor, TermsAction.OkButtonTouchedOnErrorDialog, state.binding)
    }

    private fun dismissErrorDialog() {
        dismissDialog()
    }

    /**
     * Parcelize lets the single flag survive in the arguments bundle when the fragment is
     * recreated.
     */
    @Parcelize
    data class TermsAndConditionsArguments(val shouldUpdateServer: Boolean): Parcelable
}
