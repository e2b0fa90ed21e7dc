/*
 * Declares the analytics contract the app calls to record screen views, taps and outcomes, with
 * one method per event and no return values, so callers fire and forget. Parameters carry the
 * context each event needs: scanSessionId links the calls made during one scan, feedSessionId and
 * position locate a feed item, and enum types such as GateType, RegAction and ScanWarningType name
 * the flow or variant. Implementations receive only these arguments, and the interface itself
 * holds no state and imposes no call order.
 */
package com.tornedex.btfe.service.analytics

import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.models.feed.FeedItem4
import com.tornedex.btfe.models.GatePromotion
import com.tornedex.btfe.models.ReferralStatus
import com.tornedex.btfe.models.RetailerInfo
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.ScanReminderPreferences
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.service.http.BoxTopsApiService

interface AnalyticsService {
    fun trackAccountDeletion(deleteReason: String)
    fun trackAccountEmailView()
    fun trackAccountFindAllSchools()
    fun trackAccountFindTitle1()
    fun trackAccountNameView()
    fun trackAccountPasswordView()
    fun trackAccountView()
    fun trackAccountZIPView()
    fun trackAddSchool()
    fun trackAdditionalLanguagesTap()
    fun trackAgeGateView()
    fun trackAlreadyCoordinatorView()
    fun trackAppPreviewClose()
    fun trackAppPreviewHotspot()
    fun trackAppPreviewSignUp()
    fun trackAppPreviewView()
    fun trackBecomeACoordinatorBannerTap(attemptID: String)
    fun trackBecomeACoordinatorTap()
    fun trackBecomeACoordinatorView()
    /**
     * Detail events for feed content share one shape: the item tapped, its position in the list
     * and feedSessionId. trackFeedDetail and trackWhatsNewDetail repeat it with FeedItem and
     * FeedItem4 in place of FeedBonus.
     */
    fun trackBonusOffersDetail(feedItem: FeedBonus, position: Int, feedSessionId: String)
    fun trackBonusOffersSettingsView()
    fun trackBonusOffersView()
    fun trackBonusOffersViewAllTap()
    /**
     * Takes a FeedItemCallToAction rather than the item itself, plus the same feedSessionId the
     * detail events use.
     */
    fun trackCallToAction(feedItemCallToAction: FeedItemCallToAction, feedSessionId: String)
    /**
     * scanSessionId appears on nearly every scan-flow event, from launch and capture to submit,
     * completion, failure and warnings. Passing one value for a whole attempt is what lets those
     * events be joined.
     */
    fun trackCaptureDateTap(scanSessionId: String)
    fun trackChallengeCompleted(challengeId: Int)
    fun trackChallengeCompletedAnnouncementDismiss(challengeId: Int)
    fun trackChallengeCompletedAnnouncementView(challengeId: Int)
    fun trackChallengeCompletedCTATap(challengeId: Int)
    fun trackChallengeDetailView(challengeId: Int)
    /**
     * Unlike the other challenge events, this one carries progress as a String, so any numeric
     * progress has to be formatted by the caller before the call.
     */
    fun trackChallengeInProgress(challengeId: Int, challengeProgress: String)
    fun trackChallengeJoin(challengeId: Int)
    fun trackChallengeJoined(challengeId: Int)
    fun trackChallengeNotJoined(challengeId: Int)
    fun trackCommSettingsView()
    /**
     * Connected-account events identify the partner only by partnerName, with no separate ID.
     */
    fun trackConnectedAccountBannerDismiss(partnerName: String)
    fun trackConnectedAccountBannerTap(partnerName: String)
    fun trackConnectedAccountBannerView(partnerName: String)
    fun trackConnectedAccountDetailsView(partnerName: String)
    fun trackConnectedAccountDisconnectSuccess(partnerName: String)
    fun trackConnectedAccountDisconnectView(partnerName: String)
    fun trackConnectedAccountListView()
    fun trackConnectedAccountPromptTap(partnerName: String)
    fun trackConnectedAccountPromptView(partnerName: String)
    fun trackConnectedAccountSuccessView(partnerName: String)
    fun trackContactSupport()
    fun trackContactUs()
    /**
     * GateType tells which gate the user acted on, and the same value is threaded through login,
     * register, sign-in and error events.
     */
    fun trackContinueWithEmail(gateType: GateType)
    fun trackContinueWithFacebook(gateType: GateType)
    fun trackContinueWithGoogle(gateType: GateType)
    fun trackCoordinatorAccountTap()
    fun trackCoordinatorAccountView()
    fun trackCoordinatorChooseASchoolSelect()
    fun trackCoordinatorChooseASchoolSuccess()
    fun trackCoordinatorChooseASchoolView()
    fun trackCoordinatorDashboardBannerTap(attemptID: String)
    fun trackCoordinatorDashboardView()
    fun trackCoordinatorMessagingTap()
    fun trackCoordinatorSuccessDashboardTap()
    fun trackCoordinatorSuccessVideoTap()
    fun trackCoordinatorSwitchSchoolSuccess()
    fun trackCoordinatorToolsTap()
    fun trackCoordinatorToolsView()
    fun trackCustomLeaderboardsTap()
    fun trackCustomizeScanReminderSubmit()
    fun trackCustomizeScanReminderToggle(toggleState: ToggleState)
    fun trackDataFormatMismatch(endPoint: String, errorMessage: String)
    fun trackDateRequiredError(scanSessionId: String)
    fun trackDateVisibleNo(scanSessionId: String)
    fun trackDateVisibleYes(scanSessionId: String)
    fun trackDelayedScanProcessing(scanSessionId: String)
    /**
     * Takes a DigitalReceiptRetailer, whereas trackMissedEarningsSpeedBumpView and
     * trackRetailerSelect take RetailerInfo, so the two speed-bump events cannot share a retailer
     * argument.
     */
    fun trackDigitalReceiptSpeedBumpView(partnerName: String, retailer: DigitalReceiptRetailer)
    fun trackDownloadsAndFlyersTap()
    fun trackDuplicateAuthCodeReceived(partnerName: String)
    fun trackEarningMomentsView()
    fun trackEditProfileView()
    fun trackEmailChange()
    fun trackFeedDetail(feedItem: FeedItem, position: Int, feedSessionId: String)
    fun trackFeedbackComponentView(feedbackId: String)
    /**
     * feedbackRating may be null while feedbackResponse is non-null, so a submission can be
     * recorded without a rating.
     */
    fun trackFeedbackSubmission(feedbackId: String, feedbackRating: Int?, feedbackResponse: String)
    fun trackFirstRun()
    fun trackGateView()
    fun trackGiveCreditReceiptConfirmation(scanSessionId: String)
    fun trackGiveCreditRedemptionDetail()
    fun trackGiveCreditScanConfirmation(scanSessionId: String)
    fun trackHardKillSwitchUpdateTap()
    fun trackHardKillSwitchView()
    fun trackHardTechnicalDifficultiesModalView()
    fun trackHelp()
    fun trackHelpfulResourcesView()
    fun trackHistoricalEarningsReportTap()
    fun trackHomeView()
    fun trackInitialChallengeAnnouncementView(challengeId: Int)
    fun trackInviteFriendsView()
    fun trackLanguagePreferenceView()
    /**
     * All four arguments are nullable and path defaults to null. In Kotlin an overriding
     * implementation inherits this default and may not declare its own, so calls through the
     * interface can omit path.
     */
    fun trackLaunchFromCampaign(creativeId: String?, siteId: String?, referralCode: String?, path: String? = null)
    fun trackLeaderboardView(isCustomLeaderboard: Boolean)
    fun trackLeaveCoordinatorProgramSuccess()
    fun trackLegalAndPrivacyView()
    fun trackLogin(gateType: GateType)
    fun trackLogout()
    fun trackManageSchoolsView()
    fun trackMessageCenterView()
    fun trackMessageView()
    /**
     * Most missed-earnings events take ReportMissingEarningsAnalyticsIds as one bundle. The two
     * match-error events below take their IDs as four separate Strings instead, so a swapped pair
     * still compiles and callers must keep the declared order.
     */
    fun trackMissedEarningsAddMessage(missedEarningsIds: ReportMissingEarningsAnalyticsIds)
    fun trackMissedEarningsBarCodeScanAttempt(missedEarningsIds: ReportMissingEarningsAnalyticsIds)
    fun trackMissedEarningsBarCodeScanSuccess(missedEarningsIds: ReportMissingEarningsAnalyticsIds, upc: String, retailerName: String)
    fun trackMissedEarningsBarCodeScanTooltip(missedEarningsIds: ReportMissingEarningsAnalyticsIds)
    fun trackMissedEarningsEditModifiedItem(missedEarningsIds: ReportMissingEarningsAnalyticsIds)
    fun trackMissedEarningsErrorMultipleMatches(blinkReceiptId: String, gmiReceiptId: String, reportId: String, scanAttemptId: String)
    fun trackMissedEarningsErrorNoMatch(blinkReceiptId: String, gmiReceiptId: String, reportId: String, scanAttemptId: String)
    fun trackMissedEarningsManualMatch(missedEarningsIds: ReportMissingEarningsAnalyticsIds)
    fun trackMissedEarningsQuantityCorrection(missedEarningsIds: ReportMissingEarningsAnalyticsIds)
    fun trackMissedEarningsRemoveModifiedItem(missedEarningsIds: ReportMissingEarningsAnalyticsIds)
    fun trackMissedEarningsReportDiscarded(missedEarningsIds: ReportMissingEarningsAnalyticsIds)
    fun trackMissedEarningsSpeedBumpView(partnerName: String, retailer: RetailerInfo)
    /**
     * errorCode is an Int here and in trackServerOAuthLinkError, while trackPartnerOAuthLinkError
     * reports a String errorReason instead.
     */
    fun trackMissingEarningsFullCartError(partnerName: String, errorCode: Int)
    fun trackMyEarningsView()
    /**
     * Collapse and expand events report the ReferralStatus of the referral being toggled.
     */
    fun trackMyReferralCollapse(status: ReferralStatus)
    fun trackMyReferralExpand(status: ReferralStatus)
    fun trackNameChange()
    fun trackNetworkErrorModalView()

