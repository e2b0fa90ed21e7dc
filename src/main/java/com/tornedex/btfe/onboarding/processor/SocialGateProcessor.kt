/*
 * Turns social-gate UI actions into SocialGateState values pushed onto stateStream, mainly by
 * running Facebook or Google login and, where the server reports an unfinished account, routing
 * into the registration screens. A login click clears the previous social user, asks the wrapper
 * for a result, then passes it to performLogin. That method maps the login response to a
 * navigation or dialog state and hands service errors to onLoginServiceError. Sign-up goes through
 * performFacebookSignUp or performGoogleSignUp, which fill repositoryService.signUpForm and
 * validate it with performValidation. The sign-up form, the repository tokens and the user
 * preferences are shared state that later onboarding screens read.
 */
package com.tornedex.btfe.onboarding.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.LoginRequest
import com.tornedex.btfe.network.request.ValidateRegistrationInfoRequest
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.LoginError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.onboarding.ui.view.GateSheetView
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ErrorLocation
import com.tornedex.btfe.service.analytics.RegAction
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.repository.SignUpForm
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.service.social.FacebookLoginWrapper
import com.tornedex.btfe.service.social.GoogleLoginWrapper
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.FeatureFlag
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Lifecycle and subscriptions go straight to ActionProcessor, along with a new PublishRelay for
 * each instance. Every Rx chain started here is added to the same CompositeDisposable.
 */
