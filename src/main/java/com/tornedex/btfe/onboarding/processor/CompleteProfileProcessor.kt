/*
 * Turns complete-profile screen actions into CompleteProfileState values pushed onto stateStream,
 * reading and writing the shared sign-up form held by RepositoryService. handleAction sends each
 * action to a private handler. Field-blur handlers validate input and report analytics, while the
 * advance and ZIP-done paths both lead to createOrUpdateUserAccount. That method creates an
 * account only when there is neither a current user nor an authorization token, and otherwise
 * updates the profile. Both paths are RxJava chains whose subscriptions join the shared
 * CompositeDisposable, and on success they consume any pending deep link, resolving it through
 * KochavaLinksWrapper so the final state carries link data with the user attached.
 */
package com.tornedex.btfe.onboarding.processor

import android.Manifest
import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.isValidEmail
import com.tornedex.btfe.extensions.isWithinValidRange
import com.tornedex.btfe.extensions.parseDate
import com.tornedex.btfe.models.NotificationPreferences
import com.tornedex.btfe.models.ScanReminderPreferences
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.User
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation.SchoolSearchResult.SelectionResult
import com.tornedex.btfe.network.env.EnvironmentUrls
import com.tornedex.btfe.network.request.CreateAccountRequest
import com.tornedex.btfe.network.request.NotificationUpdateRequest
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.CreateAccountResponse
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.network.response.minAgeNotMetError
import com.tornedex.btfe.network.response.isSystemError
import com.tornedex.btfe.onboarding.R as OnboardingR
import com.tornedex.btfe.onboarding.transformer.BirthdateWarningFormatter
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ErrorLocation
import com.tornedex.btfe.service.analytics.TrackingEvent
import com.tornedex.btfe.service.analytics.currentRegAction
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.repository.SignUpForm
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.FeatureFlag
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.ParseException
import java.util.Date
import timber.log.Timber

/**
 * True only for a social sign-up whose social email fails isValidEmail, so the form asks for an
 * email the provider did not supply as a valid one.
 */
fun SignUpForm.shouldShowEmailField(): Boolean {
    return isSocialSignUp() && !socialSignupEmail.isValidEmail()
}

/**
 * lifecycle and subscriptions are handed to ActionProcessor, and every Rx subscription made here
 * is added to subscriptions, so its lifetime follows that container.
 */
