/*
 * Drives the receipt confirmation screen after a scan. Each NextBestActionAction passed to
 * handleAction becomes analytics calls plus NextBestState values pushed to the inherited
 * stateStream. ViewCreated starts the flow: it either shows a no-earnings summary, or builds the
 * earnings rows, picks a Next Best Action card from the report or the app rating rules, and
 * renders that card as collapsed and expanded bindings. Later actions from the view (the confetti
 * ending, card taps, returns from other screens) switch the card's state, open URLs or screens, or
 * rebuild the earnings list. Stored user preferences keep the app rating backoff between screens,
 * and notification settings calls run on the IO scheduler inside the shared subscriptions.
 */
package com.tornedex.btfe.confirmation.processor

import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat
import androidx.core.util.PatternsCompat
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R as AppR
import com.tornedex.btfe.confirmation.R
import com.tornedex.btfe.confirmation.processor.NextBestActionProcessor.NextBestActionAction.*
import com.tornedex.btfe.confirmation.processor.NextBestActionProcessor.NextBestState.*
import com.tornedex.btfe.models.EarningsAnimation
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.CorrectionStatus
import com.tornedex.btfe.models.SubmissionError as ErrorBinding
import com.tornedex.btfe.models.NextBestAction
import com.tornedex.btfe.models.Retailer2
import com.tornedex.btfe.utility.FeatureFlag
import com.tornedex.btfe.models.NextBestAction.NextBestCompleted
import com.tornedex.btfe.models.NextBestAction.NextBestDismissed
import com.tornedex.btfe.models.NextBestAction.NextBestFeaturedBonus
import com.tornedex.btfe.models.NextBestAction.NextBestMessage
import com.tornedex.btfe.models.NextBestAction.NextBestNone
import com.tornedex.btfe.models.NextBestAction.NextBestPersonalizedBonus
import com.tornedex.btfe.models.NextBestAction.NextBestSchoolInNeedMatch
import com.tornedex.btfe.models.NotificationPreferences
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation
import com.tornedex.btfe.network.env.EnvironmentUrls
import com.tornedex.btfe.network.request.NotificationUpdateRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.MissedEarningsSource
import com.tornedex.btfe.service.analytics.NextBestActionType
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.transformer.EarningsItemMapper
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.earnings.EarningsRow
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.text.trim

/**
 * Receives screen actions and answers with NextBestState values on the stateStream it inherits
 * from ActionProcessor. The lifecycle and subscriptions go to the base class, and this class also
 * adds its own network subscriptions to the same CompositeDisposable, so they are disposed with
 * it.
 */
