/*
 * Drives the edit-profile screen: it fills ProfileState from the repository's current user and
 * turns taps on a profile field into navigation events. User emissions arrive through a
 * subscription that feeds them back in as actions, so state changes go through handleAction. The
 * subscription lives as long as the view model and is disposed in onCleared before the base
 * cleanup runs.
 */
package com.tornedex.btfe.account.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.update

/**
 * The constructor is private, so instances come only from the nested factory, which supplies the
 * saved state handle; a saved "state" entry is used before falling back to DEFAULT.
 */
class EditProfileViewModel private constructor(
    private val analyticsService: AnalyticsService,
    private val repositoryService: RepositoryService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ProfileState, ProfileAction, ProfileNavigationEvent>(
    savedStateHandle["state"] ?: ProfileState.DEFAULT
) {

    init {
        analyticsService.trackEditProfileView()
    }

    /**
     * Declared after init, so this subscription starts only once the view has been tracked; each
     * user emission is re-posted as UserResultReceived rather than written to state here.
     */
    private val userSubscription = repositoryService.currentUserObservable.map { user ->
        offerEvent(ProfileAction.ProfileResult.UserResultReceived(user))
    }.subscribe()

    override fun onCleared() {
        userSubscription.dispose()
        super.onCleared()
    }

    override fun handleAction(action: ProfileAction) {
        when (action) {
            is ProfileAction.TextFieldClick -> updateField(action)
            is ProfileAction.ProfileResult.UserResultReceived -> applyProfile(action)
        }
    }

    private fun updateField(action: ProfileAction.TextFieldClick) {
        mutableState.update {
            it.copy(
                profileTextField = action.profileTextField
            )
        }
        // Field values with no matching screen, such as DEFAULT, only update the state and send
        // nothing.
        when (action.profileTextField) {
            ProfileTextField.NAME -> sendAction(ProfileNavigationEvent.NavigateToChangeName)
            ProfileTextField.EMAIL -> sendAction(ProfileNavigationEvent.NavigateToChangeEmail)
            ProfileTextField.ZIPCODE -> sendAction(ProfileNavigationEvent.NavigateToChangeZip)
            ProfileTextField.PASSWORD -> sendAction(ProfileNavigationEvent.NavigateToChangePassword)
            else -> Unit
        }
    }

    private fun applyProfile(action: ProfileAction.ProfileResult.UserResultReceived) {
        // Replaces the whole state rather than copying it, so any selected field resets to
        // DEFAULT; a null zip becomes an empty string.
        mutableState.value = ProfileState(
            fullName = action.user.fullName,
            email = action.user.email,
            zipCode = action.user.zip.orEmpty(),
            isChangePasswordEnabled = action.user.hasPassword,
            profileTextField = ProfileTextField.DEFAULT
        )
    }

    class EditProfileViewModelFactory(
        private val analyticsService: AnalyticsService,
        private val repositoryService: RepositoryService
    ) : BaseViewModel.ViewModelFactory {

        override fun create(savedStateHandle: SavedStateHandle): EditProfileViewModel {
            return EditProfileViewModel(analyticsService, repositoryService, savedStateHandle)
        }
    }
}