class CompleteProfileProcessor(
        private val appSettings: ApplicationSettingsProvider,
        private val kochavaLinksWrapper: KochavaLinksWrapper,
        private val restService: BoxTopsApiService,
        private val repositoryService: RepositoryService,
        private val preferences: UserPreferences,
        private val analyticsService: AnalyticsService,
        private val environmentUrls: EnvironmentUrls,
        private val birthdateWarningTransformer: BirthdateWarningFormatter,
        private val resources: Resources,
        private val rxPermissions: RxPermissions,
        lifecycle: Lifecycle,
        subscriptions: CompositeDisposable
) : ActionProcessor<CompleteProfileAction>(
        lifecycle,
        subscriptions
) {

    init {
        // Every emission of the repository's sign-up form is forwarded as ShowFormUpdated while
        // the subscription lives, so form changes made anywhere reach the UI.
        repositoryService.getSignUpFormObservable()
                .map { form -> CompleteProfileState.ShowFormUpdated(form) }
                .subscribe(stateStream).addTo(subscriptions)
    }

    //region Private member variables

    private var prevFirstName: String? = null
    /**
     * Together with prevFirstName, these fields hold the last value reported to analytics for each
     * field, so blurring a field again without changing it tracks nothing; they live only as long
     * as this processor.
     */
    private var prevLastName: String? = null
    private var prevBirthdate: Date? = null
    private var prevZIPCode: String? = null
    private var prevReferralCode: String? = null

    //endregion

    //region Public Functions

    public override fun handleAction(action: CompleteProfileAction) = when (action) {
        is CompleteProfileAction.Step1WillAppear -> handleStep1WillAppear()

        is CompleteProfileAction.AdvanceFlowButtonTouched -> handleAdvanceFlowButtonTouched()

        is CompleteProfileAction.Step2WillAppear -> handleStep2WillAppear(action)

        is CompleteProfileAction.SignOutTouched -> handleSignOutTouched()

        is CompleteProfileAction.AgeGateContactSupportTouched -> handleAgeGateContactSupportTouched()

        is CompleteProfileAction.AskMeLaterButtonPressed -> handleAskMeLaterButtonPressed()

        is CompleteProfileAction.SchoolSearchReturned -> handleSchoolSearchReturned(action)

        is CompleteProfileAction.CloseButtonPressed -> handleCloseButtonPressed()

        is CompleteProfileAction.ConfirmAgeDialog -> handleConfirmAgeDialog()

        is CompleteProfileAction.OkButtonTouchedOnErrorDialog -> {
            // This only dismisses the dialog, while the sign-in button on the same dialog takes
            // the sign-out path, clearing user data and returning to the gate.
            stateStream.accept(CompleteProfileState.DismissErrorDialog)
        }
        is CompleteProfileAction.SignInButtonTouchedOnErrorDialog -> handleSignOutConfirmed()

        is CompleteProfileAction.SignOutConfirmed -> handleSignOutConfirmed()

        is CompleteProfileAction.TurnOnNotificationsButtonPressed -> handleTurnOnNotificationsButtonPressed()

        is CompleteProfileAction.ValidateSignUpForm -> handleValidateSignUpForm()

        is CompleteProfileAction.UpdateForm -> handleUpdateForm(action)

        is CompleteProfileAction.BackButtonPressed -> handleBackButtonPressed(action)

        is CompleteProfileAction.FindSchoolButtonTouched -> handleFindSchoolButtonTouched()

        is CompleteProfileAction.FindTitle1SchoolButtonTouched -> handleFindTitle1SchoolButtonTouched()

        is CompleteProfileAction.Title1LearnMoreTouched -> handleTitle1LearnMoreTouched()

        is CompleteProfileAction.ViewWillAppear -> handleViewWillAppear(action)

        is CompleteProfileAction.FirstNameFocused -> handleFirstNameFocused(action)

        is CompleteProfileAction.LastNameFocused -> handleLastNameFocused(action)

        is CompleteProfileAction.EmailFieldFocused -> handleEmailFieldFocused(action)

        is CompleteProfileAction.BirthdayFieldFocused -> handleBirthdayFieldFocused(action)

        is CompleteProfileAction.ZipCodeFieldFocused -> handleZipCodeFieldFocused(action)

        is CompleteProfileAction.ZipCodeDoneClicked -> handleZipCodeDoneClicked()

        is CompleteProfileAction.ReferralCodeFieldFocused -> handleReferralCodeFieldFocused(action)
    }

    //endregion

    private fun handleStep1WillAppear() {
        val form = repositoryService.signUpForm
        analyticsService.trackRegFindASchoolView(
                eventType = TrackingEvent.RegFindASchoolView,
                regAction = form.currentRegAction()
        )
        if (form.selectedSchool != null) {
            repositoryService.signUpForm = form
        }
        // The intercept state means a token exists and terms were accepted; it selects the update
        // headline, otherwise the find-a-school headline is used, and the flag is passed on with
        // the headline.
        val (headline, userInInterceptState) = if (isUserInInterceptState()) {
            resources.getString(
                    OnboardingR.string.prof_step1_headline_update
            ) to true
        } else {
            resources.getString(OnboardingR.string.prof_step1_headline_find_a_school) to false
        }
        val message = resources.getString(R.string.choose_school_body)
        stateStream.accept(
                CompleteProfileState.UpdateStep1Ui(
                        headline,
                        message,
                        userInInterceptState
                )
        )
    }

    private fun handleStep2WillAppear(action: CompleteProfileAction.Step2WillAppear) {
        val signUpForm = repositoryService.signUpForm

        analyticsService.trackRegProfileView(signUpForm.currentRegAction())

        // Display configuration is emitted before the form contents, and both are built from the
        // same form read.
        stateStream.accept(
                CompleteProfileState.ConfigureFormDisplay(
                        hideNameFields = action.hideNameFields,
                        hideEmailField = action.hideEmailField,
                        referralCode = signUpForm.referralCode
                )
        )

        stateStream.accept(CompleteProfileState.ShowFormUpdated(signUpForm))
    }

    private fun handleAdvanceFlowButtonTouched() {
        createOrUpdateUserAccount()
    }

    private fun handleConfirmAgeDialog() {
        // The age gate is recorded in preferences before it is shown.
        analyticsService.trackAgeGateView()
        preferences.isAgeGates = true
        stateStream.accept(CompleteProfileState.ShowAgeGate)
    }

    private fun handleZipCodeDoneClicked() {
        // The ZIP done key submits only when the form reports a complete profile; otherwise it
        // emits nothing.
        if (repositoryService.signUpForm.isProfileComplete()) {
            createOrUpdateUserAccount()
        }
    }

    private fun handleBackButtonPressed(action: CompleteProfileAction.BackButtonPressed) {
        // Back from step one leaves onboarding: a user in the intercept state loses user data and
        // returns to the gate, and anyone else goes back to terms and conditions.
        when (action.currentStep) {
            CompleteProfileActivity.Step.STEP_ONE -> {
                if (isUserInInterceptState()) {
                    repositoryService.clearUserRelatedData()
                    stateStream.accept(CompleteProfileState.NavigateToGate)
                } else {
                    stateStream.accept(CompleteProfileState.NavigateToTermsAndConditions)
                }
            }
            CompleteProfileActivity.Step.STEP_ONE_POINT_FIVE -> {
                // When the find-a-school screen is skipped there is no step one to return to, so
                // back goes to terms and conditions.
                if (preferences.isShouldSkipOnboardingFindASchoolScreen) {
                    stateStream.accept(CompleteProfileState.NavigateToTermsAndConditions)
                } else {
                    stateStream.accept(CompleteProfileState.ShowStep1)
                }
            }
            CompleteProfileActivity.Step.SPLIT_PROFILE, CompleteProfileActivity.Step.STEP_TWO -> {
                if (preferences.isShouldSkipOnboardingFindASchoolScreen) {
                    stateStream.accept(CompleteProfileState.NavigateToTermsAndConditions)
                } else {
                    stateStream.accept(CompleteProfileState.ShowStep1)
                }
            }
            // Back from the age gate signs out directly, without the confirmation dialog.
            CompleteProfileActivity.Step.AGE_GATE -> {
                handleSignOutConfirmed()
            }
            CompleteProfileActivity.Step.STEP_THREE -> {
                // Back from step three asks for sign-out confirmation instead of leaving.
                stateStream.accept(CompleteProfileState.ShowSignOutDialog)
            }
        }
    }

    /**
     * The contact-support URL opens in the browser, so it carries no session token.
     */
    private fun handleAgeGateContactSupportTouched() {
        // contactSupportUrl yields a string resource id, which is resolved through resources here.
        stateStream.accept(
                CompleteProfileState.OpenBrowserToContactSupport(
                        resources.getString(environmentUrls.contactSupportUrl())
                )
        )
    }

    private fun handleAskMeLaterButtonPressed() {
        analyticsService.trackSystemPushNotificationAskMeLater()
        // With no pending deep link, or one whose destination is null, the outer let yields null
        // and the elvis branch emits RegistrationCompleted(null) at once. A non-null destination
        // is looked up on io, the repository's current user is attached, and RegistrationCompleted
        // is emitted on the main thread. A lookup failure is only logged and emits no state.
        repositoryService.consumePendingDeeplink()?.let { pendingDeeplink ->
            pendingDeeplink.destination.run {
                this?.let {
                    kochavaLinksWrapper.getDeeplinkData(it)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { updatedKochavaLinkData ->
                                updatedKochavaLinkData.apply {
                                    this.user = repositoryService.currentUser
                                }

                                CompleteProfileState.RegistrationCompleted(
                                        updatedKochavaLinkData
                                )
                            }.subscribe({ result ->
                                stateStream.accept(result)
                            }, { error ->
                                Timber.d(
                                        error,
                                        "Error processing deeplink data"
                                )
                            }).addTo(subscriptions)
                }
            }
        } ?: run {
            stateStream.accept(CompleteProfileState.RegistrationCompleted(null))
        }
    }

    private fun handleEmailFieldFocused(action: CompleteProfileAction.EmailFieldFocused) {
        // Validation runs only on blur. A null text is ignored, and a valid email emits nothing,
        // so an earlier error is not cleared here.
        if (action.focused) return

        action.text?.let {
            if (!it.isValidEmail()) {
                val errorText =
                        resources.getString(OnboardingR.string.prof_step2_invalid_email_client)
                stateStream.accept(
                        CompleteProfileState.ShowEmailValidationError(
                                RegistrationError(
                                        isValid = false,
                                        message = errorText,
                                        null,
                                        null
                                )
                        )
                )
            }
        }
    }

    private fun handleFirstNameFocused(action: CompleteProfileAction.FirstNameFocused) {
        // Tracks the first name once per distinct non-empty value on blur. For example, blurring
        // twice with the same text tracks once, and blurring an empty field tracks nothing.
        if (!action.focused && !action.text.isNullOrEmpty()
                && action.text != prevFirstName) {
            prevFirstName = action.text
            analyticsService.trackRegFirstNameCompleted(
                    repositoryService.signUpForm
                            .currentRegAction()
            )
        }
    }

    private fun handleLastNameFocused(action: CompleteProfileAction.LastNameFocused) {
        // The same dedup rule as the first name, checked against prevLastName.
        if (!action.focused && !action.text.isNullOrEmpty()
                && action.text != prevLastName) {
            prevLastName = action.text
            analyticsService.trackRegLastNameCompleted(
                    repositoryService.signUpForm
                            .currentRegAction()
            )
        }
    }

    private fun handleBirthdayFieldFocused(action: CompleteProfileAction.BirthdayFieldFocused) {
        if (!action.focused && action.text != null) {
            // submit entered date if it is of correct format and different than
            // previously entered date, handle invalid date if entered
            with(action.text) {
                // Only an entry of exactly BIRTHDAY_LENGTH (10) characters is parsed. An entry of
                // any other length, such as 9 characters, shows the birthday error without
                // parsing.
                if (length == BIRTHDAY_LENGTH) {
                    try {
                        // A null parse result or a date failing isWithinValidRange shows the
                        // error. Only a valid date that differs from prevBirthdate is written to
                        // the form and tracked, so re-blurring the same date changes nothing.
                        action.birthdayFormatter.parseDate(this)?.let { parsedDate ->
                            if (!parsedDate.isWithinValidRange()) {
                                val errorText =
                                        resources.getString(
                                                OnboardingR.string.prof_step2_invalid_birthday_client
                                        )
                                stateStream.accept(
                                        CompleteProfileState.ShowBirthdateValidationError(
                                                RegistrationError(
                                                        isValid = false,
                                                        message = errorText,
                                                        null,
                                                        null
                                                )
                                        )
                                )
                            } else if (parsedDate != prevBirthdate) {
                                repositoryService.signUpForm.birthday = parsedDate
                                prevBirthdate = parsedDate
                                analyticsService.trackRegBirthdateCompleted(
                                        repositoryService.signUpForm
                                                .currentRegAction()
                                )
                            }
                        } ?: run {
                            val errorText =
                                    resources.getString(
                                            OnboardingR.string.prof_step2_invalid_birthday_client
                                    )
                            stateStream.accept(
                                    CompleteProfileState.ShowBirthdateValidationError(
                                            RegistrationError(
                                                    isValid = false,
                                                    message = errorText,
                                                    null,
                                                    null
                                            )
                                    )
                            )
                        }
                    } catch (e: ParseException) {
                        // A ParseException is only logged; no validation error is shown for it.
                        Timber.w(
                                "Birthdate formatter failed to parse given birthdate: $e"
                        )
                    }
                } else {
                    val errorText =
                            resources.getString(OnboardingR.string.prof_step2_invalid_birthday_client)
                    stateStream.accept(
                            CompleteProfileState.ShowBirthdateValidationError(
                                    RegistrationError(
                                            isValid = false,
                                            message = errorText,
                                            null,
                                            null
                                    )
                            )
                    )
                }
            }
        }
    }

    private fun handleZipCodeFieldFocused(action: CompleteProfileAction.ZipCodeFieldFocused) {
        if (!action.focused) {
            // A null text gives a null length, which also fails the comparison, so both null and a
            // 4-character entry show the ZIP error. A 5-character entry that differs from
            // prevZIPCode is tracked, and this handler does not write the ZIP to the form.
            if (action.text?.length != ZIP_CODE_LENGTH) {
                val errorText = resources.getString(OnboardingR.string.prof_step2_invalid_zip_client)
                stateStream.accept(
                        CompleteProfileState.ShowZipCodeValidationError(
                                RegistrationError(
                                        isValid = false,
                                        message = errorText,
                                        null,
                                        null
                                )
                        )
                )
            } else if (action.text != prevZIPCode) {
                prevZIPCode = action.text
                analyticsService.trackRegZIPCodeCompleted(
                        repositoryService.signUpForm
                                .currentRegAction()
                )
            }
        }
    }

    private fun handleReferralCodeFieldFocused(action: CompleteProfileAction.ReferralCodeFieldFocused) {
        // Focus scrolls the referral field into view before showing the tip. Blur hides the tip
        // and tracks a non-empty value that differs from the last one tracked.
        if (action.focused) {
            stateStream.accept(CompleteProfileState.ScrollToReferral)
            stateStream.accept(CompleteProfileState.ShowReferralCodeTip(resources.getString(OnboardingR.string.prof_step2_referral_tip)))
        } else {
            stateStream.accept(CompleteProfileState.HideReferralCodeTip)

            action.text?.let {
                if (!it.isEmpty() && action.text != prevReferralCode) {
                    prevReferralCode = action.text
                    analyticsService.trackRegReferralCodeCompleted(
                            repositoryService.signUpForm
                                    .currentRegAction()
                    )
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException for any result that is not a SelectionResult.
     */
    private fun handleSchoolSearchReturned(action: CompleteProfileAction.SchoolSearchReturned) {
        when (
            val selectionResult =
                action.schoolSearchResult as SelectionResult
        ) {
            // Cancelling returns to step one without touching the form.
            SelectionResult.CanceledSelection ->
                stateStream.accept(CompleteProfileState.ShowStep1)
            is SelectionResult.SchoolChosen -> {
                val signUpForm = repositoryService.signUpForm

                // Completion is tracked with the form's reg action taken before the chosen school
                // is set.
                analyticsService.trackRegFindASchoolComplete(
                        TrackingEvent.RegFindASchoolComplete,
                        signUpForm.currentRegAction()
                )

                // The school is stored and the form written back to the repository before step two
                // is shown. The split-profile flag counts as enabled only when the setting is a
                // Boolean true, so a null setting means disabled.
                signUpForm.selectedSchool = selectionResult.school
                repositoryService.signUpForm = signUpForm
                stateStream.accept(
                        CompleteProfileState.ShowStep2(
                                isSplitProfileEnabled = (appSettings.getSettingForFeatureFlag(
                                        FeatureFlag.SplitProfile
                                ) as Boolean?) == true,
                                showEmailField = signUpForm.shouldShowEmailField()
                        )
                )
            }
        }
    }

    private fun handleSignOutTouched() {
        stateStream.accept(CompleteProfileState.ShowSignOutDialog)
    }

    private fun handleSignOutConfirmed() {
        // User data is cleared before navigating to the gate. This path is also reached from the
        // age-gate back press and from the error dialog's sign-in button.
        repositoryService.clearUserRelatedData()
        stateStream.accept(CompleteProfileState.NavigateToGate)
    }

    private fun handleUpdateForm(action: CompleteProfileAction.UpdateForm) {
        // Mutates the current form in place and then assigns the same instance back through the
        // repository setter, overwriting all six fields from the action.
        repositoryService.signUpForm = repositoryService.signUpForm.also {
            it.firstName = action.firstName
            it.lastName = action.lastName
            it.birthday = action.birthday
            it.zipCode = action.zipCode
            it.email = action.email
            it.referralCode = action.referralCode
        }
    }

    private fun handleValidateSignUpForm() {
        // start over from the gate with an empty form when the initial sign-up data is incomplete
        if (!repositoryService.signUpForm.isInitialSignUpFormComplete()) {
            repositoryService.signUpForm = SignUpForm()
            stateStream.accept(CompleteProfileState.NavigateToGate)
        }
    }

    private fun handleFindSchoolButtonTouched() {
        analyticsService.trackRegFindAllSchools(repositoryService.signUpForm.currentRegAction())
        // The Boolean selects the search kind: false for all schools, true for the Title 1 search
        // below.
        stateStream.accept(CompleteProfileState.AskUserToSelectSchool(false))
    }

    private fun handleFindTitle1SchoolButtonTouched() {
        analyticsService.trackRegFindTitle1(repositoryService.signUpForm.currentRegAction())
        stateStream.accept(CompleteProfileState.AskUserToSelectSchool(true))
    }

    private fun handleTitle1LearnMoreTouched() {
        stateStream.accept(CompleteProfileState.NavigateToTitle1Information)
    }

    private fun handleTurnOnNotificationsButtonPressed() {
        // The grant event is tracked before the prompt appears. Below API 33 (TIRAMISU), where
        // POST_NOTIFICATIONS is not a runtime permission, nothing else happens and no state is
        // emitted.
        analyticsService.trackSystemPushNotificationGranted()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // defer makes the permission request at subscription time on the main thread, and
            // results are handled on io. A denial is stored in preferences. Either way the pending
            // deep link is consumed and mapped to RegistrationCompleted with link data and the
            // current user, or to RegistrationCompleted(null) when there is no destination; errors
            // are only logged.
            Observable.defer {
                rxPermissions.requestEach(Manifest.permission.POST_NOTIFICATIONS)
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap { permissionResult ->
                    if (permissionResult.granted) {
                        Timber.i("Permission to use push notifications granted")
                    } else {
                        Timber.i("Permission to use push notifications rejected")
                        preferences.isNotificationPermissionsDenied = true
                    }
                    repositoryService.consumePendingDeeplink()?.destination?.let {
                            kochavaLinksWrapper.getDeeplinkData(it)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map { updatedKochavaLinkData ->
                                        updatedKochavaLinkData.apply {
                                            this.user =
                                                    repositoryService.currentUser
                                        }
                                        CompleteProfileState.RegistrationCompleted(
                                                updatedKochavaLinkData
                                        )
                                    }.toObservable()
                        } ?: Observable.just(CompleteProfileState.RegistrationCompleted(null))
                }
                .subscribe({
                    stateStream.accept(it)
                }, {
                    Timber.d(it, "Error during handling notifications permission")
                }).addTo(subscriptions)
        }
    }

    private fun handleCloseButtonPressed() {
        // Dismissing the prompt is tracked and stored as a denial. The same deep-link completion
        // as ask-me-later follows, including RegistrationCompleted(null) when there is no link or
        // no destination.
        analyticsService.trackSystemPushNotificationDismiss()
        preferences.isNotificationPermissionsDenied = true
        repositoryService.consumePendingDeeplink()?.let { pendingDeeplink ->
            pendingDeeplink.destination.run {
                this?.let {
                    kochavaLinksWrapper.getDeeplinkData(it)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { updatedKochavaLinkData ->
                                updatedKochavaLinkData.apply {
                                    this.user = repositoryService.currentUser
                                }

                                CompleteProfileState.RegistrationCompleted(updatedKochavaLinkData)
                            }
                            .subscribe({ result ->
                                stateStream.accept(result)
                            }, { error ->
                                Timber.d(error, "Error processing deeplink data")
                            }).addTo(subscriptions)
                }
            }
        } ?: run {
            stateStream.accept(CompleteProfileState.RegistrationCompleted(null))
        }
    }

    private fun handleViewWillAppear(action: CompleteProfileAction.ViewWillAppear) {
        // STEP_ONE, AGE_GATE and STEP_ONE_POINT_FIVE all open at step two when find-a-school is
        // skipped, and at step one otherwise; the age gate itself is not shown from here.
        when (action.initialStep) {
            CompleteProfileActivity.Step.STEP_ONE, CompleteProfileActivity.Step.AGE_GATE,
            CompleteProfileActivity.Step.STEP_ONE_POINT_FIVE -> {
                if (preferences.isShouldSkipOnboardingFindASchoolScreen) {
                    stateStream.accept(
                            CompleteProfileState.ShowStep2(
                                    isSplitProfileEnabled = (appSettings.getSettingForFeatureFlag(
                                            FeatureFlag.SplitProfile
                                    ) as Boolean?) == true,
                                    showEmailField = repositoryService.signUpForm.shouldShowEmailField()
                            )
                    )
                } else {
                    stateStream.accept(CompleteProfileState.ShowStep1)
                }
            }
            // Split profile and step two both open step two, using the same Boolean-true rule for
            // the split-profile flag.
            CompleteProfileActivity.Step.SPLIT_PROFILE, CompleteProfileActivity.Step.STEP_TWO -> {
                stateStream.accept(
                        CompleteProfileState.ShowStep2(
                        isSplitProfileEnabled = (appSettings.getSettingForFeatureFlag(
                                FeatureFlag.SplitProfile
                        ) as Boolean?) == true,
                                showEmailField = repositoryService.signUpForm.shouldShowEmailField()
                        )
                )
            }
            CompleteProfileActivity.Step.STEP_THREE -> {
                // Step three opens without deep-link data.
                stateStream.accept(CompleteProfileState.ShowStep3(null))
            }
        }
    }

    //region Private Functions

    private fun isUserInInterceptState(): Boolean = repositoryService.authorizationToken != null &&
            repositoryService.signUpForm.didAcceptTermsAndConditions == true

    private fun createOrUpdateUserAccount() {
        // The busy indicator is turned on here, and each of the create and update chains turns it
        // off in doFinally.
        stateStream.accept(CompleteProfileState.ShowPerformingWork(isComplete = true))
        // Creation happens only when both the current user and the authorization token are null.
        // If either one is present, the profile update runs instead.
        when (repositoryService.currentUser == null && repositoryService.authorizationToken == null) {
            true -> createUserAccount()
            false -> updateUserAccount()
        }
    }

    private fun createUserAccount() {
        // The chain creates the account, accepting terms on success, then loads the user if the
        // response lacks one. It runs post-creation side effects only when there is both a success
        // and a user, then maps the response to a state. A side-effect failure is logged and
        // replaced by the original response, so the state mapping still runs.
        performAccountCreation()
                .flatMap { optionallyLoadUser(it) }
                .flatMap { (response, user) ->
                    if (response is NetworkResponse.Success && user != null) {
                        performAccountCreationSideEffects(response, user)
                            .onErrorReturn {
                                Timber.d(it, "Failed perform post-creation side effects.")
                                response
                            }
                    } else {
                        Observable.just(response)
                    }
                }
                .flatMap { stateForCreateAccountResponse(it) }
                .doFinally {
                    // doFinally runs after the terminal event reaches the subscriber or on
                    // disposal, so the indicator is cleared after any error dialog.
                    stateStream.accept(CompleteProfileState.ShowPerformingWork(isComplete = false))
                }
                .subscribe({
                    stateStream.accept(it)
                }, {
                    // Any error reaching this point shows the unknown-error dialog. That includes
                    // a failed terms acceptance and the exception thrown for an unmatched response
                    // type.
                    Timber.d(it, "Unknown error during registration process")
                    stateStream.accept(CompleteProfileState.ShowErrorDialog(SubmissionError.UnknownError))
                })
                .addTo(subscriptions)
    }

    private fun optionallyLoadUser(
            createResponse: NetworkResponse<CreateAccountResponse>
    ): Observable<Pair<NetworkResponse<CreateAccountResponse>, User?>> {
        // Success sets the notifications opt-in preference first. If the body has no user, one is
        // fetched, and a non-success fetch pairs the response with a null user. A null user skips
        // the side effects, but the success still maps to step three.
        return if (createResponse is NetworkResponse.Success) {
            preferences.isHasOptedIntoNotifications = true
            if (createResponse.body.user == null) {
                restService.getUser().toObservable()
                        .flatMap { getUserResponse ->
                            Observable.just(
                                    Pair(
                                            createResponse,
                                            (getUserResponse as? NetworkResponse.Success<User>)?.body
                                    )
                            )
                        }
            } else {
                Observable.just(Pair(createResponse, createResponse.body.user!!))
            }
        } else {
            Observable.just(Pair(createResponse, null))
        }
    }

    private fun performAccountCreation(): Observable<NetworkResponse<CreateAccountResponse>> {
        // The request is built from the form and anonymous id when this method is called, not at
        // subscription, because Observable.just receives an already evaluated value.
        return Observable.just(
                CreateAccountRequest.createRequest(
                        repositoryService.signUpForm,
                        preferences.anonymousId
                )
        )
                .flatMap {
                    restService.createAccount(it).toObservable()
                }.flatMap { response ->
                    when (response) {
                        is NetworkResponse.Success -> {
                            // After a successful creation, terms are accepted and that call's
                            // result is discarded in favour of the creation response. An error
                            // from that call still fails the whole chain.
                            restService.acceptTermsAndConditions()
                                    .ignoreElement()
                                    .andThen(Observable.just(response))
                        }
                        is NetworkResponse.ServiceError -> {
                            // Service errors and unauthorized responses are reported with the
                            // form's gate type, with validation errors attached only when extra is
                            // ErrorResponse.Validation. Other responses pass through untracked.
                            analyticsService.trackUserAuthenticationError(
                                    location = ErrorLocation.CompleteProfile,
                                    gateType = repositoryService.signUpForm.gateType,
                                    code = response.code,
                                    errors = (response.extra as? ErrorResponse.Validation)
                                            ?.errors
                            )
                            Observable.just(response)
                        }
                        is NetworkResponse.Unauthorized -> {
                            analyticsService.trackUserAuthenticationError(
                                    location = ErrorLocation.CompleteProfile,
                                    gateType = repositoryService.signUpForm.gateType,
                                    code = response.code
                            )
                            Observable.just(response)
                        }
                        else -> Observable.just(response)
                    }
                }
    }

    private fun performAccountCreationSideEffects(
            createResponse: NetworkResponse<CreateAccountResponse>,
            user: User
    ): Observable<NetworkResponse<CreateAccountResponse>> {
        // Every notification category is enabled, with the default reminder cadence and no
        // configuration.
        val systemNotificationsEnabled = true
        val request = NotificationUpdateRequest.UpdateFromRegistrationRequest(
                NotificationPreferences(
                        sendTransactionalNotifications = systemNotificationsEnabled,
                        sendMarketingNotifications = systemNotificationsEnabled,
                        sendScanRemindersNotifications = systemNotificationsEnabled,
                        scanReminderPreferences = ScanReminderPreferences(
                                cadence = ScanReminderPreferences.ReminderCadence.DEFAULT,
                                configuration = null
                        )
                )
        )
        // These writes happen when the side effects are assembled, before the settings call runs,
        // so they stay in place even if that call fails.
        repositoryService.currentUser = user
        preferences.anonymousId = null
        repositoryService.signUpForm.apply {
            analyticsService.trackRegister(
                    regAction = currentRegAction(),
                    gateType = gateType
            )
        }
        // The settings response is replaced with the creation response, so the caller keeps
        // handling creation.
        return restService.updateCommunicationSettings(request)
                .map { createResponse }
                .toObservable()
    }

    private fun stateForCreateAccountResponse(
            createResponse: NetworkResponse<CreateAccountResponse>
    ): Observable<CompleteProfileState> {
        return if (createResponse is NetworkResponse.Success) {
            // Success resolves to step three. It carries deep-link data with the current user
            // attached when a pending link with a destination was consumed.
            run {
                repositoryService.consumePendingDeeplink()?.destination?.let {
                    kochavaLinksWrapper.getDeeplinkData(it)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map<CompleteProfileState> { updatedKochavaLinkData ->
                                updatedKochavaLinkData.apply {
                                    this.user = repositoryService.currentUser
                                }
                                CompleteProfileState.ShowStep3(updatedKochavaLinkData)
                            }
                            .toObservable()
                } ?: run {
                    Observable.just<CompleteProfileState>(CompleteProfileState.ShowStep3(null))
                }
            }
        } else if (createResponse is NetworkResponse.ServiceError) {
            Observable.just(stateForServiceError(createResponse))
        } else if (createResponse is NetworkResponse.Unauthorized) {
            Observable.just(
                    CompleteProfileState.ShowErrorDialog(createResponse.toBinding())
            )
        } else if (createResponse is NetworkResponse.NetworkError) {
            Observable.just(
                    CompleteProfileState.ShowErrorDialog(createResponse.toBinding())
            )
        } else {
            // Any other response type throws inside flatMap, and RxJava turns that into a stream
            // error that ends in the unknown-error dialog.
            throw NoWhenBranchMatchedException()
        }
    }

    private fun stateForServiceError(
            response: NetworkResponse.ServiceError
    ): CompleteProfileState {
        // Validation errors exist only when extra is ErrorResponse.Validation.
        val errors = (response.extra as? ErrorResponse.Validation)?.errors

        // Checks run in order. A conflict comes first. An unprocessable entity with validation
        // errors then chooses the minimum-age warning, a system-error dialog or per-field
        // correction, in that order. A bad request gets the server-error bottom sheet, and
        // anything else gets the generic dialog.
        return when {
            response.isConflict() -> CompleteProfileState.TellUserAccountAlreadyExists
            response.isHTTPUnprocessableEntity() && errors != null -> {
                when {
                    errors.minAgeNotMetError -> {
                        // Precondition: the form's birthday must be set here, because the !!
                        // throws if it is null.
                        val formattedBirthdateString =
                                birthdateWarningTransformer.formatBirthdateWarning(
                                        repositoryService.signUpForm.birthday!!
                                )
                        CompleteProfileState.ShowBirthdateWarning(formattedBirthdateString)
                    }
                    errors.isSystemError -> {
                        CompleteProfileState.ShowErrorDialog(response.toBinding())
                    }
                    else -> CompleteProfileState.AskUserToCorrectValidationErrors(errors)
                }
            }
            response.isBadRequest() -> {
                // The sheet title is formatted with the HTTP status code.
                val title = resources.getString(
                        OnboardingR.string.prof_error_sheet_title,
                        response.code
                )
                val body = resources.getString(
                        OnboardingR.string.prof_error_sheet_message
                )
                val icon = R.drawable.ic_server_error

                // A server-error modal view is also tracked, using the method and endpoint that
                // restService reports for the name createAccount.
                val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint(
                        "createAccount"
                )
                analyticsService.trackServerErrorModalView(
                        httpMethodAndEndpoint.endpoint,
                        httpMethodAndEndpoint.httpMethod
                )

                CompleteProfileState.ShowErrorBottomSheet(
                        BottomSheetFragment.DialogContent(
                                title = title,
                                message = body,
                                imageResId = icon
                        )
                )
            }
            else -> CompleteProfileState.ShowErrorDialog(response.toBinding())
        }
    }

    private fun updateUserAccount() {
        // The request is built from the current form when this method is called. On success the
        // returned user becomes current before any pending deep link is resolved into
        // RegistrationCompleted. Unlike creation, success ends registration directly instead of
        // showing step three, and the response body is what gets attached to the link data.
        Observable.just(
                UpdateProfileRequest.fromSignUpForm(
                        repositoryService.signUpForm
                )
        )
                .flatMap { updateProfileRequest ->
                    restService.updateAccount(updateProfileRequest).toObservable()
                }
                .flatMap { updateResponse: NetworkResponse<User> ->
                    when (updateResponse) {
                        is NetworkResponse.Success -> {
                            repositoryService.currentUser = updateResponse.body
                            repositoryService.consumePendingDeeplink()?.destination?.let {
                                kochavaLinksWrapper.getDeeplinkData(it)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map { updatedKochavaLinkData ->
                                            updatedKochavaLinkData.apply {
                                                this.user = updateResponse.body
                                            }
                                            CompleteProfileState.RegistrationCompleted(updatedKochavaLinkData)
                                        }
                                        .toObservable()
                            } ?: run {
                                Observable.just(CompleteProfileState.RegistrationCompleted(null))
                            }
                        }
                        is NetworkResponse.ServiceError -> {
                            // Update errors map through the same rules as account creation.
                            Observable.just(stateForServiceError(updateResponse))
                        }
                        is NetworkResponse.Unauthorized -> {
                            Observable.just(
                                    CompleteProfileState.ShowErrorDialog(updateResponse.toBinding())
                            )
                        }
                        is NetworkResponse.NetworkError -> {
                            Observable.just(
                                    CompleteProfileState.ShowErrorDialog(updateResponse.toBinding())
                            )
                        }
                    }
                }
                .doFinally {
                    // Clears the busy indicator after the final state or error dialog has been
                    // delivered, or on disposal.
                    stateStream
                            .accept(CompleteProfileState.ShowPerformingWork(isComplete = false))
                }
                .subscribe({
                    stateStream.accept(it)
                }, {
                    Timber.d(it, "Unknown error during registration process")
                    stateStream.accept(CompleteProfileState.ShowErrorDialog(SubmissionError.UnknownError))
                })
                .addTo(subscriptions)
    }

    //endregion

    companion object {
        /**
         * BIRTHDAY_LENGTH and ZIP_CODE_LENGTH are exact character counts checked on blur, and an
         * entry of any other length is rejected before any further check.
         */
        private const val BIRTHDAY_LENGTH: Int = 10
        private const val ZIP_CODE_LENGTH: Int = 5
    }
}