    /**
     * The four next-best-action events share scanSessionId, a NextBestActionType and an optional
     * itemId; only the CTA tap adds actionUrl, which is also nullable.
     */
    fun trackNextBestActionCollapse(scanSessionId: String, nextBestActionType: NextBestActionType, itemId: String?)
    fun trackNextBestActionCtaTap(scanSessionId: String, nextBestActionType: NextBestActionType, itemId: String?, actionUrl: String?)
    fun trackNextBestActionDisplay(scanSessionId: String, nextBestActionType: NextBestActionType, itemId: String?)
    fun trackNextBestActionExpand(scanSessionId: String, nextBestActionType: NextBestActionType, itemId: String?)

    fun trackNoEarningsFound(scanSessionId: String)
    fun trackNoEarningsFoundDefault(scanSessionId: String)
    fun trackNoEarningsFoundSweepstakes(scanSessionId: String)
    fun trackOfficialRules()
    fun trackPaperReceiptSpeedBumpView(scanSessionId: String, partnerName: String, retailerName: String)
    fun trackPartnerOAuthLinkError(errorReason: String, partnerName: String)
    fun trackPasswordChange()
    fun trackPostersAndPresentationsTap()
    fun trackPrivacySettingsView()
    fun trackProductBarcodeScan()
    fun trackProductCategoryView()
    fun trackProductKeywordSearch()
    fun trackProductView()
    fun trackProgramInformationTap()
    /**
     * Receives the whole GatePromotion rather than an ID.
     */
    fun trackPromotionGateShown(promotion: GatePromotion)
    fun trackPullToRefresh()
    fun trackReceiptDateCancelTap(scanSessionId: String)
    fun trackReceiptDateCorrection(scanSessionId: String, blinkReceiptId: String)
    fun trackReceiptDateSubmitTap(scanSessionId: String)
    fun trackRecurringChallengeAnnouncementView(challengeId: Int)
    fun trackRedeemBonusCode()
    fun trackRedeemBonusCodeView()
    fun trackRedemptionDetailView()
    fun trackReferralAcceptSchoolTap()
    fun trackReferralAddSchoolTap()
    fun trackReferralAddSchoolView()
    fun trackReferralChangeSchoolTap()
    /**
     * ReferralCodeCopyType distinguishes what was copied, while the share events that follow take
     * no arguments and use one method per channel.
     */
    fun trackReferralCodeCopy(type: ReferralCodeCopyType)
    fun trackReferralCodeShareDownload()
    fun trackReferralCodeShareEmail()
    fun trackReferralCodeShareSheet()
    fun trackReferralCodeShareSms()
    fun trackReferralInfoView()
    /**
     * Registration events carry a RegAction for the step, and trackRegister alone also takes a
     * GateType.
     */
    fun trackRegBirthdateCompleted(regAction: RegAction)
    fun trackRegCreateAccountComplete(regAction: RegAction)
    fun trackRegCreateAccountEmailView(regAction: RegAction)
    /**
     * The caller picks the TrackingEvent to send, so one method can record different events for
     * the same step. trackRegFindASchoolView and trackRegSchoolMapView take it the same way.
     */
    fun trackRegFindASchoolComplete(eventType: TrackingEvent, regAction: RegAction)
    fun trackRegFindASchoolView(eventType: TrackingEvent, regAction: RegAction)
    fun trackRegFindAllSchools(regAction: RegAction)
    fun trackRegFindTitle1(regAction: RegAction)
    fun trackRegFirstNameCompleted(regAction: RegAction)
    fun trackRegLastNameCompleted(regAction: RegAction)
    fun trackRegProfileView(regAction: RegAction)
    fun trackRegReferralCodeCompleted(regAction: RegAction)
    fun trackRegSchoolMapView(eventType: TrackingEvent, regAction: RegAction)
    fun trackRegTermsComplete(regAction: RegAction)
    fun trackRegTermsView(regAction: RegAction)
    fun trackRegZIPCodeCompleted(regAction: RegAction)
    fun trackRegister(regAction: RegAction, gateType: GateType)
    fun trackRemoveSchool()
    /**
     * retailerName is nullable here, unlike trackMissedEarningsBarCodeScanSuccess, which requires
     * it.
     */
    fun trackReportMissedEarningsSuccess(missedEarningsIds: ReportMissingEarningsAnalyticsIds, retailerName: String?, transactionType: TransactionType)
    /**
     * Combines the retailer, the source of the report, the ReceiptConfirmationStatus and the ID
     * bundle in one event.
     */
    fun trackReportMissingEarnings(retailer: RetailerInfo, reportSource: MissedEarningsSource, confirmationStatus: ReceiptConfirmationStatus, missedEarningsIds: ReportMissingEarningsAnalyticsIds)
    fun trackRetailerSearch()
    fun trackRetailerSelect(retailer: RetailerInfo)
    fun trackScanAddSection(scanSessionId: String)
    fun trackScanAnotherProduct()
    fun trackScanAnotherReceipt(scanSessionId: String)
    fun trackScanCancel(scanSessionId: String)
    /**
     * foundBottomEdge is required here but nullable in trackScanReceiptSubmit, so a submit can be
     * logged without that flag.
     */
    fun trackScanCapture(scanSessionId: String, foundBottomEdge: Boolean, width: Float)
    /**
     * A completed scan must supply gmiReceiptId, retailerId and blinkReceiptId; only retailerName
     * may be null.
     */
    fun trackScanComplete(scanSessionId: String, gmiReceiptId: String, retailerId: String, retailerName: String?, earnings: Double, confirmationStatus: String, blinkReceiptId: String)

