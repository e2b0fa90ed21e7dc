/*
 * Turns each app-level tracking call into a flat map of string properties and forwards it to the
 * injected analytics wrappers. Every public override builds its map from the constant keys below
 * and then calls the string-named trackEvent. That dispatcher copies the map, adds event and user
 * tags, and sends the result to Firebase, the melvalor wrapper and, when a name is given, the
 * kochava wrapper, using a user id from getUserId. Private builders supply the key sets shared by
 * scan attempts, missed-earnings reports, challenges, kill switches, terms screens, registration
 * screens and authentication errors. Besides the injected services, the only state shared between
 * calls is one currency formatter.
 */
package com.tornedex.btfe.service.analytics

import android.content.res.Resources
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.redactEmails
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.Promotion2
import com.tornedex.btfe.models.RedemptionStatus2
import com.tornedex.btfe.models.Retailer2
import com.tornedex.btfe.models.ScanReminderPreferences
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.models.feed.FeedItem4
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.OneTrustApiWrapper
import com.tornedex.btfe.ui.common.UserPreferences
import timber.log.Timber
import java.text.NumberFormat
import java.util.Locale

/**
 * Each event is sent to Firebase, Melvalor and, when a Kochava name is given, to Kochava.
 * Everything is gated on OneTrust analytics consent, and every event is tagged with user status
 * and, for known users, user type.
 */