class SocialGateProcessor(
    private val analyticsService: AnalyticsService,
    private val applicationSettingsProvider: ApplicationSettingsProvider,
    private val facebookLogin: FacebookLoginWrapper,
    private val googleLogin: GoogleLoginWrapper,
    private val kochavaLinksWrapper: KochavaLinksWrapper,
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<SocialGateAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Each action maps to one handler, except OpenUrlClick, which forwards its URL as a navigation
     * state without any analytics.
     */
    override fun handleAction(action: SocialGateAction) {
        when (action) {
            is SocialGateAction.ActivityResult -> handleActivityResult(action)
            SocialGateAction.AppPreviewClick -> handleAppPreviewClick()
            SocialGateAction.ChangeSchoolButtonClick -> handleChangeSchoolButtonClick()
            is SocialGateAction.ContinueWithFacebookClick -> handleContinueWithFacebookClick(action)
            is SocialGateAction.ContinueWithGoogleClick -> handleContinueWithGoogleClick(action)
            SocialGateAction.EmailClick -> handleEmailClick()
            is SocialGateAction.LetsGoButtonClick -> handleLetsGoButtonClick(action)
            SocialGateAction.OkOnErrorDialogClick -> handleOkButtonTouchedOnErrorDialog()
            is SocialGateAction.OpenUrlClick -> stateStream.accept(SocialGateState.NavigateToWeb(action.url))
            SocialGateAction.PrivacyPolicyClick -> handlePrivacyPolicyClick()
            is SocialGateAction.SignUp -> handleSignUp(action)
            is SocialGateAction.ViewResumed -> handleViewResumed(action)
        }
    }

    /**
     * Only Google login gets activity results here, so its pending attemptLogin can finish.
     */
    private fun handleActivityResult(action: SocialGateAction.ActivityResult) {
        googleLogin.onActivityResult(action.requestCode, action.resultCode, action.data)
    }

    private fun handleAppPreviewClick() {
        stateStream.accept(SocialGateState.NavigateToAppPreview)
    }

    /**
     * Clearing selectedSchool and the skip flag means onboarding no longer treats a school as
     * chosen. The sheet is then dismissed and the gate view is tracked again.
     */
    private fun handleChangeSchoolButtonClick() {
        analyticsService.trackReferralChangeSchoolTap()
        repositoryService.signUpForm.selectedSchool = null
        preferences.isShouldSkipOnboardingFindASchoolScreen = false
        stateStream.accept(SocialGateState.DismissBottomSheetDialog)
        handleTrackGateView()
    }

    /**
     * Cancel yields an empty Maybe, so only the two PerformingWork states reach the stream.
     * PerformingWork(false) is sent when the chain is subscribed, and PerformingWork(true) is sent
     * when it ends, fails or is disposed. Login failures are already turned into states inside
     * performLogin.
     */
    private fun handleContinueWithFacebookClick(action: SocialGateAction.ContinueWithFacebookClick) {
        analyticsService.trackContinueWithFacebook(repositoryService.signUpForm.gateType)

        // Always log out of the previous Facebook account first
        facebookLogin.clearUser()

        // clearUser must run before attemptLogin, or the wrapper could reuse the account that was
        // signed in before.
        facebookLogin.attemptLogin(action.callbackFragment)
            .flatMap { result ->
                when (result) {
                    is FacebookLoginWrapper.FbLoginResult.Success -> performLogin(AccountSuccess.Facebook(result)).toMaybe()
                    is FacebookLoginWrapper.FbLoginResult.Cancel -> {
                        Timber.i("Facebook login cancelled")
                        Maybe.empty()
                    }
                    is FacebookLoginWrapper.FbLoginResult.Error -> Maybe.just(SocialGateState.ShowLoginErrorDialog(SubmissionError.UnknownError))
                }
            }
            .doOnSubscribe { stateStream.accept(SocialGateState.PerformingWork(false, AccountType.FACEBOOK)) }
            .doFinally { stateStream.accept(SocialGateState.PerformingWork(true, AccountType.FACEBOOK)) }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Follows the same path as the Facebook handler. NoResult plays the role of Cancel, and
     * success goes into the same performLogin.
     */
    private fun handleContinueWithGoogleClick(action: SocialGateAction.ContinueWithGoogleClick) {
        analyticsService.trackContinueWithGoogle(repositoryService.signUpForm.gateType)

        // Always log out of the previous Google account first
        googleLogin.clearUser()

        googleLogin.attemptLogin(action.callbackFragment)
            .flatMap { result ->
                when (result) {
                    is GoogleLoginWrapper.GoogleLoginResult.Success -> performLogin(AccountSuccess.Google(result)).toMaybe()
                    is GoogleLoginWrapper.GoogleLoginResult.NoResult -> {
                        Timber.i("Google login no result")
                        Maybe.empty()
                    }
                    is GoogleLoginWrapper.GoogleLoginResult.Error -> Maybe.just(SocialGateState.ShowLoginErrorDialog(SubmissionError.UnknownError))
                }
            }
            .doOnSubscribe { stateStream.accept(SocialGateState.PerformingWork(false, AccountType.GOOGLE)) }
            .doFinally { stateStream.accept(SocialGateState.PerformingWork(true, AccountType.GOOGLE)) }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Email sign-up sends two analytics events and then opens account creation. No network call is
     * made.
     */
    private fun handleEmailClick() {
        analyticsService.trackContinueWithEmail(repositoryService.signUpForm.gateType)
        analyticsService.trackRegCreateAccountEmailView(RegAction.EmailPassword)
        stateStream.accept(SocialGateState.NavigateToCreateAccount)
    }

    /**
     * The promotion name is compared with a string resource, so only the refer-a-friend promotion
     * fires the referral accept event. Every other promotion just closes the sheet and tracks the
     * gate view.
     */
    private fun handleLetsGoButtonClick(action: SocialGateAction.LetsGoButtonClick) {
        if (action.promotionName == resources.getString(R.string.promotion_refer_a_friend_promotion_name)) {
            analyticsService.trackReferralAcceptSchoolTap()
        }
        stateStream.accept(SocialGateState.DismissBottomSheetDialog)
        handleTrackGateView()
    }

    private fun handleOkButtonTouchedOnErrorDialog() {
        stateStream.accept(SocialGateState.DismissErrorDialog)
    }

    private fun handlePrivacyPolicyClick() {
        stateStream.accept(SocialGateState.NavigateToPrivacyPolicy)
    }

    /**
     * When isAgeGates is set, the age gate always comes first and the social sign-up is not
     * started by this action.
     */
    private fun handleSignUp(action: SocialGateAction.SignUp) {
        if (preferences.isAgeGates) {
            // jump straight into age gate flow next
            stateStream.accept(SocialGateState.NavigateToAgeGate)
            return
        }

        when (val account = action.accountSuccess) {
            is AccountSuccess.Facebook -> performFacebookSignUp(account.result)
            is AccountSuccess.Google -> performGoogleSignUp(account.result)
        }
    }

    /**
     * The gate view is tracked with an anonymous ID when possible. If the fetch errors, the view
     * is still tracked without an ID. If the fetch succeeds with a non-Success response, nothing
     * is stored and no view is tracked.
     */
    private fun handleTrackGateView() {
        if (preferences.anonymousId == null) {
            // Acquire an anonymous ID before tracking the gate view
            restService.acquireAnonymousId()
                .subscribeBy(
                    onError = {
                        Timber.d(it, "Failed to retrieve an anonymous ID")
                        analyticsService.trackGateView()
                    },
                    onSuccess = {
                        if (it is NetworkResponse.Success) {
                            // The stored ID makes later calls skip the fetch, until a successful
                            // login sets it back to null.
                            preferences.anonymousId = it.body
                            analyticsService.trackGateView()
                        }
                    }
                )
                .addTo(subscriptions)
        } else {
            analyticsService.trackGateView()
        }
    }

    /**
     * The AppPreview feature flag decides show or hide on every resume. The gate view is tracked
     * only when no sheet is present. For a Promotion sheet, the shown event fires once per session
     * and the feed-item flag is refreshed each time.
     */
    private fun handleViewResumed(action: SocialGateAction.ViewResumed) {
        if (applicationSettingsProvider.getSettingForFeatureFlag<Boolean>(FeatureFlag.AppPreview)) {
            stateStream.accept(SocialGateState.ShowAppPreview)
        } else {
            stateStream.accept(SocialGateState.HideAppPreview)
        }
        if (action.gateSheet == null) {
            handleTrackGateView()
        } else if (action.gateSheet is GateSheetView.GateSheetArguments.Promotion) {
            if (!preferences.isHasSeenPromotionGateSheetThisSession) {
                preferences.isHasSeenPromotionGateSheetThisSession = true
                analyticsService.trackPromotionGateShown(action.gateSheet.promotion)
            }
            // This is set on every resume with a Promotion sheet, not only the first one, so it
            // always reflects the current promotion.
            preferences.isShouldDisplayFeedItem = action.gateSheet.promotion.followLoggedInURLAfterShowingGate
        }
    }

    /**
     * Reads the login error body to decide where registration goes next. For example, errors
     * [MustAcceptTermsAndConditions, IncompleteUserProfile] set didAcceptTermsAndConditions to
     * false, copy the profile fields and give NavigateToTerms(true). Errors
     * [IncompleteUserProfile] alone keep acceptance true and give
     * NavigateToCompleteProfile(selectedSchool != null).
     */
    private fun onLoginServiceError(accountType: AccountSuccess, loginResponse: NetworkResponse.ServiceError): Single<SocialGateState> {
        analyticsService.trackUserAuthenticationError(ErrorLocation.SocialGate, repositoryService.signUpForm.gateType, loginResponse.code)

        // If the body is not a Login error or has no entries, a generic dialog is shown and the
        // stored tokens are left unchanged.
        val errorResponse = loginResponse.extra as? ErrorResponse.Login
        if (errorResponse == null || errorResponse.errors.isEmpty()) {
            return Single.just(SocialGateState.ShowLoginErrorDialog(loginResponse.toBinding()))
        }

        // Store the tokens for the rest of the registration flow
        repositoryService.authorizationToken = errorResponse.token
        repositoryService.refreshToken = errorResponse.refreshToken

        // We assume everybody has accepted until we learn otherwise.
        repositoryService.signUpForm.didAcceptTermsAndConditions = true

        // Errors are handled in list order. A SubscriptionOnly entry ends processing, so entries
        // after it are never applied.
        errorResponse.errors.forEach {
            when (it.loginErrorType) {
                LoginError.Type.MustAcceptTermsAndConditions -> repositoryService.signUpForm.didAcceptTermsAndConditions = false
                LoginError.Type.IncompleteUserProfile -> {
                    repositoryService.signUpForm.apply {
                        // A null payload sets all four fields to null, overwriting anything
                        // already in the form.
                        selectedSchool = it.payload?.school?.toSchool()
                        firstName = it.payload?.firstName
                        lastName = it.payload?.lastName
                        zipCode = it.payload?.zip
                    }
                }
                // forEach is inline, so this return leaves onLoginServiceError itself and not just
                // the lambda.
                LoginError.Type.SubscriptionOnly -> return Single.just(SocialGateState.AccountNotAssociated(accountType))
                else -> {}
            }
        }

        return when {
            // The flag was set to true above, so only a MustAcceptTermsAndConditions entry can
            // make this branch match.
            repositoryService.signUpForm.didAcceptTermsAndConditions == false -> {
                // This is true whenever IncompleteUserProfile appears, even if its payload carried
                // no school.
                val didUserAlreadyProvideSchool = errorResponse.errors.map { err -> err.loginErrorType }.contains(LoginError.Type.IncompleteUserProfile)
                Single.just(SocialGateState.NavigateToTerms(didUserAlreadyProvideSchool))
            }
            else -> {
                val didUserAlreadySelectSchool = repositoryService.signUpForm.selectedSchool != null
                Single.just(SocialGateState.NavigateToCompleteProfile(didUserAlreadySelectSchool))
            }
        }
    }

    /**
     * Maps a failed registration validation to a dialog state and records the validation errors in
     * analytics. A conflict gets its own dialog naming the social account. Any other error gets a
     * login error dialog, which shows the server's first message when there is one.
     */
    private fun onValidationServiceError(serviceError: NetworkResponse.ServiceError, accountType: AccountType): SocialGateState {
        analyticsService.trackUserValidationError(serviceError.code, ErrorLocation.SocialGate, repositoryService.signUpForm.gateType, (serviceError.extra as? ErrorResponse.Validation)?.errors)

        return if (serviceError.isConflict()) {
            val currentSchoolSelection = repositoryService.signUpForm.selectedSchool
            // On conflict the whole form is replaced with a fresh one. Only the selected school
            // survives, and the social tokens, names and emails are dropped.
            repositoryService.signUpForm = SignUpForm().copy(
                selectedSchool = currentSchoolSelection
            )

            val accountTypeString = when (accountType) {
                AccountType.FACEBOOK -> resources.getString(com.tornedex.btfe.onboarding.R.string.social_gate_account_facebook)
                AccountType.GOOGLE -> resources.getString(com.tornedex.btfe.onboarding.R.string.social_gate_account_google)
            }
            SocialGateState.ShowEmailAlreadyTakenDialog(accountTypeString)
        } else {
            // Always transition into the dialog state to communicate the error to the user.
            val submissionError = serviceError.toBinding()

            // Show the first validation message from the service, if there is one.
            val message = (submissionError.extra as? ErrorResponse.Validation)?.errors?.firstOrNull()?.message
            // For example, a 422 with the message "bad zip" gives a custom dialog whose body is
            // the format resource filled with 422 and "bad zip". With no message, the error from
            // toBinding is used unchanged.
            val finalSubmissionError = if (message != null) {
                val errorTitle = resources.getString(com.tornedex.btfe.onboarding.R.string.error_dialog_title)
                val errorBody = resources.getString(com.tornedex.btfe.onboarding.R.string.error_dialog_server_message_format_extra, submissionError.code, message)
                SubmissionError.CustomError(errorTitle, errorBody)
            } else {
                submissionError
            }

            SocialGateState.ShowLoginErrorDialog(finalSubmissionError)
        }
    }

    /**
     * Fetches the Facebook profile, merges the token, names and email into the form, and validates
     * the email with the server. With no email, validation is skipped and the flow goes to
     * NavigateToTerms(true).
     */
    private fun performFacebookSignUp(fbResult: FacebookLoginWrapper.FbLoginResult.Success) {
        facebookLogin.retrieveProfileInformation(fbResult.fbAccessToken)
            .flatMap { profileInfo ->
                repositoryService.signUpForm = repositoryService.signUpForm.copy(
                    facebookAccessToken = fbResult.fbAccessToken.token,
                    firstName = profileInfo.firstName,
                    lastName = profileInfo.lastName,
                    socialSignupEmail = profileInfo.email,
                    email = profileInfo.email
                )
                // The completion event is sent before validation, so it is recorded even when
                // validation then fails.
                analyticsService.trackRegCreateAccountComplete(RegAction.SocialSignUpFacebook)
                profileInfo.email?.let { performValidation(ValidateRegistrationInfoRequest.createFacebookRequest(it, fbResult.fbAccessToken.token), AccountType.FACEBOOK) }
                    ?: Single.just(SocialGateState.NavigateToTerms(true))
            }
            .onErrorResumeNext {
                // Errors from the profile fetch or from the validation Single both end up here as
                // an unknown-error dialog.
                Timber.e(it)
                Single.just(SocialGateState.ShowLoginErrorDialog(SubmissionError.UnknownError))
            }
            .doOnSubscribe { stateStream.accept(SocialGateState.PerformingWork(false, AccountType.FACEBOOK)) }
            .doFinally { stateStream.accept(SocialGateState.PerformingWork(true, AccountType.FACEBOOK)) }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Single.defer runs the analytics call and the form update on each subscription, inside the
     * chain. An exception thrown there becomes an error that onErrorResumeNext turns into a
     * dialog.
     */
    private fun performGoogleSignUp(result: GoogleLoginWrapper.GoogleLoginResult.Success) {
        Single.defer {
            analyticsService.trackRegCreateAccountComplete(RegAction.SocialSignUpGoogle)
            repositoryService.signUpForm = repositoryService.signUpForm.copy(
                googleAccessToken = result.googleIdToken,
                firstName = result.firstName,
                lastName = result.lastName,
                socialSignupEmail = result.email,
                email = result.email
            )
            // As with Facebook, a missing email skips the server check and goes straight to the
            // terms screen.
            result.email?.let { performValidation(ValidateRegistrationInfoRequest.createGoogleRequest(it, result.googleIdToken), AccountType.GOOGLE) }
                ?: Single.just(SocialGateState.NavigateToTerms(true))
        }
            .onErrorResumeNext {
                Timber.e(it)
                Single.just(SocialGateState.ShowLoginErrorDialog(SubmissionError.UnknownError))
            }
            .doOnSubscribe { stateStream.accept(SocialGateState.PerformingWork(false, AccountType.GOOGLE)) }
            .doFinally { stateStream.accept(SocialGateState.PerformingWork(true, AccountType.GOOGLE)) }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Records which social token was used and logs in with it. The cast to the other account type
     * gives null, so a Facebook login clears googleAccessToken and a Google login clears
     * facebookAccessToken. Each NetworkResponse type becomes one state, and any thrown error
     * becomes a network error dialog.
     */
    private fun performLogin(accountSuccess: AccountSuccess): Single<SocialGateState> {
        repositoryService.signUpForm = repositoryService.signUpForm.copy(
            facebookAccessToken = (accountSuccess as? AccountSuccess.Facebook)?.result?.fbAccessToken?.token,
            googleAccessToken = (accountSuccess as? AccountSuccess.Google)?.result?.googleIdToken
        )

        val loginRequest = when (accountSuccess) {
            is AccountSuccess.Facebook -> LoginRequest.createFacebookRequest(accountSuccess.result.fbAccessToken.token)
            is AccountSuccess.Google -> LoginRequest.createGoogleRequest(accountSuccess.result.googleIdToken)
        }

        return restService.login(loginRequest)
            .flatMap { loginResponse ->
                when (loginResponse) {
                    is NetworkResponse.Success -> {
                        analyticsService.trackLogin(repositoryService.signUpForm.gateType)
                        // Clearing the ID means a later handleTrackGateView will fetch a new
                        // anonymous ID.
                        preferences.anonymousId = null

                        // The pending deeplink is consumed when it is read here. If the Kochava
                        // lookup then fails, onErrorReturn shows a network error and the link is
                        // not retried.
                        repositoryService.consumePendingDeeplink()
                            ?.let {
                                // The labeled return ends the flatMap lambda with the deeplink
                                // Single, so the NavigateToMainUi fallback below runs only when no
                                // deeplink is pending.
                                return@flatMap kochavaLinksWrapper.getDeeplinkData(it.destination)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map { updatedData ->
                                        updatedData.user = loginResponse.body.user
                                        SocialGateState.NavigateToActivity(updatedData)
                                    }
                            }
                        Single.just(SocialGateState.NavigateToMainUi)
                    }
                    is NetworkResponse.ServiceError -> {
                        // The server error modal is tracked with the login endpoint and HTTP
                        // method before the error body is read.
                        val apiInfo = restService.getHttpMethodAndEndpoint("login")
                        analyticsService.trackServerErrorModalView(apiInfo.endpoint, apiInfo.httpMethod)
                        onLoginServiceError(accountSuccess, loginResponse)
                    }
                    is NetworkResponse.Unauthorized -> Single.just(SocialGateState.AccountNotAssociated(accountSuccess))
                    is NetworkResponse.NetworkError -> {
                        Timber.d(loginResponse.throwable, "Error attempting to login")
                        analyticsService.trackNetworkErrorModalView()
                        Single.just(SocialGateState.ShowLoginErrorDialog(loginResponse.toBinding()))
                    }
                }
            }.onErrorReturn {
                // This also catches failures in the deeplink lookup, so those also show the
                // generic network error.
                Timber.d(it, "Error during login")
                analyticsService.trackNetworkErrorModalView()
                SocialGateState.ShowLoginErrorDialog(SubmissionError.NetworkError)
            }
    }

    /**
     * Asks the server to check the social registration details. Success continues to the terms
     * screen, and each failure type becomes a dialog state. Only Unauthorized is tracked here,
     * while ServiceError is tracked inside onValidationServiceError. Errors thrown by the request
     * are not caught here; the sign-up callers handle them with onErrorResumeNext.
     */
    private fun performValidation(request: ValidateRegistrationInfoRequest, accountType: AccountType): Single<SocialGateState> {
        return restService.validateRegistrationInfo(request)
            .map { validationResponse ->
                when (validationResponse) {
                    is NetworkResponse.Success -> SocialGateState.NavigateToTerms(true)
                    is NetworkResponse.Unauthorized -> {
                        analyticsService.trackUserValidationError(validationResponse.code, ErrorLocation.SocialGate, repositoryService.signUpForm.gateType)
                        SocialGateState.ShowLoginErrorDialog(validationResponse.toBinding())
                    }
                    is NetworkResponse.ServiceError -> onValidationServiceError(validationResponse, accountType)
                    is NetworkResponse.NetworkError -> SocialGateState.ShowLoginErrorDialog(validationResponse.toBinding())
                }
            }
    }
}
