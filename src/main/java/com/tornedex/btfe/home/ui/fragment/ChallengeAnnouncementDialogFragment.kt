/*
 * Shows a monthly challenge announcement as a Compose bottom sheet backed by
 * ChallengeAnnouncementViewModel. newInstance stores the Parcelable arguments in the fragment
 * bundle. onViewCreated reads them and sends them to the view model as the first action. UI
 * callbacks, back presses and dismissal are turned into actions through offerEvent. Effects
 * collected from the view model's action flow close the sheet or pass data to the FeaturedFragment
 * in the same fragment manager. On dismissal, whether the user joined is reported as a fragment
 * result.
 */
package com.tornedex.btfe.home.ui.fragment

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.tornedex.btfe.R
import com.tornedex.btfe.home.di.HomeFragmentComponent
import com.tornedex.btfe.home.processor.FeaturedState
import com.tornedex.btfe.home.processor.MonthlyChallengeData
import com.tornedex.btfe.home.ui.base.BaseBottomSheetFragment
import com.tornedex.btfe.home.ui.compose.ChallengeAnnouncementContent
import com.tornedex.btfe.home.viewmodel.ChallengeAnnouncementAction
import com.tornedex.btfe.home.viewmodel.ChallengeAnnouncementEffect
import com.tornedex.btfe.home.viewmodel.ChallengeAnnouncementState
import com.tornedex.btfe.home.viewmodel.ChallengeAnnouncementViewModel
import com.tornedex.btfe.models.ProgressiveChallenge
import com.tornedex.btfe.ui.common.compose.DialogState
import com.tornedex.btfe.ui.common.compose.BasicDialog
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

/**
 * A bottom sheet dialog fragment for displaying a monthly challenge announcement.
 */
