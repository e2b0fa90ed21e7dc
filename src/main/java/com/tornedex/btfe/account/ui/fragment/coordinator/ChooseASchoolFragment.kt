/*
 * Shows the list of schools a coordinator can pick from and turns taps and lifecycle events into
 * actions pushed into actionStream. The fragment reacts to the states it receives in
 * handleStateChanges. setupUi hides the progress indicator, styles the shared toolbar, attaches
 * the adapter and pipes its mapped, throttled clicks into actionStream. After that, OnViewCreated
 * is sent. The states it handles refresh the list, show a retry dialog, open the manage-schools
 * screen, or swap in the main account screen after sign-up. A manage-schools request that arrives
 * while the fragment is below STARTED is parked in pendingState and returned inside the next
 * OnResumed action.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.ChooseASchoolFragmentBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.coordinator.ChooseASchoolAction
import com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState
import com.tornedex.btfe.account.processor.coordinator.CoordinatorChooseASchoolProcessor
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.adapter.ChooseSchoolAdapter
import com.tornedex.btfe.account.ui.adapter.SchoolsAction
import com.tornedex.btfe.account.ui.adapter.decoration.GroupDividerDecoration
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.fragment.AccountFragment
import com.tornedex.btfe.account.ui.fragment.ManageSchoolsFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.isNightMode
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.requirecontext.showErrorDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.ui.common.updateItems
import io.reactivex.rxjava3.kotlin.addTo

class ChooseASchoolFragment :
    BaseFragment<ChooseASchoolState, ChooseASchoolAction, CoordinatorChooseASchoolProcessor, ChooseASchoolFragmentBinding>() {

    companion object {
        fun create(): ChooseASchoolFragment = ChooseASchoolFragment()
    }

    /**
     * Holds a navigation state deferred because the lifecycle was below STARTED. It is only set by
     * navigateToManageSchools and is handed to the next OnResumed action.
     */
    private var pendingState: ChooseASchoolState? = null
    /**
     * Owned by the fragment rather than the view, so a recreated view reattaches this same
     * instance in setupUi.
     */
    private val adapter = ChooseSchoolAdapter()
    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    /**
     * Requires the host activity to be both an AppCompatActivity and a ToolbarHost. Either
     * hard cast throws otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).supportActionBar?.hide()
        (activity as ToolbarHost).hideProgress()
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // Sent after setupUi, so the list, dividers and click wiring already exist when the first
        // action goes out.
        actionStream.accept(ChooseASchoolAction.OnViewCreated)
    }

    override fun onResume() {
        super.onResume()
        // pendingState is null unless a navigation was deferred, so most resumes send
        // OnResumed(null).
        actionStream.accept(ChooseASchoolAction.OnResumed(pendingState))
        // Cleared right after sending, so a later resume does not replay the same navigation.
        pendingState = null
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): ChooseASchoolFragmentBinding {
            return ChooseASchoolFragmentBinding.inflate(layoutInflater, container, false)
    }

    override fun handleStateChanges(state: ChooseASchoolState) {
        // Only four state types are handled here; any other state falls into the empty else branch
        // and is ignored.
        when (state) {
            is ChooseASchoolState.OnError -> showError(state)
            is ChooseASchoolState.UpdateAdapterList -> updateAdapterList(state)
            ChooseASchoolState.NavigateToManageSchools -> navigateToManageSchools()
            is ChooseASchoolState.SignUpSuccess -> showSignUpSuccess(state)
            else -> {}
        }
    }

    private fun showSignUpSuccess(state: ChooseASchoolState.SignUpSuccess) {
        navigationManager.replaceFragment(
            AccountFragment.create(),
            "MainAccountFragment"
        )
        // The result is set once the new main account screen is started: set before the replace,
        // the main account screen popped back to takes it and is replaced before it can answer.
        val results = parentFragmentManager
        navigationManager.executePendingTransactions()
        // With an empty school name the main account screen is still shown, but no result is
        // posted.
        if (state.schoolName.isNotEmpty()) {
            val signUpConfirmArgs = CoordinatorSuccessDialogArguments(state.schoolName)
            // The result key and the bundle key inside it are plain strings, so the listening
            // screen must use the exact same two strings. bundleOf throws for a value type a
            // Bundle cannot hold.
            results.setFragmentResult(
                "CoordinatorSignUpConfirmResult",
                bundleOf("bundle_signup_confirmation_tag" to signUpConfirmArgs)
            )
        }
    }

    private fun navigateToManageSchools() {
        // For example, if the state arrives while the fragment is stopped (CREATED),
        // isAtLeast(STARTED) is false, so navigation waits for onResume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()) {
            // Not started yet: remembered and sent back with the next OnResumed action
            pendingState = ChooseASchoolState.NavigateToManageSchools
        } else {
            // Added on top of this screen rather than replacing it, so going back returns here.
            navigationManager.addFragment(
                ManageSchoolsFragment.newInstance(),
                "ManageSchoolsFragment",
                FragmentNavigator.slideHorizontal
            )
        }
    }

    private fun updateAdapterList(state: ChooseASchoolState.UpdateAdapterList) {
        // After updateItems, notifyItemChanged forces one extra rebind of the row at notifyIndex.
        // For example, an index of 2 redraws the third row even if its item compares equal; a null
        // index skips this.
        adapter.updateItems(state.newAdapterList)
        state.notifyIndex?.let { index ->
            adapter.notifyItemChanged(index)
        }
    }

    private fun showError(state: ChooseASchoolState.OnError) {
        // The state's own retryAction is handed over together with the processor, so the try-again
        // button resends whatever failed.
        showErrorDialog(
            processor = processor,
            action = state.retryAction,
            binding = state.binding,
            okRes = CoreR.string.try_again,
            cancelRes = CoreR.string.cancel_button,
            cancelTextColor = CoreR.color.text_dark_secondary_2
        )
    }

    private fun setupUi() {
        // The status bar gets dark icons (light mode) only when the device is not in night mode.
        activity?.let {
            it.setLightStatusBar(!requireContext().isNightMode())
        }
        (activity as ToolbarHost).run {
            setAppBarImage(null)
            setToolbarColor(requireContext().getColor(CoreR.color.background_primary))
            setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.coordinator_toolbar_header)))
            setTitleColor(requireContext().getColor(R.color.account_main_icon_tint))
            setNavigationIcon(CoreR.drawable.ic_back)
            setCurveVisible(true)
        }

        viewBinding.chooseSchoolsRecyclerview.adapter = adapter
        addDividers()

        // Every adapter click becomes an action, passes through throttleClicks and then lands in
        // actionStream. The subscription is stored in subscriptions.
        adapter.clicks
            .map {
                // Used as an expression with no else, so each SchoolsAction subtype needs its own
                // branch for this to compile.
                when (it) {
                    is SchoolsAction.SchoolItemClicked -> {
                        // The clicked school and a copy of the current list go to the
                        // sign-up action.
                        ChooseASchoolAction.SignUpButtonClicked(it.item.school, adapter.currentList)
                    }
                    is SchoolsAction.ManageSchoolsClicked -> ChooseASchoolAction.ManageSchoolsClicked
                }
            }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun addDividers() {
        val menuDivider = ContextCompat.getDrawable(requireContext(), CoreR.drawable.divider_drawable_left_pad_thin)
        val topBottomDivider = ContextCompat.getDrawable(requireContext(), CoreR.drawable.divider_drawable_thin)

        // If either drawable fails to load, no divider decoration is added at all.
        if (topBottomDivider != null && menuDivider != null) {
            viewBinding.chooseSchoolsRecyclerview.addItemDecoration(
                GroupDividerDecoration(menuDivider, topBottomDivider)
            )
        }
    }

}
