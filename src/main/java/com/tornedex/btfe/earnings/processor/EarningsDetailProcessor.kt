/*
 * Turns earnings-detail screen actions into states pushed on the inherited stateStream: item lists
 * from earningsTransformer, navigation targets, dialogs and browser URLs. handleAction picks a
 * handler for each action. A receipt with no cached report first shows placeholder items, then
 * fetches the report from apiService, and the result passes through getEarningsResponse before it
 * is built into items. Several states carry reportToCache or earningsItemToCache, which later come
 * back as cachedReport or result actions. Network subscriptions are added to the shared
 * subscriptions container.
 */
package com.tornedex.btfe.earnings.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.ReceiptEarningsReport
import com.tornedex.btfe.models.RetailPartner
import com.tornedex.btfe.models.Retailer2
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.feed.MessageType
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditArguments.MissedEarningsAdjustmentArguments
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditArguments.OfferArguments
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditArguments.ReceiptArguments
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditResult.GiveCreditMissedEarningsAdjustmentResult
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditResult.GiveCreditOfferResult
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditResult.GiveCreditReceiptResult
import com.tornedex.btfe.network.env.EnvironmentUrls
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.ConnectAccountDetailMock
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.MissedEarningsSource
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.transformer.EarningsItemMapper
import com.tornedex.btfe.utility.FeatureFlag
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber
import java.util.UUID

/**
 * The base class is given the lifecycle, the shared CompositeDisposable and a new PublishRelay;
 * stateStream and subscriptions used below come from that base class, not from this class.
 */