    fun trackScanConfirmationClose(scanSessionId: String)
    fun trackScanDigitalEmailForward(retailerId: String?, retailerName: String, attemptID: String)
    fun trackScanDigitalFormSubmit(retailerId: String?, retailerName: String, attemptID: String)
    fun trackScanDigitalRetailerSearch(attemptID: String)
    fun trackScanDigitalRetailerSelect(retailerId: String?, retailerName: String, attemptID: String)
    fun trackScanDigitalSelect(attemptID: String)
    /**
     * Unlike trackScanComplete, every receipt and retailer ID is nullable here, so a failure can
     * be logged when they are unknown. confirmationStatus and its numeric code remain required.
     */
    fun trackScanFailure(scanSessionId: String, gmiReceiptId: String?, retailerId: String?, retailerName: String?, confirmationStatus: String, confirmationStatusCode: Int, confirmationStatusMessage: String?, blinkReceiptId: String?)
    /**
     * Fraud results, like completions, require retailerId, gmiReceiptId and blinkReceiptId, and
     * they add the status code.
     */
    fun trackScanIsFraud(scanSessionId: String, retailerId: String, retailerName: String?, gmiReceiptId: String, confirmationStatus: String, confirmationStatusCode: Int, blinkReceiptId: String)
    fun trackScanLaunch(scanSessionId: String)
    fun trackScanPaperSelect(attemptID: String)
    fun trackScanProcessingCancel(scanSessionId: String)
    fun trackScanProcessingWait(scanSessionId: String)
    fun trackScanReceiptAgain(scanSessionId: String)
    fun trackScanReceiptSubmit(scanSessionId: String, retailerName: String?, total: Double?, purchaseDate: String?, foundBottomEdge: Boolean?, blinkReceiptId: String, creditNotePresent: Boolean)
    fun trackScanWarning(scanSessionId: String, type: ScanWarningType)
    /**
     * ScanWarningActionType records how the user responded to the warning of the given
     * ScanWarningType sent to trackScanWarning.
     */
    fun trackScanWarningAction(scanSessionId: String, type: ScanWarningType, actionType: ScanWarningActionType)
    fun trackScheduledEmailsErrorView()
    fun trackSchoolDashboardView()
    fun trackSchoolEarningsGoalTap()
    fun trackSendAReminderTap()
    /**
     * httpMethod uses the HttpMethod type nested in BoxTopsApiService.
     */
    fun trackServerErrorModalView(endpoint: String, httpMethod: BoxTopsApiService.HttpMethod)
    fun trackServerOAuthLinkError(errorCode: Int, partnerName: String)
    fun trackSignInWithEmail(gateType: GateType)
    fun trackSignUpWithEmail(gateType: GateType)
    fun trackSocialMediaImagesTap()
    fun trackSoftKillSwitchDismiss()
    fun trackSoftKillSwitchUpdateTap()
    fun trackSoftKillSwitchView()
    fun trackSoftTechnicalDifficultiesModalDismiss()
    fun trackSoftTechnicalDifficultiesModalView()
    fun trackSurveyModalView(surveyId: String)
    fun trackSwitchSchoolDashboard()
    fun trackSwitchSchoolHome()
    fun trackSwitchSchoolScanConfirmation(scanSessionId: String)
    fun trackSystemPushNotificationAskMeLater()
    fun trackSystemPushNotificationDismiss()
    fun trackSystemPushNotificationGranted()
    fun trackThisMonthsChecklistTap()
    /**
     * Each AffectedSetting carries both its TrackingEvent and kochavaEvent, so the setting alone
     * supplies both event values. scanReminderCadence is required for every setting, not only
     * SCAN_NOTIFICATION.
     */
    fun trackUpdateCommunicationPreferences(affectedSetting: AffectedSetting, toggleState: ToggleState, scanReminderCadence: ScanReminderPreferences.ReminderCadence)
    fun trackUpdateSchool()
    fun trackUpdateTermsComplete(regAction: RegAction)
    fun trackUpdateTermsView()
    /**
     * errors defaults to null through the interface, and trackUserValidationError below gets the
     * same default. That method takes code before location, but the differing types stop a swapped
     * call from compiling.
     */
    fun trackUserAuthenticationError(location: ErrorLocation, gateType: GateType, code: Int, errors: List<RegistrationError>? = null)
    fun trackUserValidationError(code: Int, location: ErrorLocation, gateType: GateType, errors: List<RegistrationError>? = null)
    /**
     * Only FeedItem4 is accepted here, so other feed item types cannot be reported as What's New
     * details.
     */
    fun trackWhatsNewDetail(feedItem: FeedItem4, position: Int, feedSessionId: String)
    fun trackWhatsNewView()
    fun trackZipChange()
}
