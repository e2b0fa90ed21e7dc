package com.tornedex.btfe.onboarding.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.onboarding.ui.view.GateSheetView
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.deeplink.KochavaLinkDestination
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.ui.common.UserPreferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/**
 * The Onboarding Processor is responsible for handling onboarding actions. It's responsible for deciding what kind of state to emit.
 *
 * @param restService: The REST Service is responsible for communicating with the back end.
 * @param repositoryService: The repository service is responsible for exposing the Repositories, which are responsible for providing and storing the data of the application.
 * @param preferences: The preferences object, which stores information about the user and the preferences.
 * @param resources: System defined resources, necessary to query for translatable Strings.
 * @param analyticsService: Analytics services used for tracking various pieces of data
 * @param lifecycle: The Android Lifecycle for determining when to subscribe and unsubscribe on Rx Observables, among other duties.
 * @param subscriptions: A container for the subscriptions around the app. This allows them to be disposed of appropriately.
 */
class OnboardingProcessor(
        private val restService: BoxTopsApiService,
        private val repositoryService: RepositoryService,
        private val preferences: UserPreferences,
        private val resources: Resources,
        private val analyticsService: AnalyticsService,
        lifecycle: Lifecycle,
        subscriptions: CompositeDisposable
) : ActionProcessor<OnboardingAction>(lifecycle, subscriptions) {

    companion object {
        /**
         * Compared with the promotion name; a match makes the gate use its refer-a-friend form.
         */
        private const val REFER_A_FRIEND_PROMOTION_START = "ReferAFriend"
    }

    override fun handleAction(action: OnboardingAction) {
        return when (action) {
            is OnboardingAction.ViewWillAppear -> handleViewWillAppear()
        }
    }

    /**
     * Every init action but ExitAction maps to exactly one state, returned at once without any
     * network call.
     */
    fun handleSynchronousAction(action: OnboardingIntents.OnboardingInitAction): List<OnboardingState> {
        return when (action) {
            // Sent after the account is deleted (buildNewTaskIntent).
            OnboardingIntents.OnboardingInitAction.StartOverAction -> listOf(OnboardingState.ShowDeletedAccountMessage)
            // Sent when the user token expires (buildClearTopIntent).
            OnboardingIntents.OnboardingInitAction.ResumeAction -> listOf(OnboardingState.ShowLoggedOutErrorDialog)
            // Passing true sets showResetPassword, unlike plain ContinueAction, which keeps the
            // default false.
            OnboardingIntents.OnboardingInitAction.ForgotPassword -> listOf(OnboardingState.AskUserForCredentials(true))
            OnboardingIntents.OnboardingInitAction.ContinueAction -> listOf(OnboardingState.AskUserForCredentials())
            OnboardingIntents.OnboardingInitAction.CreateAccount -> listOf(OnboardingState.AskUserForRegistrationInfo)
            OnboardingIntents.OnboardingInitAction.ExitAction -> emptyList()
            OnboardingIntents.OnboardingInitAction.ReferralAction,
            is OnboardingIntents.OnboardingInitAction.InitializeGateScreen -> {
                // When skipReferral is set, the gate carries no promotion, whatever pending
                // deeplink data exists.
                val skipReferral = (action as? OnboardingIntents.OnboardingInitAction.InitializeGateScreen)?.skipReferral ?: false
                val gate = if (skipReferral) {
                    null
                } else {
                    val pendingDeeplinkData = repositoryService.pendingDeeplinkData
                    // A promotion is attached only for the two gate-screen destinations, and only
                    // if the deeplink data holds a promotion; otherwise the gate is null.
                    when (pendingDeeplinkData?.destination) {
                        is KochavaLinkDestination.PromotionGateScreen ->
                            pendingDeeplinkData?.promotion?.let {
                                GateSheetView.GateSheetArguments.Promotion(it, it.promotionName == REFER_A_FRIEND_PROMOTION_START)
                            }
                        is KochavaLinkDestination.PromotionCampaignGateScreen ->
                            pendingDeeplinkData?.promotion?.let {
                                GateSheetView.GateSheetArguments.Promotion(it, it.promotionName == REFER_A_FRIEND_PROMOTION_START)
                            }

                        else -> null
                    }
                }

                listOf(OnboardingState.ShowGate(gate))
            }
        }
    }

    /**
     * Handles the part of the lifecycle where the user first enters the application. This handles pending deeplink referral data, the token refresh, the anonymous ID, and analytics for the first run.
     */
    private fun handleViewWillAppear() {
        // With no pending deeplink, or an unhandled destination, the sign-up form is left
        // untouched.
        when (val pendingDeeplinkDestination = repositoryService.pendingDeeplinkData?.destination) {
            null -> {
            }
            is KochavaLinkDestination.GenericCampaign -> {
                // A code equal to the literal text "referral_code" is not copied into the sign-up
                // form.
                if (pendingDeeplinkDestination.referralCode != "referral_code") {
                    repositoryService.signUpForm.referralCode = pendingDeeplinkDestination.referralCode
                }
            }
            is KochavaLinkDestination.PromotionGateScreen -> {
                repositoryService.pendingDeeplinkData?.promotion?.let { promotion ->
                    if (promotion.school != null && promotion.promotionName == resources.getString(R.string.promotion_refer_a_friend_promotion_name)) {
                        repositoryService.signUpForm.selectedSchool = promotion.school
                        // Pairs with preselecting the school, so onboarding does not ask for one
                        // again.
                        preferences.isShouldSkipOnboardingFindASchoolScreen = true
                    }
                }
                // Runs whether or not the school check passed; a missing promotion sets the
                // referral code to null.
                repositoryService.signUpForm.referralCode = repositoryService.pendingDeeplinkData?.promotion?.referralCode
            }
            else -> {
            }
        }

        // Runs on every appearance; failures are only logged and do not stop the steps below.
        restService.refreshAppTokenIfMissing()
                .subscribeBy(
                        onError = { Timber.e(it, "Failure refreshing app token on startup (missing)") }
                )
                .addTo(subscriptions)

        // Requested only while no ID is stored; any non-Success response leaves it unset, so a
        // later appearance tries again.
        if (preferences.anonymousId == null) {
            restService.acquireAnonymousId().subscribeBy(
                    onError = { Timber.e(it, "Failed to retrieve an anonymous ID") },
                    onSuccess = {
                        if (it is NetworkResponse.Success) {
                            preferences.anonymousId = it.body as String
                        }
                    }
            ).addTo(subscriptions)
        }

        if (preferences.isFirstRun) {
            analyticsService.trackFirstRun()
            // Cleared only after tracking, so the first-run event fires once per stored
            // preference.
            preferences.isFirstRun = false
        }
    }
}