class DefaultAnalyticsService(
    private val melvalor: MelvalorWrapper,
    private val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
    private val kochava: KochavaWrapper,
    private val oneTrustApiWrapper: OneTrustApiWrapper,
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
) : AnalyticsService {

    /**
     * Formats amounts as US dollar strings with a symbol, grouping and two decimals, so 12.5
     * becomes "$12.50" and 1234.5 becomes "$1,234.50". It is used for scan earnings and receipt
     * totals, and one instance is shared by every call on this service.
     */
    private val dollarsFormatter = NumberFormat.getCurrencyInstance(Locale.US)

    /**
     * Adapts the enum pair to the string-based dispatcher. A null kochavaEvent passes null
     * through, and the dispatcher then skips the kochava wrapper for this event.
     */
    private fun trackEvent(eventType: TrackingEvent, data: Map<String, String>, kochavaEvent: KochavaEvent?) {
        // The enum constant's name is the event name sent to Firebase and Melvalor, so renaming a
        // TrackingEvent constant renames the reported event.
        trackEvent(eventType.name, data, kochavaEvent?.eventName)
    }

    /**
     * Every event ends here. The caller's map is copied with toMutableMap, so the map that was
     * passed in is never changed, and immutable maps such as emptyMap or mapOf can be passed.
     * Without consent the method returns before it reads the user, calls a wrapper or writes a log
     * line.
     */
    private fun trackEvent(eventType: String, data: Map<String, String>, kochavaEvent: String?) {
        // Consent is requested on every call and never cached here, so the answer at the moment of
        // each event decides whether that event is sent.
        if (!oneTrustApiWrapper.getAnalyticsConsent()) return

        // Any non-null current user counts as Known, whatever other fields it holds. Anonymous
        // events get UserStatus "Anonymous" and no UserType key.
        val status = when (repositoryService.currentUser) {
            null -> "Anonymous"
            else -> "Known"
        }
        // The tags are written after the caller's data is copied. If a caller's map held
        // EventType, UserStatus or UserType, these writes would replace that value.
        val udoData = data.toMutableMap().also {
            it[EVENT_TYPE] = eventType
            it[USER_STATUS] = status

            if (status == "Known") {
                val user = repositoryService.currentUser
                // The user type depends only on coordinatorSchoolId. A known user whose
                // coordinatorSchoolId is any non-null value is tagged "Coordinator", and a known
                // user whose coordinatorSchoolId is null is tagged "Supporter".
                it[USER_TYPE] = if (user?.coordinatorSchoolId != null) {
                    "Coordinator"
                } else {
                    "Supporter"
                }
            }
        }
        // Only the Firebase copy always carries CurrentLanguage. Melvalor gets it only when the
        // caller already put it in the map, as the kill switch, challenge, terms, reg flow and
        // auth error helpers do. Pair addition replaces an existing CurrentLanguage, with the same
        // resource string.
        val firebaseData = udoData + (CURRENT_LANGUAGE to resources.getString(R.string.current_language))

        // The user id is set before the event is sent, so the Firebase event goes out after the id
        // from getUserId has been applied. That id is the signed-in id, the anonymous id or EMPTY.
        firebaseAnalyticsWrapper.setUserId(getUserId())
        // Firebase gets the tagged map plus CurrentLanguage. Melvalor, on the next line, gets the
        // same tagged map without that extra entry.
        firebaseAnalyticsWrapper.trackEvent(eventType, firebaseData)
        melvalor.trackEvent(eventType, udoData)
        // The kochava wrapper receives only the event name and the user id. None of the map's
        // properties are passed to it.
        kochavaEvent?.also { kochava.trackEvent(kochavaEvent, getUserId()) }

        // Both maps are logged in full at debug level, so receipt ids, retailer names and other
        // property values appear in the debug output for every event that is sent.
        Timber.d("Tracked event: $eventType. FirebaseData: $firebaseData")
        Timber.d("Tracked event: $eventType. Udo: $udoData")
    }

    /**
     * Builds the key set shared by missed-earnings events. The report session id and both receipt
     * ids are always present. The attempt id is added only when the ids object carries a scan
     * session. A mutable map is returned so callers can add their own keys with also.
     */
    private fun getBaseReportMissedEarningsUdo(ids: ReportMissingEarningsAnalyticsIds): MutableMap<String, String> {
        val baseUdo = mutableMapOf(
            REPORT_ID to ids.reportSessionId,
            RECEIPT_ID_GMI to ids.gmiReceiptId,
            RECEIPT_ID_BLINK to ids.blinkReceiptId
        )

        // A null scanSessionId leaves the AttemptId key out entirely rather than sending an empty
        // value.
        ids.scanSessionId?.let { baseUdo[ATTEMPT_ID] = it }

        return baseUdo
    }

    /**
     * Returns a new map on each call, so keys that one caller adds with also never appear in
     * another event's data.
     */
    private fun getBaseScanUdo(scanSessionId: String): MutableMap<String, String> =
        mutableMapOf(ATTEMPT_ID to scanSessionId)

    /**
     * The user id is chosen in this order: the signed-in user's id, then the stored anonymous id,
     * then EMPTY. The same rule feeds both the Firebase user id and the kochava call.
     */
    private fun getUserId() = repositoryService.currentUser?.id ?: preferences.anonymousId ?: EMPTY

    /**
     * Puts CurrentLanguage into the caller-side map so that melvalor receives it too. Otherwise
     * the language would reach only the Firebase copy that the dispatcher builds.
     */
    private fun handleKillSwitchFlow(trackingEvent: TrackingEvent, kochavaEvent: KochavaEvent?) {
        val udoData = mutableMapOf<String, String>()
        udoData[CURRENT_LANGUAGE] = resources.getString(R.string.current_language)

        trackEvent(trackingEvent, udoData, kochavaEvent)
    }

    /**
     * Both optional values are added only when non-null, and challengeId is sent as its decimal
     * string. For example, challengeId 42 with no progress produces CurrentLanguage and
     * ChallengeId "42". Adding a progress string adds ChallengeProgress unchanged.
     */
    private fun handleMonthlyChallengesEventFlow(trackingEvent: TrackingEvent, kochavaEvent: KochavaEvent?, challengeId: Int? = null, challengeProgress: String? = null) {
        val udoData = mutableMapOf<String, String>()
        udoData[CURRENT_LANGUAGE] = resources.getString(R.string.current_language)
        challengeId?.let { udoData[CHALLENGE_ID] = challengeId.toString() }
        challengeProgress?.let { udoData[CHALLENGE_PROGRESS] = challengeProgress }

        trackEvent(trackingEvent, udoData, kochavaEvent)
    }

    /**
     * Writes CurrentLanguage into the map it is given, so that map changes. Every caller passes a
     * newly built mutableMapOf, so no map is shared between two events.
     */
    private fun handleTermsFlow(data: MutableMap<String, String>, trackingEvent: TrackingEvent, kochavaEvent: KochavaEvent) {
        data[CURRENT_LANGUAGE] = resources.getString(R.string.current_language)
        trackEvent(trackingEvent, data, kochavaEvent)
    }

    /**
     * Sends the RegAction enum constant's name together with CurrentLanguage, so melvalor receives
     * the language for these registration screens.
     */
    private fun trackRegFlowEvent(trackingEvent: TrackingEvent, regAction: RegAction, kochavaEvent: KochavaEvent) {
        trackEvent(
            trackingEvent,
            mapOf(
                CURRENT_LANGUAGE to resources.getString(R.string.current_language),
                REG_ACTION to regAction.name
            ),
            kochavaEvent
        )
    }

    /**
     * Shared builder for authentication and validation errors. The base keys are the language, the
     * error code as a decimal string, and the names of the location and gate enum constants.
     * Properties taken from the error list are then applied on top of these.
     */
    private fun trackUserAuthError(
        location: ErrorLocation,
        gateType: GateType,
        code: Int,
        errors: List<RegistrationError>?,
        trackingEvent: TrackingEvent,
        kochavaEvent: KochavaEvent?
    ) {
        val udo = mutableMapOf(
            CURRENT_LANGUAGE to resources.getString(R.string.current_language),
            ERROR_CODE to code.toString(),
            ERROR_LOCATION to location.name,
            GATE_SHOWN to gateType.name
        ).apply {
            // Each error overwrites the ErrorMessage and RuleId keys of the one before it, so only
            // the last error in the list is reported. For example, errors [A with rule "r1", B
            // without a rule] produce B's message and no RuleId, because the remove call clears
            // "r1". A null or empty list sends only the four base keys.
            errors?.forEach { error ->

                this[ERROR_MESSAGE] = error.message.redactEmails()

                error.ruleId?.let {
                    this[RULE_ID] = it
                } ?: run {
                    this.remove(RULE_ID)
                }
            }
        }

        trackEvent(trackingEvent, udo, kochavaEvent)
    }

    /**
     * The deletion reason is sent as given, under DeleteReason.
     */
    override fun trackAccountDeletion(deleteReason: String) {
        trackEvent(TrackingEvent.AccountDeletion, mapOf(DELETE_REASON to deleteReason), KochavaEvent.AccountDeletion)
    }

    override fun trackAccountEmailView() {
        trackEvent(TrackingEvent.AccountEmailView, emptyMap(), KochavaEvent.AccountEmailView)
    }

    override fun trackAccountFindAllSchools() {
        trackEvent(TrackingEvent.AccountFindAllSchools, emptyMap(), KochavaEvent.AccountFindAllSchools)
    }

    override fun trackAccountFindTitle1() {
        trackEvent(TrackingEvent.AccountFindTitle1, emptyMap(), KochavaEvent.AccountFindTitle1)
    }

    override fun trackAccountNameView() {
        trackEvent(TrackingEvent.AccountNameView, emptyMap(), KochavaEvent.AccountNameView)
    }

    override fun trackAccountPasswordView() {
        trackEvent(TrackingEvent.AccountPasswordView, emptyMap(), KochavaEvent.AccountPasswordView)
    }

    override fun trackAccountView() {
        trackEvent(TrackingEvent.AccountView, emptyMap(), KochavaEvent.AccountView)
    }

    override fun trackAccountZIPView() {
        trackEvent(TrackingEvent.AccountZIPView, emptyMap(), KochavaEvent.AccountZIPView)
    }

    override fun trackAddSchool() {
        trackEvent(TrackingEvent.AddSchool, emptyMap(), KochavaEvent.AddSchool)
    }

    override fun trackAdditionalLanguagesTap() {
        trackEvent(TrackingEvent.AdditionalLanguagesTap, emptyMap(), KochavaEvent.AdditionalLanguagesTap)
    }

    override fun trackAgeGateView() {
        trackEvent(TrackingEvent.AgeGateView, emptyMap(), KochavaEvent.AgeGateView)
    }

    override fun trackAlreadyCoordinatorView() {
        trackEvent(TrackingEvent.AlreadyACoordinatorView, emptyMap(), KochavaEvent.AlreadyACoordinatorView)
    }

    override fun trackAppPreviewClose() {
        trackEvent(TrackingEvent.AppPreviewClose, emptyMap(), KochavaEvent.AppPreviewClose)
    }

    override fun trackAppPreviewHotspot() {
        trackEvent(TrackingEvent.AppPreviewHotspot, emptyMap(), KochavaEvent.AppPreviewHotspot)
    }

    override fun trackAppPreviewSignUp() {
        trackEvent(TrackingEvent.AppPreviewSignUp, emptyMap(), KochavaEvent.AppPreviewSignUp)
    }

    override fun trackAppPreviewView() {
        trackEvent(TrackingEvent.AppPreviewView, emptyMap(), KochavaEvent.AppPreviewView)
    }

    /**
     * The banner-tap methods take an attempt id from the caller and report it under the same
     * AttemptId key that the scan events use.
     */
    override fun trackBecomeACoordinatorBannerTap(attemptID: String) {
        trackEvent(
            TrackingEvent.BecomeACoordinatorBannerTap,
            mapOf(ATTEMPT_ID to attemptID),
            KochavaEvent.BecomeACoordinatorBannerTap
        )
    }

    override fun trackBecomeACoordinatorTap() {
        trackEvent(TrackingEvent.BecomeACoordinatorTap, emptyMap(), KochavaEvent.BecomeACoordinatorTap)
    }

    override fun trackBecomeACoordinatorView() {
        trackEvent(TrackingEvent.BecomeACoordinatorView, emptyMap(), KochavaEvent.BecomeACoordinatorView)
    }

    /**
     * A bonus item is identified by its messageId. The content type name comes from
     * FeedItemContentType.forFeedItem, and the position is sent as a decimal string.
     */
    override fun trackBonusOffersDetail(feedItem: FeedBonus, position: Int, feedSessionId: String) {
        val udoData = mapOf(
            ITEM_ID to feedItem.messageId,
            CONTENT_TYPE to FeedItemContentType.forFeedItem(feedItem).name,
            POSITION to position.toString(),
            FEED_SESSION to feedSessionId
        )
        trackEvent(TrackingEvent.BonusOffersDetail, udoData, KochavaEvent.BonusOffersDetail)
    }

    override fun trackBonusOffersSettingsView() {
        trackEvent(TrackingEvent.BonusOffersSettingsView, emptyMap(), KochavaEvent.BonusOffersSettingsView)
    }

    override fun trackBonusOffersView() {
        trackEvent(TrackingEvent.BonusOffersView, emptyMap(), KochavaEvent.BonusOffersView)
    }

    override fun trackBonusOffersViewAllTap() {
        trackEvent(TrackingEvent.BonusOffersViewAllTap, emptyMap(), KochavaEvent.BonusOffersViewAllTap)
    }

    /**
     * The tracking event and the kochava event both come from the call-to-action object, so this
     * one method reports many different event names. The CTA label goes under _GA_EventLabel, and
     * RetailerName is added only when the object carries one.
     */
    override fun trackCallToAction(feedItemCallToAction: FeedItemCallToAction, feedSessionId: String) {
        val udoData = mutableMapOf(
            ITEM_ID to feedItemCallToAction.itemId,
            CONTENT_TYPE to feedItemCallToAction.contentType.name,
            GA_EVENT_LABEL to feedItemCallToAction.ctaLabel,
            POSITION to feedItemCallToAction.position.toString(),
            FEED_SESSION to feedSessionId
        )
        feedItemCallToAction.retailerName?.let {
            udoData[RETAILER_NAME] = it
        }
        trackEvent(feedItemCallToAction.trackingEvent, udoData, feedItemCallToAction.kochavaEvent)
    }

    /**
     * Scan-step events like this one carry only the scan session id, under AttemptId.
     */
    override fun trackCaptureDateTap(scanSessionId: String) {
        val udoData = mapOf(ATTEMPT_ID to scanSessionId)
        trackEvent(TrackingEvent.CaptureDateTap, udoData, KochavaEvent.CaptureDateTap)
    }

    /**
     * Every challenge method goes through handleMonthlyChallengesEventFlow, so each challenge
     * event carries CurrentLanguage for melvalor as well as ChallengeId.
     */
    override fun trackChallengeCompleted(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeCompleted, KochavaEvent.ChallengeCompleted, challengeId)
    }

    override fun trackChallengeCompletedAnnouncementDismiss(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeCompletedAnnouncementDismiss, KochavaEvent.ChallengeCompletedAnnouncementDismiss, challengeId)
    }

    override fun trackChallengeCompletedAnnouncementView(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeCompletedAnnouncementView, KochavaEvent.ChallengeCompletedAnnouncementView, challengeId)
    }

    override fun trackChallengeCompletedCTATap(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeCompletedCTATap, KochavaEvent.ChallengeCompletedCTATap, challengeId)
    }

    override fun trackChallengeDetailView(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeDetailView, KochavaEvent.ChallengeDetailView, challengeId)
    }

    /**
     * This is the only challenge event that also sends ChallengeProgress, and it sends the
     * caller's string unchanged.
     */
    override fun trackChallengeInProgress(challengeId: Int, challengeProgress: String) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeInProgress, KochavaEvent.ChallengeInProgress, challengeId, challengeProgress)
    }

    override fun trackChallengeJoin(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeJoin, KochavaEvent.ChallengeJoin, challengeId)
    }

    override fun trackChallengeJoined(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeJoined, KochavaEvent.ChallengeJoined, challengeId)
    }

    override fun trackChallengeNotJoined(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeNotJoined, KochavaEvent.ChallengeNotJoined, challengeId)
    }

    override fun trackCommSettingsView() {
        trackEvent(TrackingEvent.CommSettingsView, emptyMap(), KochavaEvent.CommSettingsView)
    }

    /**
     * The connected-account events carry only the partner name, under PartnerName, apart from the
     * list view, which sends no properties.
     */
    override fun trackConnectedAccountBannerDismiss(partnerName: String) {
        val udoData = mapOf(PARTNER_NAME to partnerName)
        trackEvent(TrackingEvent.ConnectedAccountBannerDismiss, udoData, KochavaEvent.ConnectedAccountBannerDismiss)
    }

    override fun trackConnectedAccountBannerTap(partnerName: String) {
        val udoData = mapOf(PARTNER_NAME to partnerName)
        trackEvent(TrackingEvent.ConnectedAccountBannerTap, udoData, KochavaEvent.ConnectedAccountBannerTap)
    }

    override fun trackConnectedAccountBannerView(partnerName: String) {
        val udoData = mapOf(PARTNER_NAME to partnerName)
        trackEvent(TrackingEvent.ConnectedAccountBannerView, udoData, KochavaEvent.ConnectedAccountBannerView)
    }

    override fun trackConnectedAccountDetailsView(partnerName: String) {
        val udoData = mapOf(PARTNER_NAME to partnerName)
        trackEvent(TrackingEvent.ConnectedAccountDetailsView, udoData, KochavaEvent.ConnectedAccountDetailsView)
    }

    override fun trackConnectedAccountDisconnectSuccess(partnerName: String) {
        val udoData = mapOf(PARTNER_NAME to partnerName)
        trackEvent(TrackingEvent.ConnectedAccountDisconnectSuccess, udoData, KochavaEvent.ConnectedAccountDisconnectSuccess)
    }

    override fun trackConnectedAccountDisconnectView(partnerName: String) {
        val udoData = mapOf(PARTNER_NAME to partnerName)
        trackEvent(TrackingEvent.ConnectedAccountDisconnectView, udoData, KochavaEvent.ConnectedAccountDisconnectView)
    }

    override fun trackConnectedAccountListView() {
        trackEvent(TrackingEvent.ConnectedAccountListView, emptyMap(), KochavaEvent.ConnectedAccountListView)
    }

    override fun trackConnectedAccountPromptTap(partnerName: String) {
        val udoData = mapOf(PARTNER_NAME to partnerName)
        trackEvent(TrackingEvent.ConnectedAccountPromptTap, udoData, KochavaEvent.ConnectedAccountPromptTap)
    }

    override fun trackConnectedAccountPromptView(partnerName: String) {
        val udoData = mapOf(PARTNER_NAME to partnerName)
        trackEvent(TrackingEvent.ConnectedAccountPromptView, udoData, KochavaEvent.ConnectedAccountPromptView)
    }

    override fun trackConnectedAccountSuccessView(partnerName: String) {
        trackEvent(
            TrackingEvent.ConnectedAccountSuccessView,
            mapOf(PARTNER_NAME to partnerName),
            KochavaEvent.ConnectedAccountSuccessView
        )
    }

    override fun trackContactSupport() {
        trackEvent(TrackingEvent.ContactSupport, emptyMap(), KochavaEvent.ContactSupport)
    }

    override fun trackContactUs() {
        trackEvent(TrackingEvent.ContactUs, emptyMap(), KochavaEvent.ContactUs)
    }

    /**
     * The continue, sign-in and sign-up methods send the GateType constant's name and its
     * isReferral flag, which becomes "true" or "false".
     */
    override fun trackContinueWithEmail(gateType: GateType) {
        val udoData = mapOf(
            GATE_SHOWN to gateType.name,
            IS_REFERRAL to gateType.isReferral.toString()
        )
        trackEvent(TrackingEvent.ContinueWithEmail, udoData, KochavaEvent.ContinueWithEmail)
    }

    override fun trackContinueWithFacebook(gateType: GateType) {
        val udoData = mapOf(
            GATE_SHOWN to gateType.name,
            IS_REFERRAL to gateType.isReferral.toString()
        )
        trackEvent(TrackingEvent.ContinueWithFacebook, udoData, KochavaEvent.ContinueWithFacebook)
    }

    override fun trackContinueWithGoogle(gateType: GateType) {
        val udoData = mapOf(
            GATE_SHOWN to gateType.name,
            IS_REFERRAL to gateType.isReferral.toString()
        )
        trackEvent(TrackingEvent.ContinueWithGoogle, udoData, KochavaEvent.ContinueWithGoogle)
    }

    override fun trackCoordinatorAccountTap() {
        trackEvent(TrackingEvent.CoordinatorAccountTap, emptyMap(), KochavaEvent.CoordinatorAccountTap)
    }

    override fun trackCoordinatorAccountView() {
        trackEvent(TrackingEvent.CoordinatorAccountView, emptyMap(), KochavaEvent.CoordinatorAccountView)
    }

    override fun trackCoordinatorChooseASchoolSelect() {
        trackEvent(TrackingEvent.CoordinatorChooseASchoolSelect, emptyMap(), KochavaEvent.CoordinatorChooseASchoolSelect)
    }

    override fun trackCoordinatorChooseASchoolSuccess() {
        trackEvent(TrackingEvent.CoordinatorChooseASchoolSuccess, emptyMap(), KochavaEvent.CoordinatorChooseASchoolSuccess)
    }

    override fun trackCoordinatorChooseASchoolView() {
        trackEvent(TrackingEvent.CoordinatorChooseASchoolView, emptyMap(), KochavaEvent.CoordinatorChooseASchoolView)
    }

    override fun trackCoordinatorDashboardBannerTap(attemptID: String) {
        trackEvent(
            TrackingEvent.CoordinatorDashboardBannerTap,
            mapOf(ATTEMPT_ID to attemptID),
            KochavaEvent.CoordinatorDashboardBannerTap
        )
    }

    override fun trackCoordinatorDashboardView() {
        trackEvent(TrackingEvent.CoordinatorDashboardView, emptyMap(), KochavaEvent.CoordinatorDashboardView)
    }

    override fun trackCoordinatorMessagingTap() {
        trackEvent(TrackingEvent.CoordinatorMessagingTap, emptyMap(), KochavaEvent.CoordinatorMessagingTap)
    }

    override fun trackCoordinatorSuccessDashboardTap() {
        trackEvent(TrackingEvent.CoordinatorSuccessDashboardTap, emptyMap(), KochavaEvent.CoordinatorSuccessDashboardTap)
    }

    override fun trackCoordinatorSuccessVideoTap() {
        trackEvent(TrackingEvent.CoordinatorSuccessVideoTap, emptyMap(), KochavaEvent.CoordinatorSuccessVideoTap)
    }

    override fun trackCoordinatorSwitchSchoolSuccess() {
        trackEvent(TrackingEvent.CoordinatorSwitchSchoolSuccess, emptyMap(), KochavaEvent.CoordinatorSwitchSchoolSuccess)
    }

    override fun trackCoordinatorToolsTap() {
        trackEvent(TrackingEvent.CoordinatorToolsTap, emptyMap(), KochavaEvent.CoordinatorToolsTap)
    }

    override fun trackCoordinatorToolsView() {
        trackEvent(TrackingEvent.CoordinatorToolsView, emptyMap(), KochavaEvent.CoordinatorToolsView)
    }

    override fun trackCustomLeaderboardsTap() {
        trackEvent(TrackingEvent.CustomLeaderboardsTap, emptyMap(), KochavaEvent.CustomLeaderboardsTap)
    }

    /**
     * The submit method reports the CustomizeScanRemindersComplete event with no properties. The
     * toggle method below reports CustomizeScanReminders instead.
     */
    override fun trackCustomizeScanReminderSubmit() {
        trackEvent(TrackingEvent.CustomizeScanRemindersComplete, emptyMap(), KochavaEvent.CustomizeScanRemindersComplete)
    }

    /**
     * The toggle state is sent as its enum name in lower case, so ON becomes "on". Kotlin's
     * lowercase() does not depend on the device locale.
     */
    override fun trackCustomizeScanReminderToggle(toggleState: ToggleState) {
        trackEvent(
            TrackingEvent.CustomizeScanReminders,
            mapOf(TOGGLE_STATE to toggleState.name.lowercase()),
            KochavaEvent.CustomizeScanReminders
        )
    }

    /**
     * The endpoint and error message are sent exactly as given, under Endpoint and ErrorMessage.
     */
    override fun trackDataFormatMismatch(endPoint: String, errorMessage: String) {
        trackEvent(
            TrackingEvent.DataFormatMismatch,
            mapOf(END_POINT to endPoint, ERROR_MESSAGE to errorMessage),
            KochavaEvent.DataFormatMismatch
        )
    }

    override fun trackDateRequiredError(scanSessionId: String) {
        val udoData = mapOf(ATTEMPT_ID to scanSessionId)
        trackEvent(TrackingEvent.DateRequiredError, udoData, KochavaEvent.DateRequiredError)
    }

    override fun trackDateVisibleNo(scanSessionId: String) {
        val udoData = mapOf(ATTEMPT_ID to scanSessionId)
        trackEvent(TrackingEvent.DateVisibleNo, udoData, KochavaEvent.DateVisibleNo)
    }

    override fun trackDateVisibleYes(scanSessionId: String) {
        val udoData = mapOf(ATTEMPT_ID to scanSessionId)
        trackEvent(TrackingEvent.DateVisibleYes, udoData, KochavaEvent.DateVisibleYes)
    }

    /**
     * getBaseScanUdo returns the same single AttemptId entry that other scan methods build inline
     * with mapOf. The only difference is that this map is mutable.
     */
    override fun trackDelayedScanProcessing(scanSessionId: String) {
        trackEvent(TrackingEvent.DelayedScanProcessing, getBaseScanUdo(scanSessionId), KochavaEvent.DelayedScanProcessing)
    }

    /**
     * A digital receipt retailer always supplies both an id and a name, so both keys are always
     * present, together with the partner name.
     */
    override fun trackDigitalReceiptSpeedBumpView(partnerName: String, retailer: DigitalReceiptRetailer) {
        trackEvent(
            TrackingEvent.DigitalReceiptSpeedBumpView,
            mapOf(
                PARTNER_NAME to partnerName,
                RETAILER_ID to retailer.id,
                RETAILER_NAME to retailer.name
            ),
            KochavaEvent.DigitalReceiptSpeedBumpView
        )
    }

    override fun trackDownloadsAndFlyersTap() {
        trackEvent(TrackingEvent.DownloadsAndFlyersTap, emptyMap(), KochavaEvent.DownloadsAndFlyersTap)
    }

    override fun trackDuplicateAuthCodeReceived(partnerName: String) {
        val udoData = mapOf(PARTNER_NAME to partnerName)
        trackEvent(TrackingEvent.DuplicateAuthCodeReceived, udoData, KochavaEvent.DuplicateAuthCodeReceived)
    }

    override fun trackEarningMomentsView() {
        trackEvent(TrackingEvent.EarningMomentsView, emptyMap(), KochavaEvent.EarningMomentsView)
    }

    override fun trackEditProfileView() {
        trackEvent(TrackingEvent.EditProfileView, emptyMap(), KochavaEvent.EditProfileView)
    }

    override fun trackEmailChange() {
        trackEvent(TrackingEvent.EmailChange, emptyMap(), KochavaEvent.EmailChange)
    }

    /**
     * A general feed item is identified by its id, whereas the bonus and what's-new variants use
     * messageId. All three send ContentType, Position and FeedSession the same way.
     */
    override fun trackFeedDetail(feedItem: FeedItem, position: Int, feedSessionId: String) {
        val udoData = mapOf(
            ITEM_ID to feedItem.id,
            CONTENT_TYPE to FeedItemContentType.forFeedItem(feedItem).name,
            POSITION to position.toString(),
            FEED_SESSION to feedSessionId
        )
        trackEvent(TrackingEvent.FeedDetail, udoData, KochavaEvent.FeedDetail)
    }

    override fun trackFeedbackComponentView(feedbackId: String) {
        val udoData = mapOf(
            FEEDBACK_ID to feedbackId
        )
        trackEvent(TrackingEvent.FeedbackComponentView, udoData, KochavaEvent.FeedbackComponentView)
    }

    /**
     * FeedbackRating is added only when a rating exists. FeedbackResponse is always sent, even
     * when it is empty.
     */
    override fun trackFeedbackSubmission(feedbackId: String, feedbackRating: Int?, feedbackResponse: String) {
        val udoData = mutableMapOf(
            FEEDBACK_ID to feedbackId,
            FEEDBACK_RESPONSE to feedbackResponse
        ).also {
            if (feedbackRating != null) {
                it[FEEDBACK_RATING] = feedbackRating.toString()
            }
        }
        trackEvent(TrackingEvent.FeedbackSubmission, udoData, KochavaEvent.FeedbackSubmission)
    }

    override fun trackFirstRun() {
        trackEvent(TrackingEvent.FirstRun, emptyMap(), KochavaEvent.FirstRun)
    }

    override fun trackGateView() {
        trackEvent(TrackingEvent.GateView, emptyMap(), KochavaEvent.GateView)
    }

    override fun trackGiveCreditReceiptConfirmation(scanSessionId: String) {
        trackEvent(
            TrackingEvent.GiveCreditReceiptConfirmation,
            mapOf(ATTEMPT_ID to scanSessionId),
            KochavaEvent.GiveCreditReceiptConfirmation
        )
    }

    override fun trackGiveCreditRedemptionDetail() {
        trackEvent(TrackingEvent.GiveCreditRedemptionDetail, emptyMap(), KochavaEvent.GiveCreditRedemptionDetail)
    }

    override fun trackGiveCreditScanConfirmation(scanSessionId: String) {
        trackEvent(
            TrackingEvent.GiveCreditScanConfirmation,
            mapOf(ATTEMPT_ID to scanSessionId),
            KochavaEvent.GiveCreditScanConfirmation
        )
    }

    /**
     * The kill-switch events go through handleKillSwitchFlow, so their only property is
     * CurrentLanguage, which also reaches melvalor.
     */
    override fun trackHardKillSwitchUpdateTap() {
        handleKillSwitchFlow(TrackingEvent.HardKillSwitchUpdateTap, KochavaEvent.HardKillSwitchUpdateTap)
    }

    override fun trackHardKillSwitchView() {
        handleKillSwitchFlow(TrackingEvent.HardKillSwitchView, KochavaEvent.HardKillSwitchView)
    }

    override fun trackHardTechnicalDifficultiesModalView() {
        trackEvent(
            TrackingEvent.HardTechnicalDifficultiesModalView,
            emptyMap(),
            KochavaEvent.HardTechnicalDifficultiesModalView
        )
    }

    override fun trackHelp() {
        trackEvent(TrackingEvent.Help, emptyMap(), KochavaEvent.Help)
    }

    override fun trackHelpfulResourcesView() {
        trackEvent(TrackingEvent.HelpfulResourcesView, emptyMap(), KochavaEvent.HelpfulResourcesView)
    }

    override fun trackHistoricalEarningsReportTap() {
        trackEvent(TrackingEvent.HistoricalEarningsReportTap, emptyMap(), KochavaEvent.HistoricalEarningsReportTap)
    }

    override fun trackHomeView() {
        trackEvent(TrackingEvent.HomeView, emptyMap(), KochavaEvent.HomeView)
    }

    /**
     * The initial announcement is reported under ChallengeFeatureAnnouncement, so the event name
     * differs from this method's name.
     */
    override fun trackInitialChallengeAnnouncementView(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeFeatureAnnouncement, KochavaEvent.ChallengeFeatureAnnouncement, challengeId)
    }

    override fun trackInviteFriendsView() {
        trackEvent(TrackingEvent.InviteFriendsView, emptyMap(), KochavaEvent.InviteFriendsView)
    }

    override fun trackLanguagePreferenceView() {
        trackEvent(TrackingEvent.LanguagePreferenceView, emptyMap(), KochavaEvent.LanguagePreferenceView)
    }

    /**
     * Each campaign field is reduced to a real value or "", so the four keys are always present.
     */
    override fun trackLaunchFromCampaign(creativeId: String?, siteId: String?, referralCode: String?, path: String?) {

        // Default or missing values are reported as empty
        fun translateValue(value: String?, key: String) =
            if (value == null || value == key || value == MISSING_VALUE) "" else value

        val udoData = mapOf(
            CREATIVE_ID to translateValue(creativeId, GMI_CREATIVE_ID),
            SITE_ID to translateValue(siteId, GMI_SITE_ID),
            REFERRAL_CODE to translateValue(referralCode, DEFAULT_REFERRAL_CODE),
            PATH to (path ?: "")
        )
        trackEvent(TrackingEvent.LaunchFromCampaign, udoData, KochavaEvent.LaunchFromCampaign)
    }

    /**
     * The boolean is mapped to LeaderboardType.Custom or LeaderboardType.Default and sent as that
     * constant's udoName, not as "true" or "false".
     */
    override fun trackLeaderboardView(isCustomLeaderboard: Boolean) {
        trackEvent(
            TrackingEvent.LeaderboardView,
            mapOf(
                LEADERBOARD_TYPE to if (isCustomLeaderboard) {
                    LeaderboardType.Custom.udoName
                } else {
                    LeaderboardType.Default.udoName
                }
            ),
            KochavaEvent.LeaderboardView
        )
    }

    override fun trackLeaveCoordinatorProgramSuccess() {
        trackEvent(TrackingEvent.LeaveCoordinatorProgramSuccess, emptyMap(), KochavaEvent.LeaveCoordinatorProgramSuccess)
    }

    override fun trackLegalAndPrivacyView() {
        trackEvent(TrackingEvent.LegalPrivacyView, emptyMap(), KochavaEvent.LegalPrivacyView)
    }

    /**
     * Login sends only GateShown. Unlike the continue and sign-in events, it sends no IsReferral.
     */
    override fun trackLogin(gateType: GateType) {
        trackEvent(
            TrackingEvent.Login,
            mapOf(GATE_SHOWN to gateType.name),
            KochavaEvent.Login
        )
    }

    override fun trackLogout() {
        trackEvent(TrackingEvent.Logout, emptyMap(), KochavaEvent.Logout)
    }

    override fun trackManageSchoolsView() {
        trackEvent(TrackingEvent.ManageSchoolsView, emptyMap(), KochavaEvent.ManageSchoolsView)
    }

    override fun trackMessageCenterView() {
        trackEvent(TrackingEvent.MessageCenterView, emptyMap(), KochavaEvent.MessageCenterView)
    }

    override fun trackMessageView() {
        trackEvent(TrackingEvent.MessageView, emptyMap(), KochavaEvent.MessageView)
    }

    /**
     * Most missed-earnings events send only the base key set built from the ids object.
     */
    override fun trackMissedEarningsAddMessage(missedEarningsIds: ReportMissingEarningsAnalyticsIds) {
        trackEvent(TrackingEvent.MissedEarningsAddMessage, getBaseReportMissedEarningsUdo(missedEarningsIds), KochavaEvent.MissedEarningsAddMessage)
    }

    override fun trackMissedEarningsBarCodeScanAttempt(missedEarningsIds: ReportMissingEarningsAnalyticsIds) {
        trackEvent(
            TrackingEvent.MissedEarningsBarCodeScanAttempt,
            getBaseReportMissedEarningsUdo(missedEarningsIds),
            KochavaEvent.MissedEarningsBarCodeScanAttempt
        )
    }

    /**
     * The barcode success event adds the UPC and retailer name to the base report keys.
     */
    override fun trackMissedEarningsBarCodeScanSuccess(missedEarningsIds: ReportMissingEarningsAnalyticsIds, upc: String, retailerName: String) {
        val udoData = getBaseReportMissedEarningsUdo(missedEarningsIds).also {
            it[UPC] = upc
            it[RETAILER_NAME] = retailerName
        }
        trackEvent(
            TrackingEvent.MissedEarningsBarCodeScanSuccess,
            udoData,
            KochavaEvent.MissedEarningsBarCodeScanSuccess
        )
    }

    override fun trackMissedEarningsBarCodeScanTooltip(missedEarningsIds: ReportMissingEarningsAnalyticsIds) {
        trackEvent(
            TrackingEvent.MissedEarningsBarCodeScanTooltip,
            getBaseReportMissedEarningsUdo(missedEarningsIds),
            KochavaEvent.MissedEarningsBarCodeScanToolTip
        )
    }

    override fun trackMissedEarningsEditModifiedItem(missedEarningsIds: ReportMissingEarningsAnalyticsIds) {
        trackEvent(
            TrackingEvent.MissedEarningsEditModifiedItem,
            getBaseReportMissedEarningsUdo(missedEarningsIds),
            KochavaEvent.MissedEarningsEditModifiedItem
        )
    }

    /**
     * These two error events take the ids as separate required strings instead of the ids object.
     * The scan attempt goes under ScanAttemptId, not AttemptId, so it is always present and stored
     * under a different key.
     */
    override fun trackMissedEarningsErrorMultipleMatches(blinkReceiptId: String, gmiReceiptId: String, reportId: String, scanAttemptId: String) {
        trackEvent(
            TrackingEvent.MissedEarningsErrorMultipleMatches,
            mapOf(
                RECEIPT_ID_BLINK to blinkReceiptId,
                RECEIPT_ID_GMI to gmiReceiptId,
                REPORT_ID to reportId,
                SCAN_ATTEMPT_ID to scanAttemptId
            ),
            KochavaEvent.MissedEarningsErrorMultipleMatches
        )
    }

    override fun trackMissedEarningsErrorNoMatch(blinkReceiptId: String, gmiReceiptId: String, reportId: String, scanAttemptId: String) {
        trackEvent(
            TrackingEvent.MissedEarningsErrorNoMatch,
            mapOf(
                RECEIPT_ID_BLINK to blinkReceiptId,
                RECEIPT_ID_GMI to gmiReceiptId,
                REPORT_ID to reportId,
                SCAN_ATTEMPT_ID to scanAttemptId
            ),
            KochavaEvent.MissedEarningsErrorNoMatch
        )
    }

    override fun trackMissedEarningsManualMatch(missedEarningsIds: ReportMissingEarningsAnalyticsIds) {
        trackEvent(TrackingEvent.MissedEarningsManualMatch, getBaseReportMissedEarningsUdo(missedEarningsIds), KochavaEvent.MissedEarningsManualMatch)
    }

    override fun trackMissedEarningsQuantityCorrection(missedEarningsIds: ReportMissingEarningsAnalyticsIds) {
        trackEvent(
            TrackingEvent.MissedEarningsQuantityCorrection,
            getBaseReportMissedEarningsUdo(missedEarningsIds),
            KochavaEvent.MissedEarningsQuantityCorrection
        )
    }

    override fun trackMissedEarningsRemoveModifiedItem(missedEarningsIds: ReportMissingEarningsAnalyticsIds) {
        trackEvent(
            TrackingEvent.MissedEarningsRemoveModifiedItem,
            getBaseReportMissedEarningsUdo(missedEarningsIds),
            KochavaEvent.MissedEarningsRemoveModifiedItem
        )
    }

    override fun trackMissedEarningsReportDiscarded(missedEarningsIds: ReportMissingEarningsAnalyticsIds) {
        trackEvent(
            TrackingEvent.MissedEarningsReportDiscarded,
            getBaseReportMissedEarningsUdo(missedEarningsIds),
            KochavaEvent.MissedEarningsReportDiscarded
        )
    }

    /**
     * A retailer without a name is sent as "" here. trackReportMissedEarningsSuccess uses
     * "Unknown" for the same case.
     */
    override fun trackMissedEarningsSpeedBumpView(partnerName: String, retailer: Retailer2) {
        val udoData = mapOf(
            PARTNER_NAME to partnerName,
            RETAILER_NAME to (retailer.name ?: "")
        )
        trackEvent(TrackingEvent.MissedEarningsSpeedBumpView, udoData, KochavaEvent.MissedEarningsSpeedBumpView)
    }

    /**
     * The error code is sent as a decimal string under ErrorCode, together with the partner name.
     */
    override fun trackMissingEarningsFullCartError(partnerName: String, errorCode: Int) {
        val udoData = mapOf(
            ERROR_CODE to errorCode.toString(),
            PARTNER_NAME to partnerName
        )
        trackEvent(
            TrackingEvent.MissingEarningsFullCartError,
            udoData,
            KochavaEvent.MissingEarningsFullCartError
        )
    }

    override fun trackMyEarningsView() {
        trackEvent(TrackingEvent.MyEarningsView, emptyMap(), KochavaEvent.MyEarningsView)
    }

    /**
     * The referee status is sent as the stringValue of RedemptionStatus2, not as the enum
     * constant's name.
     */
    override fun trackMyReferralCollapse(status: RedemptionStatus2) {
        trackEvent(TrackingEvent.MyReferralCollapse, mapOf(REFEREE_STATUS to status.stringValue), KochavaEvent.MyReferralCollapse)
    }

    override fun trackMyReferralExpand(status: RedemptionStatus2) {
        trackEvent(TrackingEvent.MyReferralExpand, mapOf(REFEREE_STATUS to status.stringValue), KochavaEvent.MyReferralExpand)
    }

    override fun trackNameChange() {
        trackEvent(TrackingEvent.NameChange, emptyMap(), KochavaEvent.NameChange)
    }

    override fun trackNetworkErrorModalView() {
        trackEvent(TrackingEvent.NetworkErrorModalView, emptyMap(), KochavaEvent.NetworkErrorModalView)
    }

    /**
     * The next-best-action type is sent as its udoName, and ItemId is added only when an item id
     * is given.
     */
    override fun trackNextBestActionCollapse(scanSessionId: String, nextBestActionType: NextBestActionType, itemId: String?) {
        val udoData = mutableMapOf(
            ATTEMPT_ID to scanSessionId,
            NEXT_BEST_ACTION_TYPE to nextBestActionType.udoName
        ).apply {
            itemId?.let { this[ITEM_ID] = it }
        }
        trackEvent(TrackingEvent.NextBestActionCollapse, udoData, KochavaEvent.NextBestActionCollapse)
    }

    /**
     * The CTA tap also adds ActionURL when a URL is given, and leaves the key out when it is null.
     */
    override fun trackNextBestActionCtaTap(scanSessionId: String, nextBestActionType: NextBestActionType, itemId: String?, actionUrl: String?) {
        val udoData = mutableMapOf(
            ATTEMPT_ID to scanSessionId,
            NEXT_BEST_ACTION_TYPE to nextBestActionType.udoName
        ).apply {
            itemId?.let { this[ITEM_ID] = it }
            actionUrl?.let { this[ACTION_URL] = it }
        }
        trackEvent(TrackingEvent.NextBestActionCTATap, udoData, KochavaEvent.NextBestActionCTATap)
    }

    override fun trackNextBestActionDisplay(scanSessionId: String, nextBestActionType: NextBestActionType, itemId: String?) {
        val udoData = mutableMapOf(
            ATTEMPT_ID to scanSessionId,
            NEXT_BEST_ACTION_TYPE to nextBestActionType.udoName
        ).apply {
            itemId?.let { this[ITEM_ID] = it }
        }
        trackEvent(TrackingEvent.NextBestActionDisplay, udoData, KochavaEvent.NextBestActionDisplay)
    }

    override fun trackNextBestActionExpand(scanSessionId: String, nextBestActionType: NextBestActionType, itemId: String?) {
        val udoData = mutableMapOf(
            ATTEMPT_ID to scanSessionId,
            NEXT_BEST_ACTION_TYPE to nextBestActionType.udoName
        ).apply {
            itemId?.let { this[ITEM_ID] = it }
        }
        trackEvent(TrackingEvent.NextBestActionExpand, udoData, KochavaEvent.NextBestActionExpand)
    }

    override fun trackNoEarningsFound(scanSessionId: String) {
        trackEvent(TrackingEvent.NoEarningsFound, mapOf(ATTEMPT_ID to scanSessionId), KochavaEvent.NoEarningsFound)
    }

    override fun trackNoEarningsFoundDefault(scanSessionId: String) {
        trackEvent(TrackingEvent.NoEarningsFoundDefault, mapOf(ATTEMPT_ID to scanSessionId), KochavaEvent.NoEarningsFoundDefault)
    }

    override fun trackNoEarningsFoundSweepstakes(scanSessionId: String) {
        trackEvent(TrackingEvent.NoEarningsFoundSweepstakes, mapOf(ATTEMPT_ID to scanSessionId), KochavaEvent.NoEarningsFoundSweepstakes)
    }

    override fun trackOfficialRules() {
        trackEvent(TrackingEvent.OfficialRules, emptyMap(), KochavaEvent.OfficialRules)
    }

    /**
     * A paper receipt speed bump carries the scan session, the partner and a retailer name that
     * the caller must always supply.
     */
    override fun trackPaperReceiptSpeedBumpView(scanSessionId: String, partnerName: String, retailerName: String) {
        val udoData = mapOf(
            ATTEMPT_ID to scanSessionId,
            PARTNER_NAME to partnerName,
            RETAILER_NAME to retailerName
        )
        trackEvent(TrackingEvent.PaperReceiptSpeedBumpView, udoData, KochavaEvent.PaperReceiptSpeedBumpView)
    }

    /**
     * The error reason is sent exactly as given, together with the partner name.
     */
    override fun trackPartnerOAuthLinkError(errorReason: String, partnerName: String) {
        val udoData = mapOf(
            ERROR_REASON to errorReason,
            PARTNER_NAME to partnerName
        )
        trackEvent(TrackingEvent.PartnerOAuthLinkError, udoData, KochavaEvent.PartnerOAuthLinkError)
    }

    override fun trackPasswordChange() {
        trackEvent(TrackingEvent.PasswordChange, emptyMap(), KochavaEvent.PasswordChange)
    }

    override fun trackPostersAndPresentationsTap() {
        trackEvent(TrackingEvent.PostersAndPresentationsTap, emptyMap(), KochavaEvent.PostersAndPresentationsTap)
    }

    override fun trackPrivacySettingsView() {
        trackEvent(TrackingEvent.PrivacySettingsView, emptyMap(), KochavaEvent.PrivacySettingsView)
    }

    override fun trackProductBarcodeScan() {
        trackEvent(TrackingEvent.ProductBarcodeScan, emptyMap(), KochavaEvent.ProductBarcodeScan)
    }

    override fun trackProductCategoryView() {
        trackEvent(TrackingEvent.ProductCategoryView, emptyMap(), KochavaEvent.ProductCategoryView)
    }

    override fun trackProductKeywordSearch() {
        trackEvent(TrackingEvent.ProductKeywordSearch, emptyMap(), KochavaEvent.ProductKeywordSearch)
    }

    override fun trackProductView() {
        trackEvent(TrackingEvent.ProductView, emptyMap(), KochavaEvent.ProductView)
    }

    override fun trackProgramInformationTap() {
        trackEvent(TrackingEvent.ProgramInformationTap, emptyMap(), KochavaEvent.ProgramInformationTap)
    }

    /**
     * The event name is built at run time from the promotion's name. A promotion named "Spring"
     * produces "SpringGateShown" and uses that same string as the kochava event, bypassing both
     * enums. IsReferral is always "true" here.
     */
    override fun trackPromotionGateShown(promotion: Promotion2) {
        val eventType = "${promotion.promotionName}GateShown"
        val udoData = mapOf(
            GATE_SHOWN to promotion.promotionName,
            IS_REFERRAL to "true"
        )
        trackEvent(eventType, udoData, eventType)
    }

    override fun trackPullToRefresh() {
        trackEvent(TrackingEvent.PullToRefresh, emptyMap(), KochavaEvent.PullToRefresh)
    }

    override fun trackReceiptDateCancelTap(scanSessionId: String) {
        trackEvent(TrackingEvent.ReceiptDateCancelTap, mapOf(ATTEMPT_ID to scanSessionId), KochavaEvent.ReceiptDateCancelTap)
    }

    /**
     * This date correction is reported under the BlinkDateCorrection event, together with the
     * receipt id under BlinkReceiptId.
     */
    override fun trackReceiptDateCorrection(scanSessionId: String, blinkReceiptId: String) {
        val udoData = mapOf(
            ATTEMPT_ID to scanSessionId,
            RECEIPT_ID_BLINK to blinkReceiptId
        )
        trackEvent(TrackingEvent.BlinkDateCorrection, udoData, KochavaEvent.BlinkDateCorrection)
    }

    override fun trackReceiptDateSubmitTap(scanSessionId: String) {
        trackEvent(TrackingEvent.ReceiptDateSubmitTap, mapOf(ATTEMPT_ID to scanSessionId), KochavaEvent.ReceiptDateSubmitTap)
    }

    /**
     * Recurring announcements are reported as ChallengeRecurringAnnouncement, and they use the
     * same challenge flow as the other challenge events.
     */
    override fun trackRecurringChallengeAnnouncementView(challengeId: Int) {
        handleMonthlyChallengesEventFlow(TrackingEvent.ChallengeRecurringAnnouncement, KochavaEvent.ChallengeRecurringAnnouncement, challengeId)
    }

    override fun trackRedeemBonusCode() {
        trackEvent(TrackingEvent.RedeemBonusCode, emptyMap(), KochavaEvent.RedeemBonusCode)
    }

    override fun trackRedeemBonusCodeView() {
        trackEvent(TrackingEvent.RedeemBonusCodeView, emptyMap(), KochavaEvent.RedeemBonusCodeView)
    }

    override fun trackRedemptionDetailView() {
        trackEvent(TrackingEvent.RedemptionDetailView, emptyMap(), KochavaEvent.RedemptionDetailView)
    }

    override fun trackReferralAcceptSchoolTap() {
        trackEvent(TrackingEvent.ReferralAcceptSchoolTap, emptyMap(), KochavaEvent.ReferralAcceptSchoolTap)
    }

    override fun trackReferralAddSchoolTap() {
        trackEvent(TrackingEvent.ReferralAddSchoolTap, emptyMap(), KochavaEvent.ReferralAddSchoolTap)
    }

    override fun trackReferralAddSchoolView() {
        trackEvent(TrackingEvent.ReferralAddSchoolView, emptyMap(), KochavaEvent.ReferralAddSchoolView)
    }

    override fun trackReferralChangeSchoolTap() {
        trackEvent(TrackingEvent.ReferralChangeSchoolTap, emptyMap(), KochavaEvent.ReferralChangeSchoolTap)
    }

    /**
     * The copy type is sent as its udoName under ClipboardCopyType.
     */
    override fun trackReferralCodeCopy(type: ReferralCodeCopyType) {
        trackEvent(TrackingEvent.ReferralCodeCopy, mapOf(CLIPBOARD_COPY_TYPE to type.udoName), KochavaEvent.ReferralCodeCopy)
    }

    override fun trackReferralCodeShareDownload() {
        trackEvent(TrackingEvent.ReferralCodeShareDownload, emptyMap(), KochavaEvent.ReferralCodeShareDownload)
    }

    override fun trackReferralCodeShareEmail() {
        trackEvent(TrackingEvent.ReferralCodeShareEmail, emptyMap(), KochavaEvent.ReferralCodeShareEmail)
    }

    override fun trackReferralCodeShareSheet() {
        trackEvent(TrackingEvent.ReferralCodeShareSheet, emptyMap(), KochavaEvent.ReferralCodeShareSheet)
    }

    override fun trackReferralCodeShareSms() {
        trackEvent(TrackingEvent.ReferralCodeShareSMS, emptyMap(), KochavaEvent.ReferralCodeShareSMS)
    }

    override fun trackReferralInfoView() {
        trackEvent(TrackingEvent.ReferralInfoView, emptyMap(), KochavaEvent.ReferralInfoView)
    }

    /**
     * These registration events build their map directly, so they carry RegAction but no
     * CurrentLanguage on the melvalor side. The find-a-school and school-map events use
     * trackRegFlowEvent, which adds the language.
     */
    override fun trackRegBirthdateCompleted(regAction: RegAction) {
        trackEvent(
            TrackingEvent.RegBirthdateCompleted,
            mapOf(REG_ACTION to regAction.name),
            KochavaEvent.RegBirthdateCompleted
        )
    }

    override fun trackRegCreateAccountComplete(regAction: RegAction) {
        trackEvent(
            TrackingEvent.RegCreateAccountComplete,
            mapOf(REG_ACTION to regAction.name),
            KochavaEvent.RegCreateAccountComplete
        )
    }

    override fun trackRegCreateAccountEmailView(regAction: RegAction) {
        trackEvent(
            TrackingEvent.RegCreateAccountEmailView,
            mapOf(REG_ACTION to regAction.name),
            KochavaEvent.RegCreateAccountEmailView
        )
    }

    /**
     * The event reported is always RegFindASchoolComplete, sent through trackRegFlowEvent with
     * CurrentLanguage.
     */
    override fun trackRegFindASchoolComplete(eventType: TrackingEvent, regAction: RegAction) {
        trackRegFlowEvent(TrackingEvent.RegFindASchoolComplete, regAction, KochavaEvent.RegFindASchoolComplete)
    }

    override fun trackRegFindASchoolView(eventType: TrackingEvent, regAction: RegAction) {
        trackRegFlowEvent(TrackingEvent.RegFindASchoolView, regAction, KochavaEvent.RegFindASchoolView)
    }

    override fun trackRegFindAllSchools(regAction: RegAction) {
        trackEvent(TrackingEvent.RegFindAllSchools, mapOf(REG_ACTION to regAction.name), KochavaEvent.RegFindAllSchools)
    }

    override fun trackRegFindTitle1(regAction: RegAction) {
        trackEvent(TrackingEvent.RegFindTitle1, mapOf(REG_ACTION to regAction.name), KochavaEvent.RegFindTitle1)
    }

    override fun trackRegFirstNameCompleted(regAction: RegAction) {
        trackEvent(TrackingEvent.RegFirstNameCompleted, mapOf(REG_ACTION to regAction.name), KochavaEvent.RegFirstNameCompleted)
    }

    override fun trackRegLastNameCompleted(regAction: RegAction) {
        trackEvent(TrackingEvent.RegLastNameCompleted, mapOf(REG_ACTION to regAction.name), KochavaEvent.RegLastNameCompleted)
    }

    override fun trackRegProfileView(regAction: RegAction) {
        trackEvent(TrackingEvent.RegProfileView, mapOf(REG_ACTION to regAction.name), KochavaEvent.RegProfileView)
    }

    override fun trackRegReferralCodeCompleted(regAction: RegAction) {
        trackEvent(TrackingEvent.RegReferralCodeCompleted, mapOf(REG_ACTION to regAction.name), KochavaEvent.RegReferralCodeCompleted)
    }

    override fun trackRegSchoolMapView(eventType: TrackingEvent, regAction: RegAction) {
        trackRegFlowEvent(TrackingEvent.RegSchoolMapView, regAction, KochavaEvent.RegSchoolMapView)
    }

    /**
     * The terms events go through handleTermsFlow with a new mutable map, which gains
     * CurrentLanguage alongside RegAction.
     */
    override fun trackRegTermsComplete(regAction: RegAction) {
        handleTermsFlow(mutableMapOf(REG_ACTION to regAction.name), TrackingEvent.RegTermsComplete, KochavaEvent.RegTermsComplete)
    }

    override fun trackRegTermsView(regAction: RegAction) {
        handleTermsFlow(mutableMapOf(REG_ACTION to regAction.name), TrackingEvent.RegTermsView, KochavaEvent.RegTermsView)
    }

    override fun trackRegZIPCodeCompleted(regAction: RegAction) {
        trackEvent(TrackingEvent.RegZIPCodeCompleted, mapOf(REG_ACTION to regAction.name), KochavaEvent.RegZIPCodeCompleted)
    }

    /**
     * Register combines the registration action, the referral flag and the gate name in one event.
     */
    override fun trackRegister(regAction: RegAction, gateType: GateType) {
        val udoData = mapOf(
            REG_ACTION to regAction.name,
            IS_REFERRAL to gateType.isReferral.toString(),
            GATE_SHOWN to gateType.name
        )
        trackEvent(TrackingEvent.Register, udoData, KochavaEvent.Register)
    }

    override fun trackRemoveSchool() {
        trackEvent(TrackingEvent.RemoveSchool, emptyMap(), KochavaEvent.RemoveSchool)
    }

    /**
     * A missing retailer name is reported as "Unknown". The transaction type comes from
     * getUdoName() on the TransactionType value.
     */
    override fun trackReportMissedEarningsSuccess(missedEarningsIds: ReportMissingEarningsAnalyticsIds, retailerName: String?, transactionType: TransactionType) {
        val udoData = getBaseReportMissedEarningsUdo(missedEarningsIds).also {
            it[RETAILER_NAME] = retailerName ?: "Unknown"
            it[TRANSACTION_TYPE] = transactionType.getUdoName()
        }
        trackEvent(
            TrackingEvent.ReportMissedEarningsSuccess,
            udoData,
            KochavaEvent.ReportMissedEarningsSuccess
        )
    }

    override fun trackReportMissingEarnings(
        retailer: Retailer2,
        reportSource: MissedEarningsSource,
        confirmationStatus: ReceiptConfirmationStatus,
        missedEarningsIds: ReportMissingEarningsAnalyticsIds
    ) {
        // Adds the retailer id, the report source's udoName under the "Path" key, and the name of
        // the confirmation status's status enum constant.
        val udoData = getBaseReportMissedEarningsUdo(missedEarningsIds).also {
            it[RETAILER_ID] = retailer.id
            it[REPORT_MISSED_EARNINGS_PATH] = reportSource.udoName
            it[RECEIPT_CONFIRMATION_STATUS] = confirmationStatus.status.name
            missedEarningsIds.scanSessionId?.let { scanSessionId ->
                it[ATTEMPT_ID] = scanSessionId
            }
            // RetailerName is added only when the retailer has a name. Otherwise the key is left
            // out, not sent empty.
            retailer.name?.let { name ->
                it[RETAILER_NAME] = name
            }
        }
        trackEvent(TrackingEvent.ReportMissingEarnings, udoData, KochavaEvent.ReportMissingEarnings)
    }

    override fun trackRetailerSearch() {
        trackEvent(TrackingEvent.RetailerSearch, emptyMap(), KochavaEvent.RetailerSearch)
    }

    /**
     * A retailer without a name is sent with EMPTY, so RetailerName is always present for this
     * event.
     */
    override fun trackRetailerSelect(retailer: Retailer2) {
        val udoData = mapOf(
            RETAILER_ID to retailer.id,
            RETAILER_NAME to (retailer.name ?: EMPTY)
        )
        trackEvent(TrackingEvent.RetailerSelect, udoData, KochavaEvent.RetailerSelect)
    }

    override fun trackScanAddSection(scanSessionId: String) {
        trackEvent(TrackingEvent.ScanAddSection, getBaseScanUdo(scanSessionId), KochavaEvent.ScanAddSection)
    }

    override fun trackScanAnotherProduct() {
        trackEvent(TrackingEvent.ScanAnotherProduct, emptyMap(), KochavaEvent.ScanAnotherProduct)
    }

    override fun trackScanAnotherReceipt(scanSessionId: String) {
        val udoData = mapOf(ATTEMPT_ID to scanSessionId)
        trackEvent(TrackingEvent.ScanAnotherReceipt, udoData, KochavaEvent.ScanAnotherReceipt)
    }

    override fun trackScanCancel(scanSessionId: String) {
        trackEvent(TrackingEvent.ScanCancel, getBaseScanUdo(scanSessionId), KochavaEvent.ScanCancel)
    }

    /**
     * Both capture values are sent as text. A width of 412.5f becomes "412.5", and foundBottomEdge
     * becomes "true" or "false".
     */
    override fun trackScanCapture(scanSessionId: String, foundBottomEdge: Boolean, width: Float) {
        val udoData = getBaseScanUdo(scanSessionId).also {
            it[RECEIPT_FOUND_BOTTOM_EDGE] = foundBottomEdge.toString()
            it[RECEIPT_WIDTH] = width.toString()
        }
        trackEvent(TrackingEvent.ScanCapture, udoData, KochavaEvent.ScanCapture)
    }

    override fun trackScanComplete(
        scanSessionId: String,
        gmiReceiptId: String,
        retailerId: String,
        retailerName: String?,
        earnings: Double,
        confirmationStatus: String,
        blinkReceiptId: String
    ) {
        // Earnings go through the shared dollar formatter, so 0.1 becomes "$0.10". RetailerName is
        // added only when one is given, while the two receipt ids and the retailer id are
        // required.
        val udoData = mutableMapOf(
            ATTEMPT_ID to scanSessionId,
            RECEIPT_ID_GMI to gmiReceiptId,
            RECEIPT_ID_BLINK to blinkReceiptId,
            RETAILER_ID to retailerId,
            RECEIPT_EARNINGS to dollarsFormatter.format(earnings),
            RECEIPT_CONFIRMATION_STATUS to confirmationStatus
        ).apply { retailerName?.let { this[RETAILER_NAME] = it } }
        trackEvent(TrackingEvent.ScanComplete, udoData, KochavaEvent.ScanComplete)
    }

    override fun trackScanConfirmationClose(scanSessionId: String) {
        trackEvent(TrackingEvent.ScanConfirmationClose, mapOf(ATTEMPT_ID to scanSessionId), KochavaEvent.ScanConfirmationClose)
    }

    /**
     * In the digital scan methods the retailer name is required and RetailerId is added only when
     * an id is known.
     */
    override fun trackScanDigitalEmailForward(retailerId: String?, retailerName: String, attemptID: String) {
        val udoData = mutableMapOf(
            ATTEMPT_ID to attemptID,
            RETAILER_NAME to retailerName
        )
        retailerId?.let {
            udoData[RETAILER_ID] = it
        }
        trackEvent(TrackingEvent.ScanDigitalEmailForward, udoData, KochavaEvent.ScanDigitalEmailForward)
    }

    override fun trackScanDigitalFormSubmit(retailerId: String?, retailerName: String, attemptID: String) {
        val udoData = mutableMapOf(
            ATTEMPT_ID to attemptID,
            RETAILER_NAME to retailerName
        )
        retailerId?.let {
            udoData[RETAILER_ID] = it
        }
        trackEvent(TrackingEvent.ScanDigitalFormSubmit, udoData, KochavaEvent.ScanDigitalFormSubmit)
    }

    override fun trackScanDigitalRetailerSearch(attemptID: String) {
        trackEvent(TrackingEvent.ScanDigitalRetailerSearch, mapOf(ATTEMPT_ID to attemptID), KochavaEvent.ScanDigitalRetailerSearch)
    }

    override fun trackScanDigitalRetailerSelect(retailerId: String?, retailerName: String, attemptID: String) {
        val udoData = mutableMapOf(
            ATTEMPT_ID to attemptID,
            RETAILER_NAME to retailerName
        )
        retailerId?.let {
            udoData[RETAILER_ID] = it
        }
        trackEvent(TrackingEvent.ScanDigitalRetailerSelect, udoData, KochavaEvent.ScanDigitalRetailerSelect)
    }

    override fun trackScanDigitalSelect(attemptID: String) {
        trackEvent(TrackingEvent.ScanDigitalSelect, mapOf(ATTEMPT_ID to attemptID), KochavaEvent.ScanDigitalSelect)
    }

    override fun trackScanFailure(
        scanSessionId: String,
        gmiReceiptId: String?,
        retailerId: String?,
        retailerName: String?,
        confirmationStatus: String,
        confirmationStatusCode: Int,
        confirmationStatusMessage: String?,
        blinkReceiptId: String?
    ) {
        // Only the scan session, the status and the status code (as a decimal string) are always
        // present. Each of the five nullable values below is added only when it is non-null, so
        // failure events can have between three and eight properties.
        val udoData = mutableMapOf(
            ATTEMPT_ID to scanSessionId,
            RECEIPT_CONFIRMATION_STATUS to confirmationStatus,
            RECEIPT_CONFIRMATION_STATUS_CODE to confirmationStatusCode.toString()
        ).apply {
            gmiReceiptId?.let { this[RECEIPT_ID_GMI] = it }
            blinkReceiptId?.let { this[RECEIPT_ID_BLINK] = it }
            retailerId?.let { this[RETAILER_ID] = it }
            retailerName?.let { this[RETAILER_NAME] = it }
            confirmationStatusMessage?.let { this[RECEIPT_CONFIRMATION_STATUS_MESSAGE] = it }
        }
        trackEvent(TrackingEvent.ScanFailure, udoData, KochavaEvent.ScanFailure)
    }

    override fun trackScanIsFraud(
        scanSessionId: String,
        retailerId: String,
        retailerName: String?,
        gmiReceiptId: String,
        confirmationStatus: String,
        confirmationStatusCode: Int,
        blinkReceiptId: String
    ) {
        // Fraud events require both receipt ids and the retailer id, unlike the failure event.
        // Only the retailer name is optional.
        val udoData = mutableMapOf(
            ATTEMPT_ID to scanSessionId,
            RECEIPT_ID_GMI to gmiReceiptId,
            RECEIPT_CONFIRMATION_STATUS to confirmationStatus,
            RECEIPT_CONFIRMATION_STATUS_CODE to confirmationStatusCode.toString(),
            RECEIPT_ID_BLINK to blinkReceiptId,
            RETAILER_ID to retailerId
        ).apply { retailerName?.let { this[RETAILER_NAME] = it } }
        trackEvent(TrackingEvent.ScanIsFraud, udoData, KochavaEvent.ScanIsFraud)
    }

    override fun trackScanLaunch(scanSessionId: String) {
        trackEvent(TrackingEvent.ScanLaunch, mapOf(ATTEMPT_ID to scanSessionId), KochavaEvent.ScanLaunch)
    }

    override fun trackScanPaperSelect(attemptID: String) {
        trackEvent(TrackingEvent.ScanPaperSelect, mapOf(ATTEMPT_ID to attemptID), KochavaEvent.ScanPaperSelect)
    }

    override fun trackScanProcessingCancel(scanSessionId: String) {
        trackEvent(TrackingEvent.ScanProcessingCancel, getBaseScanUdo(scanSessionId), KochavaEvent.ScanProcessingCancel)
    }

    override fun trackScanProcessingWait(scanSessionId: String) {
        trackEvent(TrackingEvent.ScanProcessingWait, getBaseScanUdo(scanSessionId), KochavaEvent.ScanProcessingWait)
    }

    override fun trackScanReceiptAgain(scanSessionId: String) {
        trackEvent(TrackingEvent.ScanReceiptAgain, mapOf(ATTEMPT_ID to scanSessionId), KochavaEvent.ScanReceiptAgain)
    }

    override fun trackScanReceiptSubmit(
        scanSessionId: String,
        retailerName: String?,
        total: Double?,
        purchaseDate: String?,
        foundBottomEdge: Boolean?,
        blinkReceiptId: String,
        creditNotePresent: Boolean
    ) {
        // The receipt id and the credit-note flag are always present. The other four values are
        // each added only when known.
        val udoData = getBaseScanUdo(scanSessionId).also {
            it[RECEIPT_ID_BLINK] = blinkReceiptId
            it[RECEIPT_CREDIT_NOTE_PRESENT] = creditNotePresent.toString()
            retailerName?.let { name -> it[RETAILER_NAME] = name }
            // The total is formatted as US dollars, so 7.0 becomes "$7.00". A null total leaves
            // the Total key out.
            total?.let { t -> it[RECEIPT_TOTAL] = dollarsFormatter.format(t) }
            purchaseDate?.let { date -> it[RECEIPT_DATE] = date }
            foundBottomEdge?.let { edge -> it[RECEIPT_FOUND_BOTTOM_EDGE] = edge.toString() }
        }
        trackEvent(TrackingEvent.ScanReceiptSubmit, udoData, KochavaEvent.ScanReceiptSubmit)
    }

    override fun trackScanWarning(scanSessionId: String, type: ScanWarningType) {
        // The warning type is sent as its enum constant's name, and the action event below adds
        // the action type's name.
        val udoData = getBaseScanUdo(scanSessionId).also {
            it[SCAN_WARNING_TYPE] = type.name
        }
        trackEvent(TrackingEvent.ScanWarning, udoData, KochavaEvent.ScanWarning)
    }

    override fun trackScanWarningAction(scanSessionId: String, type: ScanWarningType, actionType: ScanWarningActionType) {
        val udoData = getBaseScanUdo(scanSessionId).also {
            it[SCAN_WARNING_TYPE] = type.name
            it[SCAN_WARNING_ACTION_TYPE] = actionType.name
        }
        trackEvent(TrackingEvent.ScanWarningAction, udoData, KochavaEvent.ScanWarningAction)
    }

    override fun trackScheduledEmailsErrorView() {
        trackEvent(TrackingEvent.ScheduledEmailsErrorView, emptyMap(), KochavaEvent.ScheduledEmailsErrorView)
    }

    override fun trackSchoolDashboardView() {
        trackEvent(TrackingEvent.SchoolDashboardView, emptyMap(), KochavaEvent.SchoolDashboardView)
    }

    override fun trackSchoolEarningsGoalTap() {
        trackEvent(TrackingEvent.SchoolEarningsGoalTap, emptyMap(), KochavaEvent.SchoolEarningsGoalTap)
    }

    override fun trackSendAReminderTap() {
        trackEvent(TrackingEvent.SendAReminderTap, emptyMap(), KochavaEvent.SendAReminderTap)
    }

    /**
     * The HTTP method is sent as the name of the BoxTopsApiService.HttpMethod constant, under
     * Method.
     */
    override fun trackServerErrorModalView(endpoint: String, httpMethod: BoxTopsApiService.HttpMethod) {
        trackEvent(
            TrackingEvent.ServerErrorModalView,
            mapOf(END_POINT to endpoint, METHOD to httpMethod.name),
            KochavaEvent.ServerErrorModalView
        )
    }

    /**
     * The server-side link error carries a numeric error code, while the partner-side variant
     * above carries a free-text reason.
     */
    override fun trackServerOAuthLinkError(errorCode: Int, partnerName: String) {
        trackEvent(
            TrackingEvent.ServerOAuthLinkError,
            mapOf(ERROR_CODE to errorCode.toString(), PARTNER_NAME to partnerName),
            KochavaEvent.ServerOAuthLinkError
        )
    }

    override fun trackSignInWithEmail(gateType: GateType) {
        val udoData = mapOf(
            GATE_SHOWN to gateType.name,
            IS_REFERRAL to gateType.isReferral.toString()
        )
        trackEvent(TrackingEvent.SignInWithEmail, udoData, KochavaEvent.SignInWithEmail)
    }

    override fun trackSignUpWithEmail(gateType: GateType) {
        val udoData = mapOf(
            GATE_SHOWN to gateType.name,
            IS_REFERRAL to gateType.isReferral.toString()
        )
        trackEvent(TrackingEvent.SignUpWithEmail, udoData, KochavaEvent.SignUpWithEmail)
    }

    override fun trackSocialMediaImagesTap() {
        trackEvent(TrackingEvent.SocialMediaImagesTap, emptyMap(), KochavaEvent.SocialMediaImagesTap)
    }

    override fun trackSoftKillSwitchDismiss() {
        handleKillSwitchFlow(TrackingEvent.SoftKillSwitchDismiss, KochavaEvent.SoftKillSwitchDismiss)
    }

    override fun trackSoftKillSwitchUpdateTap() {
        handleKillSwitchFlow(TrackingEvent.SoftKillSwitchUpdateTap, KochavaEvent.SoftKillSwitchUpdateTap)
    }

    override fun trackSoftKillSwitchView() {
        handleKillSwitchFlow(TrackingEvent.SoftKillSwitchView, KochavaEvent.SoftKillSwitchView)
    }

    override fun trackSoftTechnicalDifficultiesModalDismiss() {
        trackEvent(
            TrackingEvent.SoftTechnicalDifficultiesModalDismiss,
            emptyMap(),
            KochavaEvent.SoftTechnicalDifficultiesModalDismiss
        )
    }

    override fun trackSoftTechnicalDifficultiesModalView() {
        trackEvent(
            TrackingEvent.SoftTechnicalDifficultiesModalView,
            emptyMap(),
            KochavaEvent.SoftTechnicalDifficultiesModalView
        )
    }

    override fun trackSurveyModalView(surveyId: String) {
        trackEvent(TrackingEvent.SurveyModalView, mapOf(SURVEY_ID to surveyId), KochavaEvent.SurveyModalView)
    }

    override fun trackSwitchSchoolDashboard() {
        trackEvent(TrackingEvent.SwitchSchoolDashboard, emptyMap(), KochavaEvent.SwitchSchoolDashboard)
    }

    override fun trackSwitchSchoolHome() {
        trackEvent(TrackingEvent.SwitchSchoolHome, emptyMap(), KochavaEvent.SwitchSchoolHome)
    }

    override fun trackSwitchSchoolScanConfirmation(scanSessionId: String) {
        trackEvent(
            TrackingEvent.SwitchSchoolScanConfirmation,
            mapOf(ATTEMPT_ID to scanSessionId),
            KochavaEvent.SwitchSchoolScanConfirmation
        )
    }

    /**
     * The system push-permission methods report events named PushNotificationPermission..., not
     * System....
     */
    override fun trackSystemPushNotificationAskMeLater() {
        trackEvent(TrackingEvent.PushNotificationPermissionAskMeLater, emptyMap(), KochavaEvent.PushNotificationPermissionAskMeLater)
    }

    override fun trackSystemPushNotificationDismiss() {
        trackEvent(TrackingEvent.PushNotificationPermissionDismiss, emptyMap(), KochavaEvent.PushNotificationPermissionDismiss)
    }

    override fun trackSystemPushNotificationGranted() {
        trackEvent(TrackingEvent.PushNotificationPermissionGranted, emptyMap(), KochavaEvent.PushNotificationPermissionGranted)
    }

    override fun trackThisMonthsChecklistTap() {
        trackEvent(TrackingEvent.ThisMonthsChecklistTap, emptyMap(), KochavaEvent.ThisMonthsChecklistTap)
    }

    /**
     * The event pair comes from the affected setting, so this one method reports a different event
     * for each communication setting.
     */
    override fun trackUpdateCommunicationPreferences(affectedSetting: AffectedSetting, toggleState: ToggleState, scanReminderCadence: ScanReminderPreferences.ReminderCadence) {
        val udoData = mutableMapOf(TOGGLE_STATE to toggleState.name.lowercase())
        // The reminder cadence is sent only for the scan notification setting when it is switched
        // on. For example, SCAN_NOTIFICATION with ON adds ReminderType set to the cadence name in
        // lower case. The same setting with any other state sends only ToggleState, and the
        // cadence is ignored.
        if (affectedSetting == AffectedSetting.SCAN_NOTIFICATION && toggleState == ToggleState.ON) {
            udoData[REMINDER_TYPE] = scanReminderCadence.name.lowercase()
        }
        trackEvent(
            affectedSetting.trackingEvent,
            udoData,
            affectedSetting.kochavaEvent
        )
    }

    override fun trackUpdateSchool() {
        trackEvent(TrackingEvent.UpdateSchool, emptyMap(), KochavaEvent.UpdateSchool)
    }

    override fun trackUpdateTermsComplete(regAction: RegAction) {
        handleTermsFlow(mutableMapOf(REG_ACTION to regAction.name), TrackingEvent.UpdateTermsComplete, KochavaEvent.UpdateTermsComplete)
    }

    /**
     * The update-terms view has no registration action, so its only property is CurrentLanguage.
     */
    override fun trackUpdateTermsView() {
        handleTermsFlow(mutableMapOf(), TrackingEvent.UpdateTermsView, KochavaEvent.UpdateTermsView)
    }

    /**
     * The two public error methods take their parameters in different orders but pass them to
     * trackUserAuthError in the same order. Only the event pair differs between them.
     */
    override fun trackUserAuthenticationError(location: ErrorLocation, gateType: GateType, code: Int, errors: List<RegistrationError>?) {
        trackUserAuthError(location, gateType, code, errors, TrackingEvent.UserAuthenticationError, KochavaEvent.UserAuthenticationError)
    }

    override fun trackUserValidationError(code: Int, location: ErrorLocation, gateType: GateType, errors: List<RegistrationError>?) {
        trackUserAuthError(location, gateType, code, errors, TrackingEvent.UserValidationError, KochavaEvent.UserValidationError)
    }

    /**
     * A what's-new item is identified by its messageId, the same way as bonus items.
     */
    override fun trackWhatsNewDetail(feedItem: FeedItem4, position: Int, feedSessionId: String) {
        val udoData = mapOf(
            ITEM_ID to feedItem.messageId,
            CONTENT_TYPE to FeedItemContentType.forFeedItem(feedItem).name,
            POSITION to position.toString(),
            FEED_SESSION to feedSessionId
        )
        trackEvent(TrackingEvent.WhatsNewDetail, udoData, KochavaEvent.WhatsNewDetail)
    }

    override fun trackWhatsNewView() {
        trackEvent(TrackingEvent.WhatsNewView, emptyMap(), KochavaEvent.WhatsNewView)
    }

    override fun trackZipChange() {
        trackEvent(TrackingEvent.ZipChange, emptyMap(), KochavaEvent.ZipChange)
    }

    /**
     * Property keys and placeholder values. Each key string is the name that the receiving
     * services see.
     */
    companion object {
        private const val ACTION_URL = "ActionURL"
        private const val ATTEMPT_ID = "AttemptId"
        private const val CHALLENGE_ID = "ChallengeId"
        private const val CHALLENGE_PROGRESS = "ChallengeProgress"
        private const val CLIPBOARD_COPY_TYPE = "ClipboardCopyType"
        private const val CONTENT_TYPE = "ContentType"
        private const val CREATIVE_ID = "CreativeId"
        private const val CURRENT_LANGUAGE = "CurrentLanguage"
        private const val DELETE_REASON = "DeleteReason"
        /**
         * EMPTY is used as the last fallback in getUserId and for unnamed retailers in
         * trackRetailerSelect.
         */
        private const val EMPTY = ""
        private const val END_POINT = "Endpoint"
        private const val ERROR_CODE = "ErrorCode"
        private const val ERROR_LOCATION = "ErrorLocation"
        private const val ERROR_MESSAGE = "ErrorMessage"
        private const val ERROR_REASON = "ErrorReason"
        private const val EVENT_TYPE = "EventType"
        private const val FEEDBACK_ID = "FeedbackId"
        private const val FEEDBACK_RATING = "FeedbackRating"
        private const val FEEDBACK_RESPONSE = "FeedbackResponse"
        private const val FEED_SESSION = "FeedSession"
        private const val GATE_SHOWN = "GateShown"
        /**
         * The call-to-action label is stored under this key, which starts with an underscore.
         */
        private const val GA_EVENT_LABEL = "_GA_EventLabel"
        private const val IS_REFERRAL = "IsReferral"
        private const val ITEM_ID = "ItemId"
        private const val LEADERBOARD_TYPE = "LeaderboardType"
        private const val METHOD = "Method"
        private const val NEXT_BEST_ACTION_TYPE = "NextBestActionType"
        private const val PARTNER_NAME = "PartnerName"
        /**
         * PATH and REPORT_MISSED_EARNINGS_PATH are both "Path". Campaign launches and
         * missed-earnings reports therefore report different data under the same property name.
         */
        private const val PATH = "Path"
        private const val POSITION = "Position"
        private const val RECEIPT_CONFIRMATION_STATUS = "ReceiptConfirmationStatus"
        private const val RECEIPT_CONFIRMATION_STATUS_CODE = "ReceiptConfirmationStatusCode"
        private const val RECEIPT_CONFIRMATION_STATUS_MESSAGE = "ReceiptConfirmationStatusMessage"
        private const val RECEIPT_CREDIT_NOTE_PRESENT = "CreditNotePresent"
        private const val RECEIPT_DATE = "Date"
        private const val RECEIPT_EARNINGS = "Earnings"
        private const val RECEIPT_FOUND_BOTTOM_EDGE = "FoundBottomEdge"
        private const val RECEIPT_ID_BLINK = "BlinkReceiptId"
        private const val RECEIPT_ID_GMI = "GmiReceiptId"
        private const val RECEIPT_TOTAL = "Total"
        private const val RECEIPT_WIDTH = "Width"
        private const val REFEREE_STATUS = "RefereeStatus"
        private const val REFERRAL_CODE = "ReferralCode"
        private const val REG_ACTION = "RegAction"
        private const val REMINDER_TYPE = "ReminderType"
        private const val REPORT_ID = "ReportId"
        private const val REPORT_MISSED_EARNINGS_PATH = "Path"
        private const val RETAILER_ID = "RetailerId"
        private const val RETAILER_NAME = "RetailerName"
        private const val RULE_ID = "RuleId"
        /**
         * ScanAttemptId is used only by the two missed-earnings match errors. Every other event
         * uses AttemptId for the scan session.
         */
        private const val SCAN_ATTEMPT_ID = "ScanAttemptId"
        private const val SCAN_WARNING_ACTION_TYPE = "ScanWarningActionType"
        private const val SCAN_WARNING_TYPE = "ScanWarningType"
        private const val SITE_ID = "SiteId"
        private const val SURVEY_ID = "SurveyId"
        private const val TOGGLE_STATE = "ToggleState"
        private const val TRANSACTION_TYPE = "TransactionType"
        private const val UPC = "UPC"
        private const val USER_STATUS = "UserStatus"
        private const val USER_TYPE = "UserType"

        /**
         * MISSING_VALUE counts as absent for every campaign field in trackLaunchFromCampaign. Each
         * of the other three counts as absent only for its own matching field.
         */
        private const val MISSING_VALUE = "MISSING_VALUE"
        private const val GMI_CREATIVE_ID = "gmi_creative_id"
        private const val GMI_SITE_ID = "gmi_site_id"
        private const val DEFAULT_REFERRAL_CODE = "referral_code"
    }
}