class NextBestActionProcessor(
    private val environmentUrls: EnvironmentUrls,
    private val repositoryService: RepositoryService,
    private val boxTopsApiService: BoxTopsApiService,
    private val notificationManager: NotificationManagerCompat,
    private val analyticsService: AnalyticsService,
    private val preferences: UserPreferences,
    private val resources: Resources,
    private val earningsTransformer: EarningsItemMapper,
    private val applicationSettingsProvider: ApplicationSettingsProvider,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<NextBestActionProcessor.NextBestActionAction>(lifecycle, subscriptions) {

    companion object {
        /**
         * The minimum number of successful scans a user must complete before being presented with a
         * message encouraging them to rate the app.
         */
        private const val MIN_SUCCESSFUL_SCANS_FOR_RATINGS_PROMPT = 3

        /**
         * The minimum number of days to wait between presenting the user with an app rating
         * opportunity.
         */
        private const val MIN_DAYS_BETWEEN_APP_RATING_PROMPTS = 30L
    }

    // region Public API

    override fun handleAction(action: NextBestActionAction) {
        // Two actions are handled inline. The error dialog OK button only emits
        // DismissErrorDialog. A successful trip to the Play Store sets isHasUserRatedApp, and from
        // then on canShowAppRatingNba always returns false, so the app rating card is never chosen
        // again.
        when (action) {
            is ViewCreated -> handleViewCreated(action)
            is CollapsedNbaClick -> handleCollapsedNbaClick(action)
            is ExpandDetailsButtonClick -> handleExpandDetailsButtonClick(action)
            is NbaCtaButtonClick -> handleNbaCtaButtonClick(action)
            is NbaFinePrintButtonClick -> handleNbaFinePrintButtonClick(action)
            is ReportMissedEarningsButtonTouched -> handleReportMissedEarningsMenuItemSelected(action)
            is ReturnedFromMissedEarnings -> handleReturnedFromMissedEarnings(action)
            is ContactSupportButtonTouched -> handleContactSupportButtonTouched()
            is ReturnedFromGiveCredit -> handleReturnedFromGiveCredit(action)
            is OkButtonTouchedOnErrorDialog -> stateStream.accept(DismissErrorDialog)
            is ConfettiAnimationComplete -> handleConfettiAnimationComplete(action)
            is SuccessfulNavigationToPlayStore -> preferences.isHasUserRatedApp = true
            is BackPressed -> handleBackPressed(action)
            is GiveCreditButtonClick -> handleGiveCreditButtonClick(action)
        }
    }

    // endregion

    // region Processing Logic

    /**
     * Determines whether the user is eligible to be presented with a Next Best Action encouraging them
     * to rate the app.
     *
     * @return True if the user is eligible to be presented with an app ratings prompt. Will return
     *         false if user has already rated the app, or if they have completed fewer than
     *         [MIN_SUCCESSFUL_SCANS_FOR_RATINGS_PROMPT] successful scans, or if they have been
     *         prompted within the past [MIN_DAYS_BETWEEN_APP_RATING_PROMPTS] days.
     */
    private fun canShowAppRatingNba(): Boolean {
        // Uses wall-clock time, so the backoff is measured from the moment this check runs.
        val now = Date()
        val lastAppRatingRequest = preferences.lastAppRatingRequest
        // The gap must be strictly greater than 30 days, which is 2,592,000,000 ms. A prompt made
        // exactly 30 days ago still blocks; one made 31 days ago allows. A null date means the
        // user was never prompted, so the wait counts as passed.
        val haveEnoughDaysPassed = lastAppRatingRequest == null || now.time - lastAppRatingRequest.time > TimeUnit.MILLISECONDS.convert(MIN_DAYS_BETWEEN_APP_RATING_PROMPTS, TimeUnit.DAYS)
        // The count check is inclusive: with 3 successful scans the user qualifies, with 2 they do
        // not.
        val hasUserScannedEnoughReceipts = preferences.successfulScans >= MIN_SUCCESSFUL_SCANS_FOR_RATINGS_PROMPT
        // All three conditions must hold. Having rated the app blocks the prompt whatever the scan
        // count or elapsed time.
        return !preferences.isHasUserRatedApp && hasUserScannedEnoughReceipts && haveEnoughDaysPassed
    }

    /**
     * Called only when the chosen card is NextBestNone. The result arrives later and
     * asynchronously as AllowNotificationNba. When the call is not a success, nothing is emitted,
     * so the view gets no such state at all.
     */
    private fun checkNotificationSettings() {
        boxTopsApiService.getCommunicationSettings()
            .subscribeOn(Schedulers.io())
            .flatMapMaybe { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // The nullable Boolean flags below are compared with == true, so a null
                        // flag counts the same as false.
                        val notificationSettings = response.body.notificationPreferences
                        // A provisional authorization is cleared in a separate fire-and-forget
                        // request, started from inside this flatMap and before the NBA decision is
                        // emitted.
                        if (notificationSettings.isProvisionallyAuthorized == true) {
                            clearProvisionallyAuthorized(notificationSettings)
                        }

                        // Only true when both marketing and transactional notifications are on at
                        // the backend.
                        val backendAllowed = notificationSettings.sendMarketingNotifications == true &&
                            notificationSettings.sendTransactionalNotifications == true
                        // The opt-in NBA is only needed while some notifications are still off
                        val isNbaAllowed = if (notificationManager.areNotificationsEnabled()) !backendAllowed else true
                        // Example: notifications enabled on the device, marketing on,
                        // transactional off. backendAllowed is false, so the card is allowed. If
                        // notifications are disabled on the device, the card is allowed whatever
                        // the backend says.
                        Maybe.just(AllowNotificationNba(isNbaAllowed))
                    }
                    is NetworkResponse.Unauthorized,
                    is NetworkResponse.ServiceError,
                    is NetworkResponse.NetworkError -> Maybe.empty()
                }
            }
            .onErrorComplete() // Ignore any errors completely
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Sends back the same preferences with only isProvisionallyAuthorized set to false, and no
     * email change. The response is discarded and errors are swallowed, so a failed update leaves
     * the flag set and changes no state.
     */
    private fun clearProvisionallyAuthorized(notificationPreferences: NotificationPreferences) {
        boxTopsApiService.updateCommunicationSettings(
            NotificationUpdateRequest.UpdateRequest(
                notifications = notificationPreferences.copy(isProvisionallyAuthorized = false),
                email = null
            )
        )
        .subscribeOn(Schedulers.io())
        .ignoreElement()
        .onErrorComplete()
        .subscribe()
        .addTo(subscriptions)
    }


    /**
     * When navigate-up is not available, the press is consumed here with no analytics and no state
     * change.
     */
    private fun handleBackPressed(action: BackPressed) {
        if (!action.isNavigateUpAvailable) return

        // The close is tracked before CloseConfirmationScreen is emitted, using the scan session
        // id the view supplies.
        analyticsService.trackScanConfirmationClose(action.scanSessionId)
        stateStream.accept(CloseConfirmationScreen)
    }

    /**
     * A tap on the collapsed card emits ShowExpandedState right away. Expand analytics are sent
     * only when the action carries a non-null NBA, since type and item id are derived from it.
     */
    private fun handleCollapsedNbaClick(action: CollapsedNbaClick) {
        stateStream.accept(ShowExpandedState)

        action.nextBestAction?.let { nbaConfig ->
            analyticsService.trackNextBestActionExpand(action.scanSessionId, toAnalyticType(nbaConfig), getItemId(nbaConfig))
        }
    }

    /**
     * ShowNavigateUp is emitted first and unconditionally, so the up control appears even when no
     * card follows.
     */
    private fun handleConfettiAnimationComplete(action: ConfettiAnimationComplete) {
        stateStream.accept(ShowNavigateUp)

        // An opt-in card (NextBestNone) is skipped unless the notification check allowed it. A
        // null NBA passes this check but then has no bindings, so nothing is animated.
        if (action.nextBestAction is NextBestNone && !action.notificationOptInNbaAllowed) return

        val nba = action.collapsedBinding
        val expandedNba = action.expandedBinding

        // Both bindings must be present. They are null together when no NBA was chosen, because
        // handleViewCreated builds them from the same nullable config.
        if (nba != null && expandedNba != null) {
            stateStream.accept(AnimateInNextBestAction)

            action.nextBestAction?.let { nbaConfig ->
                analyticsService.trackNextBestActionDisplay(action.scanSessionId, toAnalyticType(nbaConfig), getItemId(nbaConfig))
            }
        }
    }

    /**
     * Maps the CTA to a destination by card type. Server message and school match cards open their
     * action URL after validation. The opt-in card opens communication preferences, the app rating
     * card the Play Store, and the completed card refer-a-friend. Featured and personalized bonus
     * cards fall into the empty else and emit no state.
     */
    private fun handleNbaCtaButtonClick(action: NbaCtaButtonClick) {
        when (val config = action.nextBestAction) {
            is NextBestMessage -> stateStream.accept(urlToNextBestState(config.nextBestActionMessage.action?.getActionUrl()))
            NextBestNone -> stateStream.accept(NavigateToCommunicationPreferences)
            NextBestDismissed -> stateStream.accept(NavigateToPlayStore)
            is NextBestCompleted -> stateStream.accept(NavigateToReferAFriend)
            is NextBestSchoolInNeedMatch -> stateStream.accept(urlToNextBestState(config.schoolInNeedMatch.action?.getActionUrl()))
            else -> {
            }
        }

        // The CTA tap is tracked for every card type, including those with no navigation. The URL
        // comes from the NextBestAction.getActionUrl extension, so it is null for the built-in
        // cards.
        analyticsService.trackNextBestActionCtaTap(action.scanSessionId, toAnalyticType(action.nextBestAction), getItemId(action.nextBestAction), action.nextBestAction.getActionUrl())
    }

    /**
     * Only school match cards have a fine print action. For every other type this tap does
     * nothing, which matches getExpandedSubtextButtonText giving them no button text.
     */
    private fun handleNbaFinePrintButtonClick(action: NbaFinePrintButtonClick) {
        val nba = action.nextBestAction
        if (nba is NextBestSchoolInNeedMatch) {
            stateStream.accept(urlToNextBestState(nba.schoolInNeedMatch.finePrintAction?.getActionUrl()))
        }
    }

    /**
     * The details button emits ShowCollapsedState, and collapse analytics are sent only when an
     * NBA is present.
     */
    private fun handleExpandDetailsButtonClick(action: ExpandDetailsButtonClick) {
        stateStream.accept(ShowCollapsedState)

        action.nextBestAction?.let { nbaConfig ->
            analyticsService.trackNextBestActionCollapse(action.scanSessionId, toAnalyticType(nbaConfig), getItemId(nbaConfig))
        }
    }

    /**
     * Sends the report's receipt id and school id to the give credit screen. The result comes back
     * later as ReturnedFromGiveCredit.
     */
    private fun handleGiveCreditButtonClick(action: GiveCreditButtonClick) {
        analyticsService.trackGiveCreditReceiptConfirmation(action.scanSessionId)
        stateStream.accept(
            NavigateToGiveCredit(action.earningsReport.receiptId, action.earningsReport.school.id)
        )
    }

    private fun handleReportMissedEarningsMenuItemSelected(action: ReportMissedEarningsButtonTouched) {

        // A fresh random reportSessionId is made on every tap. The same ids object goes to
        // analytics and to the navigation state, so the report screen's events can share that
        // session id.
        val analyticsIds = ReportMissingEarningsAnalyticsIds(
            scanSessionId = action.scanSessionId,
            reportSessionId = UUID.randomUUID().toString(),
            gmiReceiptId = action.report.receiptId,
            blinkReceiptId = action.report.blinkReceiptId
        )

        // Converts the report's retailer into a Retailer2 with the same id, name, logo URL and
        // active bonus offer count, for the analytics call.
        analyticsService.trackReportMissingEarnings(
            retailer = action.report.retailer.let { Retailer2(it.id, it.name, it.logoUrl, it.activeBonusOfferCount) },
            reportSource = MissedEarningsSource.ReceiptConfirmation,
            confirmationStatus = action.report.confirmationStatus,
            missedEarningsIds = analyticsIds
        )

        stateStream.accept(NavigateToReportMissedEarnings(analyticsIds))
    }

    /**
     * Rebuilds the rows from the updated report with the no-earnings message always hidden. A
     * report that is still a no-earnings confirmation gets the summary layout; any other report
     * gets the full item layout.
     */
    private fun handleReturnedFromMissedEarnings(action: ReturnedFromMissedEarnings) {
        val rows = when {
            isNoEarningsConfirmation(action.updatedReport) -> earningsTransformer.buildReportSummaryItems(action.updatedReport, hideNoEarningsMessage = true)
            else -> earningsTransformer.buildReportItems(action.updatedReport, hideNoEarningsMessage = true)
        }
        stateStream.accept(ShowMissedEarningsSuccess(rows))
    }

    /**
     * Tracks the support tap, then resolves the URL from a string resource id chosen by the
     * environment.
     */
    private fun handleContactSupportButtonTouched() {
        analyticsService.trackContactSupport()

        // The support URL opens in the browser, so it carries no session token.
        val contactUs = resources.getString(environmentUrls.contactSupportUrlFormat)

        stateStream.accept(NavigateToUrl(contactUs))
    }

    /**
     * Uses the same summary-or-full rule as handleReturnedFromMissedEarnings, but lets the
     * caller's hasReportedMissedEarnings flag drive the builder. It also passes the updated report
     * along so the view can hold on to it.
     */
    private fun handleReturnedFromGiveCredit(action: ReturnedFromGiveCredit) {
        val updatedAdapterList: List<EarningsRow> = when {
            isNoEarningsConfirmation(action.result.updatedEarningsReport) -> earningsTransformer.buildReportSummaryItems(action.result.updatedEarningsReport, action.hasReportedMissedEarnings)
            else -> earningsTransformer.buildReportItems(action.result.updatedEarningsReport, action.hasReportedMissedEarnings)
        }

        stateStream.accept(UpdateAdapterList(updatedAdapterList, action.result.updatedEarningsReport))
    }

    /**
     * The failure path: it records a scan failure instead of a scan completion and renders a
     * summary with no card and no earnings animation.
     */
    private fun handleNoEarningsConfirmation(
        scanSessionId: String,
        report: EarningsReport,
        updatedEarningsReport: EarningsReport?
    ) {
        // A missing reason code is reported with UNKNOWN's code, so the analytics call always gets
        // one.
        val reasonCode = report.confirmationStatus.reasonCode ?: ReceiptConfirmationStatus.ReasonCode.UNKNOWN
        analyticsService.trackScanFailure(
            scanSessionId = scanSessionId,
            gmiReceiptId = report.receiptId,
            retailerId = report.retailer.id,
            retailerName = report.retailer.name,
            confirmationStatus = report.confirmationStatus.status.name,
            confirmationStatusCode = reasonCode.code,
            confirmationStatusMessage = report.confirmationStatus.message,
            blinkReceiptId = report.blinkReceiptId
        )

        // Prefers the updated report when there is one. The no-earnings message is hidden only in
        // that case, so the first view of a fresh failure still shows it.
        val adapterListForDisplay = earningsTransformer.buildReportSummaryItems(
            updatedEarningsReport ?: report,
            hideNoEarningsMessage = updatedEarningsReport != null
        )

        // Navigate-up is shown at once here, because no confetti plays on this path to emit
        // ShowNavigateUp later.
        stateStream.accept(
            DisplayEarningsData(
                adapterList = adapterListForDisplay,
                collapsedBinding = null,
                expandedBinding = null,
                retailerName = report.retailer.name,
                retailerLogoUrl = report.retailer.logoUrl,
                earningsAnimation = null,
                displayedNextBestAction = null,
                showNavigateUp = true
            )
        )
    }

    /**
     * Entry point for the screen, called with the original report, an optional updated report and
     * the scan session id.
     */
    private fun handleViewCreated(action: ViewCreated) {

        // The decision uses the original report, even when an updated report is present.
        val isNoEarningsConfirmation = isNoEarningsConfirmation(action.report)

        if (isNoEarningsConfirmation) {
            handleNoEarningsConfirmation(action.scanSessionId, action.report, action.updatedReport)
            return
        }

        // Analytics always describe the original report, including its dollar earnings as a
        // Double.
        analyticsService.trackScanComplete(
            action.scanSessionId,
            action.report.receiptId,
            action.report.retailer.id,
            action.report.retailer.name,
            action.report.earningsInDollars.toDouble(),
            action.report.confirmationStatus.status.name,
            blinkReceiptId = action.report.blinkReceiptId
        )

        // The rows come from the updated report when there is one. The second argument is true
        // only in that case.
        val adapterList = earningsTransformer.buildReportItems(
            action.updatedReport ?: action.report,
            action.updatedReport != null
        )

        // Must run only once per view creation: when it picks the app rating card, it also writes
        // the prompt date, which starts the 30-day backoff.
        val nextBestActionConfig: NextBestAction? = getNextBestActionOrNull(action.report)
        // The notification check starts only for an opt-in card, and its result is delivered
        // separately from DisplayEarningsData.
        if (nextBestActionConfig is NextBestNone) checkNotificationSettings()

        // Both bindings are built from the same config, so they are either both null or both set.
        val nba = nextBestActionConfig?.let { toCollapsedBinding(nextBestActionConfig) }
        val expandedNba = nextBestActionConfig?.let { toExpandedBinding(nextBestActionConfig, action.scanSessionId) }
        // The report's own animation is used unless the ConfettiSelector setting names a specific
        // animation.
        val earningsAnimation = EarningsAnimation.fromSettings(
            applicationSettingsProvider,
            action.report.earningsAnimation
        )
        // showNavigateUp starts false on this path; ShowNavigateUp is emitted after the confetti
        // animation finishes.
        stateStream.accept(
            DisplayEarningsData(
                adapterList = adapterList,
                collapsedBinding = nba,
                expandedBinding = expandedNba,
                retailerName = action.report.retailer.name,
                retailerLogoUrl = action.report.retailer.logoUrl,
                earningsAnimation = earningsAnimation,
                displayedNextBestAction = nextBestActionConfig,
                showNavigateUp = false
            )
        )
    }

    // endregion

    // region Helper Methods

    private fun isNoEarningsConfirmation(earningsReport: EarningsReport): Boolean {
        // Both checks must hold. A FAILED status with any other reason code, or a null one, takes
        // the normal earnings path.
        val status = earningsReport.confirmationStatus.status
        val reasonCode = earningsReport.confirmationStatus.reasonCode

        return status == CorrectionStatus.FAILED &&
            reasonCode == ReceiptConfirmationStatus.ReasonCode.NO_ELIGIBLE_PURCHASES_FOUND
    }

    /**
     * Inside each branch, getActionUrl is called on the content's own action object, not on this
     * extension. A missing action gives null, and the opt-in, rating and completed cards always
     * give null.
     */
    private fun NextBestAction.getActionUrl() = when (this) {
        is NextBestMessage -> nextBestActionMessage.action?.getActionUrl()
        is NextBestFeaturedBonus -> featuredBonus.action?.getActionUrl()
        is NextBestPersonalizedBonus -> personalizedBonus.action?.getActionUrl()
        is NextBestSchoolInNeedMatch -> schoolInNeedMatch.action?.getActionUrl()
        else -> null
    }

    /**
     * Priority: a card sent with the report wins, including NextBestNone. The app rating card is
     * used only when the report has none.
     */
    private fun getNextBestActionOrNull(report: EarningsReport): NextBestAction? {
        return when {
            // Rating eligibility and backoff are not consulted here, and the stored prompt date is
            // left unchanged.
            report.nextBestAction != null -> report.nextBestAction // Include server-sent NBAs without regard to other settings...
            canShowAppRatingNba() -> {
                // Writing the date here means merely choosing the card counts as a prompt, whether
                // or not the user later sees or taps it.
                preferences.lastAppRatingRequest = Date() // Store the fact that the user has now been presented with an app rating prompt so that we honor the elapsed backoff time...
                NextBestDismissed
            }
            else -> null // Just return a null so that we will not show an NBA at all
        }
    }

    /**
     * Turns a card's action URL into either navigation or an error dialog, so a bad link never
     * reaches NavigateToUrl.
     */
    private fun urlToNextBestState(url: String?): NextBestState {
        return when {
            // A missing URL gets the generic deep link error message.
            url == null -> {
                val title = resources.getString(R.string.error_dialog_title)
                val message = resources.getString(R.string.error_deep_link)
                ShowInvalidUrlDialog(ErrorBinding.CustomError(title, message))
            }

            // matches needs the whole string to fit the web URL pattern, so leading or trailing
            // text fails the check. The error message then includes the rejected URL.
            !url.matches(PatternsCompat.WEB_URL.toRegex()) -> {
                val title = resources.getString(R.string.error_dialog_title)
                val message = resources.getString(R.string.error_deep_link_format, url)
                ShowInvalidUrlDialog(ErrorBinding.CustomError(title, message))
            }

            else -> NavigateToUrl(url)
        }
    }

    /**
     * Only server-sent content cards carry an item id; the three built-in cards report null.
     */
    private fun getItemId(nextBestAction: NextBestAction) = when(nextBestAction) {
        is NextBestFeaturedBonus -> nextBestAction.featuredBonus.id
        is NextBestMessage -> nextBestAction.nextBestActionMessage.id
        is NextBestPersonalizedBonus -> nextBestAction.personalizedBonus.id
        is NextBestSchoolInNeedMatch -> nextBestAction.schoolInNeedMatch.id
        is NextBestCompleted -> null
        // Dismissed and None are singletons, so they are matched by equality instead of with is.
        NextBestDismissed -> null
        NextBestNone -> null
    }
    // endregion

    // region Collapsed Binding Helper Methods

    private fun getCollapsedTitle(nextBestAction: NextBestAction) = when (nextBestAction) {
        is NextBestFeaturedBonus -> nextBestAction.featuredBonus.title.trim()
        is NextBestPersonalizedBonus -> nextBestAction.personalizedBonus.title.trim()
        is NextBestMessage -> nextBestAction.nextBestActionMessage.title.trim()
        // Built-in cards take their titles from string resources, while server content titles are
        // trimmed of surrounding whitespace.
        NextBestNone -> resources.getString(R.string.nba_opt_in_to_notifications_title)
        NextBestDismissed -> resources.getString(R.string.nba_app_rating_title)
        is NextBestCompleted -> resources.getString(R.string.nba_refer_a_friend_title)
        is NextBestSchoolInNeedMatch -> {
            // The currency format is fixed to the US locale whatever the device locale. For
            // example, 2.5 would be formatted as $2.50 before being inserted into the title
            // string.
            val formatter: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
            resources.getString(R.string.nba_school_in_need_match_title, formatter.format(nextBestAction.schoolInNeedMatch.matchedEarnings))
        }
    }

    /**
     * The three server content types show only a title when collapsed. Every built-in card, and
     * the school match card, adds a resource message.
     */
    private fun getCollapsedMessage(nextBestAction: NextBestAction): String? {
        return when (nextBestAction) {
            is NextBestFeaturedBonus -> null
            is NextBestMessage -> null
            is NextBestPersonalizedBonus -> null
            is NextBestCompleted -> resources.getString(R.string.nba_refer_a_friend_message)
            is NextBestSchoolInNeedMatch -> resources.getString(R.string.nba_school_in_need_match_message)
            NextBestNone -> resources.getString(R.string.nba_opt_in_to_notifications_message)
            NextBestDismissed -> resources.getString(R.string.nba_app_rating_message)
        }
    }

    /**
     * The featured bonus image comes from the app module's resources; all the other images come
     * from this module's resources.
     */
    private fun getCollapsedImageRes(nextBestAction: NextBestAction) = when (nextBestAction) {
        is NextBestFeaturedBonus -> AppR.drawable.ic_nba_featured_bonus_image
        NextBestNone -> R.drawable.ic_nba_opt_in_to_notifications_image
        NextBestDismissed -> R.drawable.ic_nba_app_rating_image
        is NextBestMessage -> R.drawable.ic_nba_message_image
        is NextBestPersonalizedBonus -> R.drawable.ic_nba_personalized_bonus_image
        is NextBestCompleted -> R.drawable.ic_nba_refer_a_friend_image
        is NextBestSchoolInNeedMatch -> R.drawable.ic_nba_school_in_need_match_image
    }

    /**
     * Each card type gets its own background color from the app module's resources.
     */
    private fun getCollapsedBackgroundColor(nextBestAction: NextBestAction) = when (nextBestAction) {
        is NextBestFeaturedBonus -> AppR.color.olive
        NextBestNone -> AppR.color.eggplant
        NextBestDismissed -> AppR.color.gold
        is NextBestMessage -> AppR.color.azure
        is NextBestPersonalizedBonus -> AppR.color.grape
        is NextBestCompleted -> AppR.color.fuchsia
        is NextBestSchoolInNeedMatch -> AppR.color.aqua_accessibility
    }

    /**
     * Only the app rating card uses black text; every other card uses the light primary text
     * color.
     */
    private fun getCollapsedTextColor(config: NextBestAction): Int {
        return when (config) {
            NextBestDismissed -> AppR.color.always_black
            else -> AppR.color.text_light_primary
        }
    }

    /**
     * Pairs with the text color: the app rating card gets the black chevron and every other card
     * the default one.
     */
    private fun getCollapsedArrowRes(config: NextBestAction): Int {
        return when (config) {
            NextBestDismissed -> R.drawable.ic_chevron_right_black
            else -> R.drawable.ic_chevron_right
        }
    }

    // endregion

    // region Expanded Binding Helper Methods

    private fun getExpandedTitle(nextBestAction: NextBestAction) = when (nextBestAction) {
        is NextBestFeaturedBonus -> nextBestAction.featuredBonus.title.trim()
        is NextBestPersonalizedBonus -> nextBestAction.personalizedBonus.title.trim()
        is NextBestMessage -> nextBestAction.nextBestActionMessage.title.trim()
        // The built-in cards use their expanded resource strings. The school match card uses its
        // server title here, not the formatted collapsed title.
        NextBestNone -> resources.getString(R.string.nba_opt_in_to_notifications_expanded_title)
        NextBestDismissed -> resources.getString(R.string.nba_app_rating_expanded_title)
        is NextBestCompleted -> resources.getString(R.string.nba_refer_a_friend_expanded_title)
        is NextBestSchoolInNeedMatch -> nextBestAction.schoolInNeedMatch.title.trim()
    }

    /**
     * Content detail text is trimmed; built-in cards use fixed resource messages.
     */
    private fun getExpandedMessage(nextBestAction: NextBestAction) = when (nextBestAction) {
        is NextBestFeaturedBonus -> nextBestAction.featuredBonus.detail.trim()
        is NextBestPersonalizedBonus -> nextBestAction.personalizedBonus.detail.trim()
        is NextBestMessage -> nextBestAction.nextBestActionMessage.detail.trim()
        NextBestNone -> resources.getString(R.string.nba_opt_in_to_notifications_expanded_message)
        NextBestDismissed -> resources.getString(R.string.nba_app_rating_expanded_message)
        is NextBestCompleted -> resources.getString(R.string.nba_refer_a_friend_expanded_message)
        is NextBestSchoolInNeedMatch -> nextBestAction.schoolInNeedMatch.detail.trim()
    }

    /**
     * Only school match cards show a subtitle, which is the matched school's name.
     */
    private fun getExpandedSubtitle(nextBestAction: NextBestAction): String? = when (nextBestAction) {
        is NextBestSchoolInNeedMatch -> nextBestAction.schoolInNeedMatch.matchedSchoolName.trim()
        else -> null
    }

    /**
     * Fine print is optional on content cards and is trimmed only when present. The built-in cards
     * never have any.
     */
    private fun getExpandedSubtext(nextBestAction: NextBestAction): String? = when (nextBestAction) {
        is NextBestFeaturedBonus -> nextBestAction.featuredBonus.finePrint?.trim()
        is NextBestPersonalizedBonus -> nextBestAction.personalizedBonus.finePrint?.trim()
        is NextBestMessage -> nextBestAction.nextBestActionMessage.finePrint?.trim()
        NextBestNone -> null
        NextBestDismissed -> null
        is NextBestCompleted -> null
        is NextBestSchoolInNeedMatch -> nextBestAction.schoolInNeedMatch.finePrint?.trim()
    }

    /**
     * The fine print button label exists only for school match cards, so it lines up with
     * handleNbaFinePrintButtonClick.
     */
    private fun getExpandedSubtextButtonText(nextBestAction: NextBestAction): String? = when (nextBestAction) {
        is NextBestSchoolInNeedMatch -> nextBestAction.schoolInNeedMatch.finePrintAction?.getActionText()
        else -> null
    }

    /**
     * Bonus cards have no CTA text, and handleNbaCtaButtonClick emits no state for them. Message
     * and school match labels come from their optional action and may be null.
     */
    private fun getExpandedButtonText(nextBestAction: NextBestAction): String? = when (nextBestAction) {
        is NextBestFeaturedBonus -> null
        is NextBestPersonalizedBonus -> null
        is NextBestMessage -> nextBestAction.nextBestActionMessage.action?.getActionText()?.trim()
        NextBestNone -> resources.getString(R.string.nba_opt_in_to_notifications_action_button)
        NextBestDismissed -> resources.getString(R.string.nba_app_rating_action_button)
        is NextBestCompleted -> resources.getString(R.string.nba_refer_a_friend_action_button)
        is NextBestSchoolInNeedMatch -> nextBestAction.schoolInNeedMatch.action?.getActionText()?.trim()
    }

    /**
     * Server content cards load a remote image URL; built-in cards use a bundled drawable.
     */
    private fun getExpandedImage(nextBestAction: NextBestAction): NextBestAction.ImageSource {
        return when (nextBestAction) {
            is NextBestFeaturedBonus -> NextBestAction.ImageSource.ImageUrl(nextBestAction.featuredBonus.imageUrl)
            is NextBestPersonalizedBonus -> NextBestAction.ImageSource.ImageUrl(nextBestAction.personalizedBonus.imageUrl)
            is NextBestMessage -> NextBestAction.ImageSource.ImageUrl(nextBestAction.nextBestActionMessage.imageUrl)
            NextBestNone -> NextBestAction.ImageSource.ImageRes(R.drawable.ic_nba_opt_in_to_notifications_expanded)
            NextBestDismissed -> NextBestAction.ImageSource.ImageRes(R.drawable.ic_nba_app_rating_expanded)
            is NextBestCompleted -> NextBestAction.ImageSource.ImageRes(R.drawable.ic_nba_refer_a_friend_expanded)
            is NextBestSchoolInNeedMatch -> NextBestAction.ImageSource.ImageUrl(nextBestAction.schoolInNeedMatch.imageURL)
        }
    }

    /**
     * All four server content types report as CONTENT; each built-in card has its own type.
     */
    private fun toAnalyticType(nextBestAction: NextBestAction): NextBestActionType {
        return when (nextBestAction) {
            is NextBestFeaturedBonus,
            is NextBestMessage,
            is NextBestPersonalizedBonus,
            is NextBestSchoolInNeedMatch -> NextBestActionType.CONTENT

            is NextBestNone -> NextBestActionType.NOTIFICATIONS_OPT_IN
            is NextBestDismissed -> NextBestActionType.RATE_APP
            is NextBestCompleted -> NextBestActionType.REFER_A_FRIEND
        }
    }
    // endregion

    private fun toCollapsedBinding(nextBestAction: NextBestAction) =
        NextBestCollapsedBinding(
            getCollapsedImageRes(nextBestAction),
            getCollapsedTitle(nextBestAction),
            getCollapsedMessage(nextBestAction),
            getCollapsedBackgroundColor(nextBestAction),
            getCollapsedTextColor(nextBestAction),
            getCollapsedArrowRes(nextBestAction)
        )

    /**
     * Embeds ready-made NbaFinePrintButtonClick and NbaCtaButtonClick actions holding the scan
     * session id and card, so the view can pass them straight back to handleAction.
     */
    private fun toExpandedBinding(nextBestAction: NextBestAction, scanSessionId: String) =
        NextBestExpandedBinding(
            getExpandedImage(nextBestAction),
            getExpandedTitle(nextBestAction),
            getExpandedMessage(nextBestAction),
            getExpandedSubtitle(nextBestAction),
            getExpandedSubtext(nextBestAction),
            getExpandedSubtextButtonText(nextBestAction),
            NbaFinePrintButtonClick(scanSessionId, nextBestAction),
            getExpandedButtonText(nextBestAction),
            NbaCtaButtonClick(scanSessionId, nextBestAction)
        )

    /**
     * Inputs from the screen. Nullable NBA fields cover the screen having no card, and only
     * non-null cards produce analytics.
     */
    sealed class NextBestActionAction {
        // report is what ViewCreated uses for analytics, the no-earnings check and NBA choice;
        // updatedReport, when present, replaces it only for the displayed rows.
        data class ViewCreated(val report: EarningsReport, val updatedReport: EarningsReport?, val scanSessionId: String): NextBestActionAction()
        data class CollapsedNbaClick(val scanSessionId: String, val nextBestAction: NextBestAction?): NextBestActionAction()
        data class ExpandDetailsButtonClick(val scanSessionId: String, val nextBestAction: NextBestAction?): NextBestActionAction()
        data class NbaCtaButtonClick(val scanSessionId: String, val nextBestAction: NextBestAction): NextBestActionAction()
        data class NbaFinePrintButtonClick(val scanSessionId: String, val nextBestAction: NextBestAction): NextBestActionAction()
        data class ReportMissedEarningsButtonTouched(val report: EarningsReport, val scanSessionId: String): NextBestActionAction()
        data class ReturnedFromMissedEarnings(val updatedReport: EarningsReport): NextBestActionAction()
        data class ReturnedFromGiveCredit(val hasReportedMissedEarnings: Boolean, val result: GiveCreditNavigation.GiveCreditResult.GiveCreditReceiptResult): NextBestActionAction()
        data object ContactSupportButtonTouched: NextBestActionAction()
        data object OkButtonTouchedOnErrorDialog: NextBestActionAction()
        data object SuccessfulNavigationToPlayStore: NextBestActionAction()
        // Carries the bindings and card back from the view, along with whether the opt-in card may
        // be shown.
        data class ConfettiAnimationComplete(val collapsedBinding: NextBestCollapsedBinding?, val expandedBinding: NextBestExpandedBinding?, val nextBestAction: NextBestAction?, val notificationOptInNbaAllowed: Boolean, val scanSessionId: String): NextBestActionAction()
        // isNavigateUpAvailable decides whether handleBackPressed closes the screen or does
        // nothing.
        data class BackPressed(val isNavigateUpAvailable: Boolean, val scanSessionId: String): NextBestActionAction()
        data class GiveCreditButtonClick(val earningsReport: EarningsReport, val scanSessionId: String): NextBestActionAction()
    }

    /**
     * Outputs pushed to stateStream for the view to render or act on.
     */
    sealed class NextBestState {
        /**
         * reportToCache is the updated report that the list was rebuilt from.
         */
        data class UpdateAdapterList(val newAdapterList: List<EarningsRow>, val reportToCache: EarningsReport): NextBestState()
        /**
         * showNavigateUp defaults to false. The failure path sets it true, and the normal path
         * leaves it false until ShowNavigateUp follows.
         */
        data class DisplayEarningsData(val adapterList: List<EarningsRow>, val collapsedBinding: NextBestCollapsedBinding?, val expandedBinding: NextBestExpandedBinding?, val retailerName: String?, val retailerLogoUrl: String?, val earningsAnimation: EarningsAnimation?, val displayedNextBestAction: NextBestAction?, val showNavigateUp: Boolean = false): NextBestState()
        data object ShowExpandedState: NextBestState()
        data object ShowCollapsedState: NextBestState()
        data object AnimateInNextBestAction: NextBestState()
        data class ShowInvalidUrlDialog(val binding: ErrorBinding): NextBestState()
        /**
         * Emitted only after a successful notification settings call.
         */
        data class AllowNotificationNba(val isAllowed: Boolean): NextBestState()
        data class NavigateToReportMissedEarnings(val analyticsIds: ReportMissingEarningsAnalyticsIds): NextBestState()
        data class NavigateToUrl(val url: String): NextBestState()
        /**
         * schoolId is the Int id of the report's school.
         */
        data class NavigateToGiveCredit(val receiptId: String, val schoolId: Int): NextBestState()
        data class ShowMissedEarningsSuccess(val updatedAdapterList: List<EarningsRow>): NextBestState()
        data object DismissErrorDialog: NextBestState()
        data object NavigateToCommunicationPreferences: NextBestState()
        data object NavigateToPlayStore: NextBestState()
        data object NavigateToReferAFriend: NextBestState()
        data object ShowNavigateUp: NextBestState()
        data object CloseConfirmationScreen: NextBestState()
    }
}

/**
 * The debugger's confetti selector picks the animation; its NETWORK_DEFAULT keeps the one the
 * receipt's report names.
 */
private fun EarningsAnimation.Companion.fromSettings(settings: ApplicationSettingsProvider, reportAnimation: EarningsAnimation): EarningsAnimation =
    settings.getSettingForFeatureFlag<EarningsAnimation>(FeatureFlag.ConfettiSelector)
        .takeIf { it != EarningsAnimation.NETWORK_DEFAULT } ?: reportAnimation
