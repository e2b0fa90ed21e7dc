/*
 * Shows a Compose success screen inside a bottom sheet and turns its two button clicks into
 * CoordinatorAction values sent to CoordinatorViewModel. Navigation events from the view model's
 * actionFlow come back into handleEvent. Each event closes the sheet, and two of them then add a
 * dashboard or welcome-video fragment with a horizontal slide. The school name travels from
 * newInstance through the arguments bundle. It is then used both when the view is created and when
 * opening the welcome video.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.tornedex.btfe.account.di.CoordinatorSuccessDialogComponent
import com.tornedex.btfe.account.ui.base.BaseComposeFragment
import com.tornedex.btfe.account.ui.compose.CoordinatorSuccessContent
import com.tornedex.btfe.account.viewmodel.CoordinatorAction
import com.tornedex.btfe.account.viewmodel.CoordinatorSuccessState
import com.tornedex.btfe.account.viewmodel.CoordinatorViewModel
import com.tornedex.btfe.account.viewmodel.NavigationEvent
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

@Keep
class CoordinatorSuccessDialogFragment : BaseComposeFragment<CoordinatorSuccessState, CoordinatorAction, NavigationEvent>({
    /**
     * The check lets viewModelFactory be read from the receiver, and it throws
     * IllegalStateException if the lambda runs on any other type.
     */
    check(this is CoordinatorSuccessDialogFragment)
    // The factory is read once when the view model is bound
    val factory = this.viewModelFactory
    viewModels<CoordinatorViewModel> { BaseSavedStateViewModelFactory(this, null, factory) }
}) {

    @Inject
    lateinit var viewModelFactory: CoordinatorViewModel.Factory

    override fun resolveDependencies(component: CoordinatorSuccessDialogComponent) {
        component.injectCoordinatorSuccessDialogFragment(this)
    }

    @Composable
    override fun Content(state: CoordinatorSuccessState) {
        // The Unit key starts collection once when Content enters composition, not again on each
        // recomposition.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { event -> handleEvent(event) }
        }

        CoordinatorSuccessContent(
            state = state,
            onExploreDashboardClick = remember(viewModel) { { viewModel.offerEvent(CoordinatorAction.ExploreDashboardClick) } },
            onWelcomeVideoClick = remember(viewModel) { { viewModel.offerEvent(CoordinatorAction.WelcomeVideoClick) } },
            modifier = Modifier,
        )
    }

    fun handleEvent(event: NavigationEvent) {
        when (event) {
            NavigationEvent.NavigateBack -> {
                navigateBack()
            }

             NavigationEvent.NavigateToDashboard -> {
                navigateToDashboard()
            }
            NavigationEvent.NavigateToWelcomeVideo -> {
                navigateToWelcomeVideo()
            }
        }
    }

    // Back only closes the sheet and adds no fragment.
    private fun navigateBack() {
        bottomSheetDialog.dismiss()
    }

    private fun navigateToDashboard() {
        // The sheet is dismissed before the dashboard is added.
        bottomSheetDialog.dismiss()
        navigationManager.addFragment(
            fragment = CoordinatorDashboardFragment.newInstance(),
            tag = "CoordinatorDashboardFragment",
            animations = FragmentNavigator.slideHorizontal
        )
    }

    private fun navigateToWelcomeVideo() {
        bottomSheetDialog.dismiss()
        navigationManager.addFragment(
            fragment = CoordinatorWelcomeVideoFragment.newInstance(
                schoolName = coordinatorSuccessArguments.coordinatorSchoolName,
            ),
            tag = "CoordinatorWelcomeVideoFragment",
            animations = FragmentNavigator.slideHorizontal
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The school name is sent once per view creation, which happens again if the view is
        // recreated.
        sendActionWithScope(
            CoordinatorAction.OnViewCreated(
                schoolName = coordinatorSuccessArguments.coordinatorSchoolName
            )
        )
    }

    // This is read on first access and then cached. It throws if the arguments or the parcelable
    // under the key are absent.
    private val coordinatorSuccessArguments by lazy {
        arguments?.let {
            // API 33 and later use the typed getParcelable overload, and older versions fall back
            // to the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_COORDINATOR_SUCCESS_ARGUMENTS, CoordinatorSuccessDialogArguments::class.java)
            } else {
                it.getParcelable<CoordinatorSuccessDialogArguments>(KEY_COORDINATOR_SUCCESS_ARGUMENTS)
            }
        } ?: throw IllegalStateException("Missing arguments. Did you use CoordinatorSuccessDialogFragment.newInstance?")

    }

    companion object {
        const val KEY_COORDINATOR_SUCCESS_ARGUMENTS = "coordinator_success_arguments"
        fun newInstance(coordinatorSchoolName: String): CoordinatorSuccessDialogFragment {
            return CoordinatorSuccessDialogFragment().apply {
                // The name is wrapped in a parcelable under KEY_COORDINATOR_SUCCESS_ARGUMENTS, the
                // only key coordinatorSuccessArguments reads.
                arguments = bundleOf(
                    KEY_COORDINATOR_SUCCESS_ARGUMENTS to CoordinatorSuccessDialogArguments(coordinatorSchoolName = coordinatorSchoolName)
                )
            }
        }
    }
}
