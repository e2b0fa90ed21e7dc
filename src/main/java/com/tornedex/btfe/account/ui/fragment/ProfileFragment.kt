/*
 * Shows the user's profile as a Compose screen and turns the view model's navigation events into
 * editor screens for email, name, password and zip. resolveDependencies injects viewModelFactory,
 * and the base screen gets its view model through ProfileViewModelInitializer, which reads that
 * factory, so injection has to come first. Content starts one collector of viewModel.actionFlow
 * that passes each event to handleEvent, which calls the matching navigate method. Text field
 * clicks go the other way, sent to the view model as ProfileAction.TextFieldClick with the clicked
 * View.
 */
package com.tornedex.btfe.account.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseComposeScreen
import com.tornedex.btfe.account.ui.compose.ProfileContent
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.account.viewmodel.EditProfileViewModel
import com.tornedex.btfe.account.viewmodel.ProfileAction
import com.tornedex.btfe.account.viewmodel.ProfileNavigationEvent
import com.tornedex.btfe.account.viewmodel.ProfileState
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

class ProfileFragment : BaseComposeScreen<ProfileState, ProfileAction, ProfileNavigationEvent>(
    viewModelDelegateProducer = ProfileViewModelInitializer::createViewModel
) {

    /**
     * This is lateinit, so reading it before component.inject runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: EditProfileViewModel.EditProfileViewModelFactory

    private object ProfileViewModelInitializer {
        /**
         * Returns a lazy delegate, so the view model is built on first access and kept in this
         * fragment's ViewModelStore, which returns the same instance while that store lives. Only
         * the factory is read right away, and the check throws IllegalStateException for any
         * fragment that is not a ProfileFragment.
         */
        fun createViewModel(fragment: Fragment): Lazy<EditProfileViewModel> {
            check(fragment is ProfileFragment)
            val factory = fragment.viewModelFactory
            // The fragment itself owns the view model store
            val storeOwner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { fragment }

            return fragment.createViewModelLazy(
                EditProfileViewModel::class,
                storeProducer = { storeOwner.value.viewModelStore },
                extrasProducer = {
                    (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
                },
                factoryProducer = {
                    BaseSavedStateViewModelFactory(fragment, null, factory)
                }
            )
        }
    }

    @Composable
    override fun Content(state: ProfileState) {
        // Keyed on Unit, the effect starts once when Content enters composition and is cancelled
        // when it leaves, so recomposition does not start a second collector.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) {
                handleEvent(it)
            }
        }

        ProfileContent(
            { view -> sendActionWithScope(ProfileAction.TextFieldClick(view)) },
            state
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ToolbarHost).setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(title = getString(R.string.profile))
        )
    }

    /**
     * Executes pending transactions, then leaves the back press to the default handling.
     */
    override fun onBackPressedHandled(): Boolean {
        navigationManager.executePendingTransactions()
        return false
    }

    override fun resolveDependencies(component: AccountFragmentComponent) {
        component.inject(this)
    }

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Called from the collector in Content, and each of the four events pushes its own editor
     * screen.
     */
    fun handleEvent(event: ProfileNavigationEvent) {
        when (event) {
            ProfileNavigationEvent.NavigateToChangeEmail -> navigateToChangeEmail()
            ProfileNavigationEvent.NavigateToChangeName -> navigateToChangeName()
            ProfileNavigationEvent.NavigateToChangePassword -> navigateToChangePassword()
            ProfileNavigationEvent.NavigateToChangeZip -> navigateToChangeZip()
        }
    }

    /**
     * Adds the editor on top with a tag naming it and a horizontal slide. The password and zip
     * editors are built with their constructors instead of newInstance.
     */
    fun navigateToChangeEmail() {
        navigationManager.addFragment(
            fragment = ChangeEmailFragment.newInstance(),
            tag = "ChangeEmailFragment",
            animations = FragmentNavigator.slideHorizontal
        )
    }

    fun navigateToChangeName() {
        navigationManager.addFragment(
            fragment = ChangeNameFragment.newInstance(),
            tag = "ChangeNameFragment",
            animations = FragmentNavigator.slideHorizontal
        )
    }

    fun navigateToChangePassword() {
        navigationManager.addFragment(
            fragment = ChangePasswordFragment(),
            tag = "ChangePasswordFragment",
            animations = FragmentNavigator.slideHorizontal
        )
    }

    fun navigateToChangeZip() {
        navigationManager.addFragment(
            fragment = ChangeZipFragment(),
            tag = "ChangeZipFragment",
            animations = FragmentNavigator.slideHorizontal
        )
    }
}
