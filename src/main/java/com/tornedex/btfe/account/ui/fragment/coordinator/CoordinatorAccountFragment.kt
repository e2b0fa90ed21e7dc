/*
 * Runs the coordinator's account screen: a list of schools with sign-up and manage options, a
 * leave-program block, and dialogs for switching schools, leaving the program and pending
 * scheduled emails. Actions reach actionStream on view creation, on every resume, from mapped and
 * throttled adapter clicks, and from the leave block. handleStateChanges maps each state to a
 * navigation step, list refresh, dialog or spinner change. The leftCoordinatorProgramSpinner is
 * shown once the leave warning is confirmed. It is hidden again on error, on a scheduled-emails
 * error or dismissal, or when the main account screen replaces this one.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentCoordinatorAccountBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.coordinator.CoordinatorAccountAction
import com.tornedex.btfe.account.processor.coordinator.CoordinatorAccountProcessor
import com.tornedex.btfe.account.processor.coordinator.CoordinatorAccountState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.adapter.CoordinatorAccountAdapter
import com.tornedex.btfe.account.ui.adapter.CoordinatorAccountAction as CoordinatorAccountAdapterAction
import com.tornedex.btfe.account.ui.adapter.decoration.ListDividerDecoration
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.fragment.AccountFragment
import com.tornedex.btfe.account.ui.fragment.ManageSchoolsFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.dismissDialog
import com.tornedex.btfe.extensions.requirecontext.isNightMode
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.requirecontext.showErrorDialog
import com.tornedex.btfe.extensions.requirecontext.showTwoButtonDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.ui.common.updateItems
import io.reactivex.rxjava3.kotlin.addTo

class CoordinatorAccountFragment :
    BaseFragment<CoordinatorAccountState, CoordinatorAccountAction, CoordinatorAccountProcessor, FragmentCoordinatorAccountBinding>() {

    companion object {
        fun create(): CoordinatorAccountFragment = CoordinatorAccountFragment()
    }

    /**
     * Kept by the fragment across view recreation; onDestroyView detaches it and clears its
     * disposables.
     */
    private val adapter = CoordinatorAccountAdapter()
    private var currentState: CoordinatorAccountState? = null

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCoordinatorAccountBinding {
        return FragmentCoordinatorAccountBinding.inflate(inflater, container, false)
    }

    /**
     * Every state is routed here; several are plain dismissals or spinner changes with no payload.
     */
    override fun handleStateChanges(state: CoordinatorAccountState) {
        when (state) {
            CoordinatorAccountState.PopBackStack -> handleBackPress()
            is CoordinatorAccountState.UpdateCoordinatorAccountList -> showAccountList(state)
            is CoordinatorAccountState.ShowConfirmSwitchSchools -> showConfirmSwitchSchools(state)
            is CoordinatorAccountState.NavigatedToWebBrowser -> openWebBrowser(state)
            is CoordinatorAccountState.LeaveProgramWarningDialog -> showLeaveProgramWarning(state)
            is CoordinatorAccountState.OnError -> showError(state)
            CoordinatorAccountState.DismissSwitchWarningDialog -> dismissDialog()
            CoordinatorAccountState.DismissedLeaveWarningDialog -> showLoadingIndicator()
            CoordinatorAccountState.NavigateToManageSchools -> navigateToManageSchools()
            is CoordinatorAccountState.ScheduledEmailsError -> showScheduledEmailsError()
            CoordinatorAccountState.DismissedScheduledEmailDialog -> dismissScheduledEmailDialog()
            CoordinatorAccountState.LeftCoordinatorProgram -> navigateToMainAccount()
        }
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        actionStream.accept(CoordinatorAccountAction.OnViewCreated)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is restyled after this action on every resume, not only the first.
        actionStream.accept(CoordinatorAccountAction.OnResumed(currentState))
        configureToolbar()
    }

    override fun onDestroyView() {
        // Disposables are cleared and the adapter detached before super, while viewBinding is
        // still usable. Setting the adapter to null also unregisters the RecyclerView from the
        // fragment-owned adapter.
        adapter.clearDisposables()
        viewBinding.coordinatorAccountRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun configureToolbar() {
        (activity as? ToolbarHost)?.run {
            // setupUi hides the progress indicator at view creation; each resume shows it again
            // here.
            showProgress()
            setCurveVisible(false)
            setTitleColor(requireContext().getColor(R.color.coordinator_account_title_color))
            setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.coordinator_account_title)))
            setToolbarColor(requireContext().getColor(R.color.coordinator_account_background))
            setNavigationIcon(R.drawable.ic_close_coordinator)
        }
    }

    private fun navigateToManageSchools() {
        navigationManager.addFragment(
            ManageSchoolsFragment.newInstance(),
            "ManageSchoolsFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    private fun showAccountList(event: CoordinatorAccountState.UpdateCoordinatorAccountList) {
        adapter.updateItems(event.coordinatorAccountAdapterList)
        event.notifyIndex?.let { index ->
            adapter.notifyItemChanged(index)
        }
    }

    private fun showConfirmSwitchSchools(event: CoordinatorAccountState.ShowConfirmSwitchSchools) {
        // Both strings are formatted with the school names. If currentSchool is null, its name is
        // formatted as the text "null".
        val binding = SubmissionError.CustomError(
            title = getString(
                R.string.coordinator_account_confirm_title,
                event.currentSchool?.name
            ),
            message = getString(
                R.string.coordinator_account_confirm_desc,
                event.currentSchool?.name,
                event.schoolClicked.name
            )
        )
        // A null current school is sent as id 0. The list is taken from adapter.currentList at the
        // moment the dialog opens.
        val action = CoordinatorAccountAction.CoordinatorSignUp(
            event.schoolClicked,
            event.currentSchool?.id ?: 0,
            adapter.currentList
        )
        // Confirming the dialog sends CoordinatorSignUp through the processor, so the switch
        // happens only after this confirmation.
        showErrorDialog(
            processor = processor,
            action = action,
            binding = binding,
            okRes = R.string.coordinator_account_confirm_button,
            cancelRes = R.string.cancel_button,
            cancelTextColor = CoreR.color.text_dark_secondary_2
        )
    }

    private fun showError(state: CoordinatorAccountState.OnError) {
        // The spinner may still be visible from the leave flow, so it is hidden before the dialog
        // appears.
        viewBinding.leftCoordinatorProgramSpinner.visibility = View.INVISIBLE
        showErrorDialog(
            processor = processor,
            action = state.retryAction,
            binding = state.binding,
            okRes = CoreR.string.try_again,
            cancelRes = CoreR.string.cancel_button,
            cancelTextColor = CoreR.color.text_dark_secondary_2
        )
    }

    private fun showScheduledEmailsError() {
        viewBinding.leftCoordinatorProgramSpinner.visibility = View.INVISIBLE
        val error = SubmissionError.CustomError(
            title = getString(R.string.coordinator_account_unread_emails_error_title),
            message = getString(R.string.coordinator_account_unread_emails_error_message)
        )
        // Two separate actions: review sends CheckScheduledEmails, cancel sends
        // CancelScheduledEmailsCheck. cancelable is true, so the dialog can also be dismissed
        // without either button.
        showTwoButtonDialog(
            processor = processor,
            binding = error,
            action = CoordinatorAccountAction.CheckScheduledEmails,
            okRes = R.string.coordinator_account_review_emails_button,
            cancelAction = CoordinatorAccountAction.CancelScheduledEmailsCheck,
            cancelRes = R.string.cancel_button,
            cancelTextColor = CoreR.color.text_dark_secondary_2,
            cancelable = true
        )
    }

    private fun showLeaveProgramWarning(state: CoordinatorAccountState.LeaveProgramWarningDialog) {
        val binding = SubmissionError.CustomError(
            title = getString(R.string.leave_program_warning_title),
            message = getString(R.string.leave_program_warning_message, state.schoolName)
        )
        // Confirming sends LeaveDialogButtonClicked; the program is not left until that action is
        // processed.
        showErrorDialog(
            processor = processor,
            action = CoordinatorAccountAction.LeaveDialogButtonClicked,
            binding = binding,
            okRes = R.string.leave_coordinator_program_button_label,
            cancelRes = R.string.cancel_button,
            cancelTextColor = CoreR.color.text_dark_secondary_2
        )
    }

    /**
     * Reached from DismissedLeaveWarningDialog. The spinner stays up until navigateToMainAccount,
     * showError, showScheduledEmailsError or dismissScheduledEmailDialog hides it.
     */
    private fun showLoadingIndicator() {
        dismissDialog()
        viewBinding.leftCoordinatorProgramSpinner.visibility = View.VISIBLE
    }

    private fun navigateToMainAccount() {
        viewBinding.leftCoordinatorProgramSpinner.visibility = View.INVISIBLE
        // Replaces this screen outright, so back navigation does not return to the coordinator
        // account.
        navigationManager.replaceFragment(
            AccountFragment.create(),
            "MainAccountFragment"
        )
    }

    private fun dismissScheduledEmailDialog() {
        viewBinding.leftCoordinatorProgramSpinner.visibility = View.INVISIBLE
        dismissDialog()
    }

    private fun openWebBrowser(event: CoordinatorAccountState.NavigatedToWebBrowser) {
        // The open dialog is dismissed only after the URL has been handed off.
        openUrl(event.webUrl)
        dismissDialog()
    }

    /**
     * Requires the host activity to implement ToolbarHost. The hard cast throws otherwise.
     */
    private fun setupUi() {
        activity?.let {
            it.setLightStatusBar(!requireContext().isNightMode())
        }
        (activity as ToolbarHost).hideProgress()
        viewBinding.coordinatorAccountRecyclerView.adapter = adapter
        // With no item animator, the notifyItemChanged call in showAccountList redraws rows in
        // place without a change animation.
        viewBinding.coordinatorAccountRecyclerView.itemAnimator = null
        // The leave block sends the same LeaveCoordinatorProgram action as the adapter's leave
        // item, but it is wired directly and does not pass through throttleClicks.
        viewBinding.leaveProgramBlock.setOnClickListener { onLeaveClicked(it) }
        addDividers()

        adapter.clicks
            .map {
                when (it) {
                    CoordinatorAccountAdapterAction.LeaveCoordinatorProgramClicked -> CoordinatorAccountAction.LeaveCoordinatorProgram
                    CoordinatorAccountAdapterAction.ManageSchoolsClicked -> CoordinatorAccountAction.ManageSchools
                    is CoordinatorAccountAdapterAction.CoordinatorAccountSignUpClicked -> CoordinatorAccountAction.ConfirmSwitchSchools(
                        schoolClicked = it.schoolClicked,
                        currentSchool = it.currentCoordinatorSchool,
                        currentList = adapter.currentList
                    )
                }
            }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun addDividers() {
        val menuDivider = ContextCompat.getDrawable(requireContext(), CoreR.drawable.divider_drawable_left_pad_thin)
        val topBottomDivider = ContextCompat.getDrawable(requireContext(), CoreR.drawable.divider_drawable_thin)

        // If either drawable fails to load, the list gets no dividers.
        if (topBottomDivider != null && menuDivider != null) {
            viewBinding.coordinatorAccountRecyclerView.addItemDecoration(
                ListDividerDecoration(topBottomDivider, menuDivider)
            )
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private fun handleBackPress() = activity?.onBackPressedDispatcher?.onBackPressed()

    private fun onLeaveClicked(view: View) {
        actionStream.accept(CoordinatorAccountAction.LeaveCoordinatorProgram)
    }

}
