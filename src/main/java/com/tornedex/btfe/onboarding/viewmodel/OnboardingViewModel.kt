/*
 * Drives the zip-code step of account creation: handleAction routes each incoming event to a
 * handler that updates the shared state or sends a navigation effect. Submitting copies the zip
 * into the repository's sign-up form and requests account creation. The response returns as a
 * result event, which leads to finishing sign-in, fetching the user first when the response has
 * none, a summary of validation errors, or an error dialog. Sign-in stores the user, then opens
 * home, first resolving any pending deeplink into link data. isLoading is set on submit and
 * cleared by the sign-in, error and service-error paths.
 */
package com.tornedex.btfe.onboarding.viewmodel

import android.content.res.Resources
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.extensions.formatZipPlus4
import com.tornedex.btfe.extensions.isValidZip
import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.request.CreateAccountRequest
import com.tornedex.btfe.network.response.CreateAccountResponse
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent.BackClick
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent.DismissDialog
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent.ResultEvent.CreateAccountResultReceived
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent.ResultEvent.CreateAccountSuccess
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent.ResultEvent.GetUserResultReceived
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent.ResultEvent.KochavaLinkDataReceived
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent.OnViewCreated
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent.SubmitButtonClick
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEvent.ZipCodeChange
import com.tornedex.btfe.onboarding.viewmodel.NavigationEffect.NavigateBack
import com.tornedex.btfe.onboarding.viewmodel.NavigationEffect.NavigateToHomeScreen
import com.tornedex.btfe.onboarding.viewmodel.NavigationEffect.NavigateToSummaryScreen
import com.tornedex.btfe.rx.awaitSingle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.common.compose.DialogState
import com.tornedex.btfe.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.update

/**
 * The constructor is private, so instances come only from the nested factory. The initial state is
 * the SplitProfileZipCodeState stored under the "state" key of the SavedStateHandle, or EMPTY when
 * there is none.
 */
