package com.tornedex.btfe.network.gson

import com.tornedex.btfe.models.EarningsAnimation
import com.tornedex.btfe.models.NextBestAction
import com.tornedex.btfe.models.ReceiptEarningsReport
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.NetworkResponse.NetworkError
import com.tornedex.btfe.network.response.NetworkResponse.ServiceError
import com.tornedex.btfe.network.response.NetworkResponse.Success
import com.tornedex.btfe.network.response.NetworkResponse.Unauthorized
import com.tornedex.btfe.network.response.ReceiptNbaMock
import com.tornedex.btfe.network.response.ReceiptResponse
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.utility.FeatureFlag

/**
 * Maps successful [ReceiptResponse]s into [ReceiptEarningsReport]s. When the feature flag
 * requires it, a mocked [NextBestAction] is used in place of the one from the network.
 */
class ReceiptResponseMapper(

    private val settingsProvider: ApplicationSettingsProvider,

    ) : (NetworkResponse<*>) -> NetworkResponse<*> {

    /**
     * Implementing the function type lets this mapper be passed wherever a response transform is
     * expected.
     */
    override fun invoke(response: NetworkResponse<*>): NetworkResponse<*> {
        return mapResponse(response)
    }

    /**
     * Checks feature flag state and provides the respective [NextBestAction] (possibly mocked state)
     */
    private fun resolveNextBestAction(response: ReceiptResponse): NextBestAction? {
        // The cast assumes the setting for this flag is a ReceiptNbaMock. Any other setting type
        // throws ClassCastException.
        val nbaSetting = settingsProvider
            .getSettingForFeatureFlag(FeatureFlag.ReceiptNbaMockResponse)
                as ReceiptNbaMock

        // Only NETWORK_DEFAULT keeps the server's action. Every other mock setting replaces it,
        // even on a real network response.
        return when (nbaSetting) {
            ReceiptNbaMock.NETWORK_DEFAULT -> response.nextBestAction
            else -> nbaSetting.nextBestAction
        }
    }

    /**
     * Apply the receipt response mapper to transform any responses coming from the network
     * into a [ReceiptEarningsReport]. Only [NetworkResponse.Success]
     * responses should be processed in any way by this method. Any other type of response is left
     * untouched and just returned from here.
     *
     * @param response A [NetworkResponse] to process before returning.
     * @return If the provided [response] is a [NetworkResponse.Success], an updated
     * [NetworkResponse.Success] object will be returned. This new object contains a mapped
     * data item from the [response] object. If the provided response is any other type of
     * [NetworkResponse], the untouched object is returned.
     */
    fun mapResponse(response: NetworkResponse<*>): NetworkResponse<ReceiptEarningsReport> {
        // There is no else branch, so a new NetworkResponse subtype must be routed here before
        // this compiles.
        return when (response) {
            is Success<*> -> {
                // A Success whose body is not a ReceiptResponse throws ClassCastException, so this
                // mapper belongs only on receipt calls.
                val networkResponse = response.body as ReceiptResponse

                val earningsReport = ReceiptEarningsReport(
                    receiptId = networkResponse.id,
                    blinkReceiptId = networkResponse.blinkReceiptId,
                    confirmationStatus = networkResponse.confirmationStatus,
                    retailer = networkResponse.retailer,
                    school = networkResponse.school,
                    earningsInDollars = networkResponse.earnings,
                    scanDate = networkResponse.scanDate,
                    purchaseDate = networkResponse.purchaseDate,
                    reportMissingEarningsEligible = networkResponse.reportMissingEarningsEligible,
                    receiptMessages = networkResponse.receiptMessages,
                    uncreditedLineItems = networkResponse.uncreditedItems,
                    offerLineItems = networkResponse.offers,
                    bonusOfferLineItems = networkResponse.bonusOffers,
                    reportAttributionEligible = networkResponse.reportAttributionEligible,
                    attributionNote = networkResponse.attributionNote,
                    attributionSelection = networkResponse.attributionSelection,
                    nextBestAction = resolveNextBestAction(networkResponse),
                    earningsAnimation = EarningsAnimation.from(
                        earningsAnimation = networkResponse.earningsAnimation,
                        isBonusOffer = networkResponse.bonusOffers.isNotEmpty()
                    )
                )

                // The body changes from ReceiptResponse to ReceiptEarningsReport, so consumers of
                // the mapped response must expect the report type.
                Success(body = earningsReport)
            }
            is Unauthorized -> response
            is ServiceError -> response
            is NetworkError -> response
        }
    }
}