class EarningsDetailProcessor(
    private val earningsTransformer: EarningsItemMapper,
    private val apiService: BoxTopsApiService,
    private val analyticsService: AnalyticsService,
    private val applicationSettingsProvider: ApplicationSettingsProvider,
    private val environmentUrls: EnvironmentUrls,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<EarningsDetailAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {

    /**
     * The when covers every EarningsDetailAction handled here; dismissing the error dialog and
     * opening the program rules page map straight to a state with no helper and no analytics.
     */
    override fun handleAction(action: EarningsDetailAction) {
        when (action) {
            is EarningsDetailAction.ContactSupportButtonTouched ->
                handleContactSupportButtonTouched()

            is EarningsDetailAction.GiveCreditButtonTouched ->
                handleGiveCreditButtonTouched(action)

            is EarningsDetailAction.OkButtonTouchedOnErrorDialog ->
                stateStream.accept(EarningsDetailState.DismissErrorDialog)

            is EarningsDetailAction.OnResume ->
                handleOnResume(action)

            is EarningsDetailAction.ProgramRulesButtonTouched ->
                stateStream.accept(EarningsDetailState.OpenBrowserToProgramRulesUrl)

            is EarningsDetailAction.ReportMissingEarningsTouched ->
                handleReportMissingEarningsTouched(action)

            is EarningsDetailAction.ReturnedFromGiveCredit ->
                handleReturnedFromGiveCredit(action)

            is EarningsDetailAction.ReturnedFromMissingEarnings ->
                handleReturnedFromMissingEarnings(action)

            is EarningsDetailAction.ViewWillAppear ->
                handleViewWillAppear(action)
        }
    }

    /**
     * Asynchronous, so the detail list is replaced only when the response arrives;
     * hasReportedMissedEarnings is forwarded as hideNoEarningsMessage so an already reported
     * receipt does not show the no-earnings message again.
     */
    private fun fetchEarningsReport(
        earningsActivity: Earning.Receipt,
        hasReportedMissedEarnings: Boolean
    ) {
        apiService
            .getReceipt(earningsActivity.receiptId)
            .subscribe(
                { earningsResponse ->
                    val response = getEarningsResponse(earningsResponse)
                    // Three outcomes: a Success builds report items and caches the body, a
                    // BindableError shows its own binding, and any other response shows the
                    // generic UnknownError.
                    if (response is NetworkResponse.Success) {
                        stateStream.accept(
                            EarningsDetailState.ShowEarningsDetail(
                                adapterList = earningsTransformer.buildReportItems(
                                    report = response.body,
                                    hideNoEarningsMessage = hasReportedMissedEarnings
                                ),
                                reportToCache = response.body
                            )
                        )
                    } else if (response is BindableError) {
                        stateStream.accept(EarningsDetailState.ShowErrorDialog(response.toBinding()))
                    } else {
                        stateStream.accept(EarningsDetailState.ShowErrorDialog(SubmissionError.UnknownError))
                    }
                },
                { error ->
                    Timber.e(error)
                    // Stream failures are logged and shown as the same generic dialog, so the
                    // stream's error never reaches the caller.
                    stateStream.accept(
                        EarningsDetailState.ShowErrorDialog(
                            SubmissionError.UnknownError
                        )
                    )
                }
            )
            .addTo(subscriptions)
    }

    // Successful non-Walmart responses pass through; otherwise the mocked response from the feature flag
    // replaces the network response unless the flag is set to NETWORK_DEFAULT.
    private fun getEarningsResponse(response: NetworkResponse<ReceiptEarningsReport>): NetworkResponse<out ReceiptEarningsReport> {
        // The flag setting is read on every call, even when the response is returned unchanged,
        // and it must be a ConnectAccountDetailMock or this cast throws.
        val connectedAccountMock: ConnectAccountDetailMock =
            applicationSettingsProvider.getSettingForFeatureFlag<Any>(FeatureFlag.ConnectedAccountDetailMockResponse) as ConnectAccountDetailMock
        // For example, a Success whose retailer name differs from the RetailPartner constant is
        // returned at once; a Success for that partner, or any non-Success response, falls through
        // to the flag check.
        if (response is NetworkResponse.Success && response.body.retailer.name != RetailPartner.WALMART.partnerName) {
            return response
        }
        // Any flag value other than NETWORK_DEFAULT uses its receiptEarningsReport, and keeps the
        // original response when that is null.
        return when (connectedAccountMock) {
            ConnectAccountDetailMock.NETWORK_DEFAULT -> {
                response
            }
            else -> connectedAccountMock.receiptEarningsReport ?: response
        }
    }

    private fun handleContactSupportButtonTouched() {
        // Analytics is recorded before the URL is resolved, so the event fires even if the lookup
        // fails.
        analyticsService.trackContactSupport()
        // The page opens in the browser, so the URL carries no session token.
        val url = resources.getString(environmentUrls.contactSupportUrl())
        // The view gets the resolved string, not the resource id.
        stateStream.accept(EarningsDetailState.OpenBrowserToContactSupportUrl(url))
    }

    /**
     * The argument type follows the earning subtype; receipts pass receiptId rather than an id and
     * set startingNewActivity to false.
     */
    private fun handleGiveCreditButtonTouched(action: EarningsDetailAction.GiveCreditButtonTouched) {
        analyticsService.trackGiveCreditRedemptionDetail()

        val args = when (val item = action.earningsItem) {
            is Earning.BonusOffer -> OfferArguments(item.id, item.schoolId)
            is Earning.MissedEarningsAdjustment -> MissedEarningsAdjustmentArguments(
                item.id,
                item.schoolId
            )
            is Earning.Receipt -> ReceiptArguments(
                item.receiptId,
                item.schoolId,
                startingNewActivity = false
            )
        }

        stateStream.accept(EarningsDetailState.NavigateToGiveCredit(args))
    }

    /**
     * Caches the updated adjustment as the item and clears the report cache by passing null.
     */
    private fun handleGiveCreditMissedEarningsAdjustmentResult(
        result: GiveCreditMissedEarningsAdjustmentResult
    ) = stateStream.accept(
        EarningsDetailState.ShowEarningsDetail(
            adapterList = earningsTransformer.buildMissingEarningsItems(result.updatedAdjustment),
            earningsItemToCache = result.updatedAdjustment,
            reportToCache = null
        )
    )

    /**
     * Same pattern as the adjustment result: the updated offer becomes the cached item and no
     * report is cached.
     */
    private fun handleGiveCreditOfferResult(result: GiveCreditOfferResult) =
        stateStream.accept(
            EarningsDetailState.ShowEarningsDetail(
                adapterList = earningsTransformer.buildEarningsItems(result.updatedOffer),
                earningsItemToCache = result.updatedOffer,
                reportToCache = null
            )
        )

    /**
     * The updated report replaces the cached one, and the reported flag still controls the
     * no-earnings message.
     */
    private fun handleGiveCreditReceiptResult(
        hasReportedMissedEarnings: Boolean,
        result: GiveCreditReceiptResult
    ) {
        stateStream.accept(
            EarningsDetailState.ShowEarningsDetail(
                adapterList = earningsTransformer.buildReportItems(
                    report = result.updatedEarningsReport,
                    hideNoEarningsMessage = hasReportedMissedEarnings
                ),
                reportToCache = result.updatedEarningsReport
            )
        )
    }

    /**
     * Re-emits a state the view was holding while paused; a null pendingState emits nothing.
     */
    private fun handleOnResume(action: EarningsDetailAction.OnResume) =
        action.pendingState?.let {
            stateStream.accept(it)
        }

    private fun handleReportMissingEarningsTouched(action: EarningsDetailAction.ReportMissingEarningsTouched) {
        // Without a report there is nothing to report against, so the touch is ignored with no
        // analytics and no navigation.
        val earningsActivity = action.report ?: return
        // Each touch makes a new session id, so two touches give two different reportSessionId
        // values; scanSessionId is left null.
        val pageLoadId = UUID.randomUUID().toString()
        val analyticsIds = ReportMissingEarningsAnalyticsIds(
            scanSessionId = null,
            reportSessionId = pageLoadId,
            gmiReceiptId = earningsActivity.receiptId,
            blinkReceiptId = earningsActivity.blinkReceiptId
        )
        // The retailer is copied field by field into a Retailer2 for the analytics call.
        val retailer = earningsActivity.retailer.let { Retailer2(it.id, it.name, it.logoUrl, it.activeBonusOfferCount) }
        analyticsService.trackReportMissingEarnings(
            retailer = retailer,
            reportSource = MissedEarningsSource.RedemptionDetail,
            confirmationStatus = earningsActivity.confirmationStatus,
            missedEarningsIds = analyticsIds
        )
        // The decision comes after tracking, so the analytics event fires whichever state is
        // chosen.
        val shouldShowSpeedBump = this.shouldShowSpeedBump(earningsActivity)
        when {
            // Both branches pass the same analyticsIds, so the speed bump and the report screen
            // share one report session; a null retailer name becomes an empty partnerName.
            shouldShowSpeedBump ->
                stateStream.accept(
                    EarningsDetailState.ShowReportMissingEarningsSpeedBump(
                        missedEarningsIds = analyticsIds,
                        partnerName = earningsActivity.retailer.name ?: "",
                        receiptId = earningsActivity.receiptId,
                        retailer = earningsActivity.retailer
                    )
                )
            else -> stateStream.accept(
                EarningsDetailState.NavigateToReportMissingEarnings(
                    earningsActivity,
                    analyticsIds
                )
            )
        }
    }

    private fun shouldShowSpeedBump(earningsActivity: ReceiptEarningsReport): Boolean {
        // A null message list or no LINKED_ACCOUNT entry gives false, and null entries are skipped
        // through the safe call.
        val hasLinkedAccountMessage = earningsActivity.receiptMessages?.firstOrNull {
            it?.messageType == MessageType.LINKED_ACCOUNT
        } != null
        val isWalmart =
            earningsActivity.retailer.name == RetailPartner.WALMART.partnerName
        // Both must hold: messages [null, LINKED_ACCOUNT] with a matching retailer name give true,
        // while the same messages with any other retailer give false.
        return hasLinkedAccountMessage && isWalmart
    }

    /**
     * The item and result types must match in pairs; a receipt result for an offer item, for
     * example, is only logged and leaves the screen unchanged.
     */
    private fun handleReturnedFromGiveCredit(action: EarningsDetailAction.ReturnedFromGiveCredit) {
        val item = action.earningsActivityItem
        val result = action.result

        when {
            item is Earning.Receipt && result is GiveCreditReceiptResult -> {
                handleGiveCreditReceiptResult(action.hasReportedMissingEarnings, result)
            }
            item is Earning.BonusOffer && result is GiveCreditOfferResult -> {
                handleGiveCreditOfferResult(result)
            }
            item is Earning.MissedEarningsAdjustment && result is GiveCreditMissedEarningsAdjustmentResult -> {
                handleGiveCreditMissedEarningsAdjustmentResult(result)
            }
            else -> {
                Timber.w("Unexpected item/result combo. item: $item, result: $result")
            }
        }
    }

    private fun handleReturnedFromMissingEarnings(action: EarningsDetailAction.ReturnedFromMissingEarnings) {
        // The confirmation is emitted before any list update, whatever the earning type.
        stateStream.accept(EarningsDetailState.ShowReportMissingEarningsConfirmation)
        // Only receipts get a rebuilt list; the true argument hides the no-earnings message now
        // that missing earnings have been reported.
        if (action.earningsActivity is Earning.Receipt) {
            stateStream.accept(
                EarningsDetailState.ShowEarningsDetail(
                    adapterList = earningsTransformer.buildReportItems(
                        action.updatedEarningsReport,
                        true
                    ),
                    reportToCache = action.updatedEarningsReport
                )
            )
        }
    }

    private fun handleViewWillAppear(action: EarningsDetailAction.ViewWillAppear) {
        // The view is tracked on every appearance, before any content is emitted.
        analyticsService.trackRedemptionDetailView()

        when (val earningsActivity = action.earningsActivity) {
            is Earning.Receipt -> {
                // show cached or fetch fresh data
                when (val report = action.cachedReport) {
                    // The placeholder list is emitted first so the screen has content while
                    // fetchEarningsReport runs; its reportToCache of null leaves nothing cached
                    // until the fetch succeeds.
                    null -> {
                        stateStream.accept(
                            EarningsDetailState.ShowEarningsDetail(
                                adapterList = earningsTransformer.buildPlaceholderItems(
                                    earningsActivity
                                ),
                                reportToCache = null
                            )
                        )
                        // On success this later replaces the placeholders; on failure the
                        // placeholders stay and an error dialog is shown.
                        fetchEarningsReport(earningsActivity, action.hasReportedMissingEarnings)
                    }
                    else -> {
                        // A cached report is rebuilt locally with no network call and is passed on
                        // again as reportToCache.
                        stateStream.accept(
                            EarningsDetailState.ShowEarningsDetail(
                                adapterList = earningsTransformer.buildReportItems(
                                    report,
                                    action.hasReportedMissingEarnings
                                ),
                                reportToCache = report
                            )
                        )
                    }
                }
            }
            is Earning.MissedEarningsAdjustment -> {
                // Adjustments are built only from the item passed in, with no fetch and no cached
                // report.
                stateStream.accept(
                    EarningsDetailState.ShowEarningsDetail(
                        adapterList = earningsTransformer.buildMissingEarningsItems(
                            earningsActivity
                        ),
                        reportToCache = null
                    )
                )
            }
            is Earning.BonusOffer -> {
                // Offers, like adjustments, are built only from the item passed in and never fetch
                // a report.
                stateStream.accept(
                    EarningsDetailState.ShowEarningsDetail(
                        adapterList = earningsTransformer.buildEarningsItems(earningsActivity),
                        reportToCache = null
                    )
                )
            }
        }
    }
}