class OnboardingViewModel private constructor(
    private val analytics: AnalyticsService,
    private val linksWrapper: KochavaLinksWrapper,
    private val preferences: UserPreferences,
    private val repository: RepositoryService,
    private val resources: Resources,
    private val restService: BoxTopsApiService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SplitProfileZipCodeState, SplitProfileEvent, NavigationEffect>(
    savedStateHandle["state"] ?: SplitProfileZipCodeState.EMPTY
) {
    /**
     * Exhaustive match over SplitProfileEvent: singleton events are matched by value and the rest
     * by type. Result events built in the sendActionWithScope blocks below are matched here as
     * well.
     */
    override fun handleAction(action: SplitProfileEvent) =
        when (action) {
            BackClick -> navigateBack()
            DismissDialog -> clearError()
            is OnViewCreated -> onNoOp(action)
            SubmitButtonClick -> onSubmit()
            is ZipCodeChange -> onZipCodeChanged(action)
            is CreateAccountResultReceived -> onCreateAccountResponse(action)
            is CreateAccountSuccess -> onSignedIn(action)
            is KochavaLinkDataReceived -> onUserReady(action)
            is GetUserResultReceived -> onUserResponse(action)
        }

    /**
     * Only hides the dialog; the error paths have already set isLoading to false.
     */
    private fun clearError() =
        mutableState.update { it.copy(errorDialogState = DialogState.Hidden) }

    private fun navigateBack() {
        sendAction(NavigateBack)
    }

    /**
     * Both error helpers clear isLoading in the same update that shows the dialog, so the two
     * change together.
     */
    private fun showServerError() {
        mutableState.update {
            it.copy(
                isLoading = false,
                errorDialogState = DialogState.Shown(
                    resources.getString(R.string.split_profile_server_error_title),
                    resources.getString(R.string.split_profile_server_error_message),
                )
            )
        }
    }

    private fun showNetworkError() {
        mutableState.update {
            it.copy(
                isLoading = false,
                errorDialogState = DialogState.Shown(
                    resources.getString(R.string.split_profile_network_error_title),
                    resources.getString(R.string.split_profile_network_error_message),
                )
            )
        }
    }

    fun onCreateAccountResponse(event: CreateAccountResultReceived) {
        when (event.result) {
            is NetworkResponse.Success -> {
                // acceptTermsAndConditions is called first, but let ignores its value; the user is
                // read from the response body cast to CreateAccountResponse.
                val user = restService.acceptTermsAndConditions()
                    .let { (event.result.body as CreateAccountResponse).user }

                // When the body has no user, getUser is called, and its result returns as
                // GetUserResultReceived for onUserResponse.
                if (user == null) {
                    sendActionWithScope {
                        GetUserResultReceived(awaitSingle { restService.getUser() })
                    }
                } else {
                    sendActionWithScope {
                        CreateAccountSuccess(user)
                    }
                }
            }

            is NetworkResponse.Unauthorized -> {
                showServerError()
            }

            is NetworkResponse.NetworkError -> {
                showNetworkError()
            }

            is NetworkResponse.ServiceError -> {
                // Loading is cleared before choosing between the summary screen and the dialog, so
                // both branches leave it false.
                mutableState.update { it.copy(isLoading = false) }

                val registrationErrors =
                    (event.result.extra as? ErrorResponse.Validation)?.errors

                // Example: a Validation extra with two errors navigates to the summary with both
                // errors. An empty Validation list, or an extra of any other type, shows the
                // server error.
                if (!registrationErrors.isNullOrEmpty()) {
                    sendAction(NavigateToSummaryScreen(registrationErrors))
                } else {
                    showServerError()
                }
            }

            else -> {
            }
        }
    }

    fun onUserReady(event: KochavaLinkDataReceived) {
        // apply mutates the received link data in place, attaching the current user. When the data
        // is null, deeplink stays null and home opens without one.
        val deeplink = event.kochavaLinkData?.apply {
            user = repository.currentUser
        }

        sendAction(NavigateToHomeScreen(deeplink))
    }

    fun onNoOp(event: OnViewCreated) {

    }

    /**
     * The user is stored here before any navigation, and onUserReady later reads
     * repository.currentUser to attach it to link data.
     */
    fun onSignedIn(event: CreateAccountSuccess) {
        repository.currentUser = event.user
        preferences.anonymousId = null
        mutableState.update { it.copy(isLoading = false) }

        // With a pending deeplink, its destination is resolved and sent back as
        // KochavaLinkDataReceived. With none, let is skipped, the expression is null, and home
        // opens without a deeplink.
        if (repository.consumePendingDeeplink()?.let { pendingDeeplink ->
                sendActionWithScope {
                    KochavaLinkDataReceived(
                        awaitSingle { linksWrapper.getDeeplinkData(pendingDeeplink.destination) }
                    )
                }
            } == null
        ) {
            sendAction(NavigateToHomeScreen(null))
        }

    }

    fun onSubmit() {
        // The zip must be copied into the sign-up form before the request is built, because
        // createRequest is given the form, not the view state.
        repository.signUpForm.zipCode = currentState.zipCode.text
        // isLoading stays true until a result handler clears it.
        mutableState.update { it.copy(isLoading = true) }

        sendActionWithScope {
            CreateAccountResultReceived(
                result = awaitSingle {
                    // The anonymous id goes with the form; onSignedIn clears it once the account
                    // succeeds.
                    restService.createAccount(
                        CreateAccountRequest.createRequest(
                            repository.signUpForm,
                            preferences.anonymousId,
                        )
                    )
                }
            )
        }
    }

    fun onUserResponse(event: GetUserResultReceived) {
        when (event.result) {
            is NetworkResponse.Success -> {
                // A fetched user continues through the same CreateAccountSuccess path as a user
                // returned at creation.
                sendActionWithScope {
                    CreateAccountSuccess(user = event.result.body as User)
                }
            }

            is NetworkResponse.NetworkError -> {
                showNetworkError()
            }

            is NetworkResponse.Unauthorized -> {
                showServerError()
            }

            is NetworkResponse.ServiceError -> {
                // Unlike the create-account path, a service error here pairs the generic error
                // dialog title with the server error message.
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        errorDialogState = DialogState.Shown(
                            resources.getString(R.string.error_dialog_title),
                            resources.getString(R.string.split_profile_server_error_message),
                        )
                    )
                }
            }

            else -> {
            }
        }
    }

    fun onZipCodeChanged(event: ZipCodeChange) {
        // The field is rebuilt from the formatted text with a collapsed TextRange at its end. For
        // example, a formatted value of length 5 puts the cursor at index 5, instead of keeping
        // the typed position. showFab follows isValidZip of the formatted value, not of the raw
        // input.
        val updatedZip = event.zipCode.text.formatZipPlus4()
        mutableState.update {
            it.copy(
                zipCode = TextFieldValue(updatedZip, TextRange(updatedZip.length)),
                showFab = updatedZip.isValidZip()
            )
        }
    }

    /**
     * Holds the dependencies and builds a view model for each SavedStateHandle; because the
     * constructor is private, this is the only way to create one.
     */
    class OnboardingViewModelFactory(
        private val analyticsService: AnalyticsService,
        private val kochavaLinksWrapper: KochavaLinksWrapper,
        private val preferences: UserPreferences,
        private val repositoryService: RepositoryService,
        private val resources: Resources,
        private val restService: BoxTopsApiService,
    ) : BaseViewModel.ViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle) =
            OnboardingViewModel(
                analytics = analyticsService,
                linksWrapper = kochavaLinksWrapper,
                preferences = preferences,
                repository = repositoryService,
                resources = resources,
                restService = restService,
                savedStateHandle = savedStateHandle,
            )
    }
}