class ChallengeAnnouncementDialogFragment : BaseBottomSheetFragment<ChallengeAnnouncementState, ChallengeAnnouncementAction, ChallengeAnnouncementEffect, ChallengeAnnouncementViewModel>(
    {
        /**
         * The base class runs this lambda with the fragment as receiver, and the smart cast makes
         * the injected factory reachable.
         */
        check(this is ChallengeAnnouncementDialogFragment)
        /**
         * Reading the lateinit factory here throws if the lambda runs before injectComponent has
         * filled it.
         */
        val factory = viewModelFactory
        viewModels<ChallengeAnnouncementViewModel>(
            factoryProducer = { BaseSavedStateViewModelFactory(this, null, factory) },
        )
    },
) {

    // Injected ViewModel factory.
    @Inject
    lateinit var viewModelFactory: ChallengeAnnouncementViewModel.Factory

    // Parcelized arguments for this bottom sheet dialog fragment.
    private val challengeArguments: ChallengeAnnouncementBottomSheetArguments by lazy {
        // Null arguments or a missing key both fall through to the error call. That call throws
        // IllegalStateException when the fragment was not built by newInstance.
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above, the typed getParcelable is used. Older versions fall back
                // to the deprecated untyped call.
                getParcelable(CHALLENGE_ANNOUNCEMENT_ARGUMENTS, ChallengeAnnouncementBottomSheetArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<ChallengeAnnouncementBottomSheetArguments>(CHALLENGE_ANNOUNCEMENT_ARGUMENTS)
            }
        } ?: error(IllegalStateException("Missing arguments. Did you use ChallengeAnnouncementDialogFragment.newInstance?"))
    }

    /**
     * Renders the announcement for the given [state].
     */
    @Composable
    override fun Content(
        state: ChallengeAnnouncementState,
    ) {
        // The Unit key makes this collection start once when Content enters composition, not on
        // every recomposition with a new state.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { event -> event.dispatchEvent() }
        }

        // The error dialog is shown only while state.showErrorDialog is true. Dismissing it offers
        // ErrorAlertDismiss.
        BasicDialog(
            visibilityState = if (state.showErrorDialog) {
                val message = stringResource(R.string.error_dialog_generic_message)
                val title = stringResource(R.string.error_dialog_generic_title)
                DialogState.Shown(
                    title,
                    message,
                )
            } else {
                DialogState.Hidden
            },
            onDismissRequest = { viewModel.offerEvent(ChallengeAnnouncementAction.ErrorAlertDismiss) },
        )
        ChallengeAnnouncementContent(
            state = state,
            onJoinButtonClick = { viewModel.offerEvent(ChallengeAnnouncementAction.JoinChallengeClick) },
            onVisitMyEarningsClick = { viewModel.offerEvent(ChallengeAnnouncementAction.VisitMyEarningsClick) },
            onConfettiShown = { viewModel.offerEvent(ChallengeAnnouncementAction.ConfettiShown) },
        )
    }

    /**
     * Called when the back button is pressed.
     */
    override fun onBackPressed() {
        // Back presses do not close the sheet directly. The view model decides, and it may answer
        // with a DismissEffect.
        viewModel.offerEvent(ChallengeAnnouncementAction.OnBackPressed)
    }

    /**
     * Called when the dialog is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.offerEvent(ChallengeAnnouncementAction.BottomSheetDismiss)
        // A listener registered for "ChallengeAnnouncementRequest" gets the Boolean
        // didJoinChallenge under "ChallengeAnnouncementResult", read from the state value at
        // dismissal time.
        setFragmentResult("ChallengeAnnouncementRequest", bundleOf("ChallengeAnnouncementResult" to viewModel.state.value.didJoinChallenge))
        // The superclass dismissal runs last, after the action and the result have been sent.
        super.onDismiss(dialog)
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first access to the lazy challengeArguments, so any missing-arguments error
        // surfaces here.
        sendActionWithScope(
            ChallengeAnnouncementAction.OnViewCreated(
                isInitialAnnouncement = challengeArguments.isInitialAnnouncement,
                monthlyChallenge = challengeArguments.monthlyChallenge,
            ),
        )
    }

    /**
     * @see BaseBottomSheetFragment.injectComponent
     */
    override fun injectComponent(component: HomeFragmentComponent) = component.injectFragment(this)

    private fun ChallengeAnnouncementEffect.dispatchEvent() {
        when (this) {
            // All three effect types are handled. Only ShowChallengesEffect carries data, which is
            // forwarded to onChallengesLoaded.
            ChallengeAnnouncementEffect.DismissEffect -> navigateBack()
            ChallengeAnnouncementEffect.NavigateToMyEarningsEffect -> dismissWithMyEarnings()
            is ChallengeAnnouncementEffect.ShowChallengesEffect -> onChallengesLoaded(this)
        }
    }

    private fun navigateBack() {
        bottomSheetDialog.dismiss()
    }

    /**
     * Dismisses the dialog and reports that the user wants to navigate to My Earnings.
     */
    private fun dismissWithMyEarnings() {
        // Only the first FeaturedFragment in the parent manager is told to navigate, with a null
        // argument. If there is none, navigation is skipped but the sheet still closes.
        parentFragmentManager
            .fragments
            .filterIsInstance<FeaturedFragment>()
            .firstOrNull()
            ?.handleNavigateToMyEarnings(FeaturedState.NavigateToMyEarnings(null))
        bottomSheetDialog.dismiss()
    }

    /**
     * Called when challenges are loaded.
     */
    private fun onChallengesLoaded(showChallenges: ChallengeAnnouncementEffect.ShowChallengesEffect) {
        // Only the first challenge is forwarded. An empty list returns at once and changes
        // nothing, and the sheet stays open.
        val newChallenge = showChallenges.challenges.firstOrNull() ?: return

        // Find the featured fragment in the parent fragment manager
        val featuredFragment = parentFragmentManager.fragments
            .filterIsInstance<FeaturedFragment>()
            .firstOrNull()

        // Hand the new challenge over to the featured fragment as a valid monthly challenge
        featuredFragment?.handleStoreMonthlyChallenges(
            FeaturedState.StoreMonthlyChallenges(MonthlyChallengeData.ValidChallenge(newChallenge)),
        )
    }

    companion object {

        /**
         * This is the bundle key shared by newInstance when writing and challengeArguments when
         * reading, so both must use the same constant.
         */
        private const val CHALLENGE_ANNOUNCEMENT_ARGUMENTS = "challenge_announcement_arguments"

        /**
         * Creates a new instance of [ChallengeAnnouncementDialogFragment].
         *
         * @param isInitialAnnouncement whether this is the initial announcement
         * @param monthlyChallenge the current monthly progressive challenge
         */
        fun newInstance(
            isInitialAnnouncement: Boolean,
            monthlyChallenge: ProgressiveChallenge,
        ): ChallengeAnnouncementDialogFragment {
            // The arguments bundle is set before the fragment is returned. This makes it available
            // to the lazy challengeArguments once the view is created.
            return ChallengeAnnouncementDialogFragment().apply {
                arguments = bundleOf(
                    CHALLENGE_ANNOUNCEMENT_ARGUMENTS to ChallengeAnnouncementBottomSheetArguments(
                        monthlyChallenge = monthlyChallenge,
                        isInitialAnnouncement = isInitialAnnouncement,
                    ),
                )
            }
        }
    }
}
