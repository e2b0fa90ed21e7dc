package com.tornedex.btfe.service.settings

import com.google.gson.Gson
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.Locale

/**
 * Provides an API wrapper for One trust
 * Allows for the SDK to be initiated and consents, and data are modifiable from one location.
 *
 * @property otPublishersHeadlessSDK SDK to abstract
 * @property appIdentifier Identifier to allow the correct privacy data to be retrieved.
 */
class OneTrustApiWrapper(private val otPublishersHeadlessSDK: OTPublishersHeadlessSDK, private val appIdentifier: String) {

    /**
     * Group ids used to read analytics consent and for all updates. getOneTrustPrivacyData instead
     * reads the customGroupId values from the downloaded data.
     */
    companion object {
        private const val OT_STORAGE_LOCATION = "cdn.cookielaw.org"
        private const val ANALYTICS_GROUP_ID = "C0002"
        private const val FUNCTIONAL_GROUP_ID = "C0003"
        private const val TARGETING_GROUP_ID = "C0004"
    }

    /**
     * Gets the One trust data appropriate for the consents that are relevant to
     * the consent management UI as well as the user selected consents.
     *
     * @return Pair containing the relevant Onetrust Data, and the consented status.
     */
    fun getOneTrustPrivacyData(): Single<Pair<OneTrustData, OneTrustConsentStatus>> {
        // The work runs on each subscription, so every subscriber re-reads the SDK's current group
        // data and consents.
        return Single.create { emitter ->
            try {
                // domainGroupData is turned into JSON text so Gson can map the keys named in
                // OneTrustData's SerializedName annotations.
                val data =
                    Gson().fromJson(
                        otPublishersHeadlessSDK.domainGroupData.toString(1),
                        OneTrustData::class.java
                    )
                // Consent lookups use the group ids carried in the data, so they follow whichever
                // groups sit at the indices OneTrustData reads.
                emitter.onSuccess(
                    Pair(
                        first = data, second = OneTrustConsentStatus(
                            functionalConsent = getConsent(data.functionalTechnology.customGroupId),
                            analyticsConsent = getConsent(data.analyticsTechnology.customGroupId),
                            targetingConsent = getConsent(data.targetingTechnology.customGroupId)
                        )
                    )
                )
            } catch (e: IOException) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Initializes the sdk with the correct OT_STORAGE_LOCATION
     * And provides callbacks for successful and failed loads.
     *
     * @return Completable if the values could be loaded, or an error.
     */
    fun initializeSdk(): Completable {
        // Completes or fails from the SDK callback, not when startSDK returns.
        return Completable.create { emitter ->
            otPublishersHeadlessSDK.startSDK(
                OT_STORAGE_LOCATION,
                appIdentifier,
                Locale.getDefault().language,
                null,
                object : OTCallback {
                    override fun onFailure(otErrorResponse: OTResponse) {
                        // tryOnError drops the error rather than raising it globally if the
                        // subscriber has already disposed.
                        emitter.tryOnError(
                            Throwable(
                                "SDK initialization failed with error code: ${otErrorResponse.responseCode} and errorMessage: ${otErrorResponse.responseMessage}"
                            )
                        )
                    }

                    override fun onSuccess(otSuccessResponse: OTResponse) {
                        emitter.onComplete()
                    }
                })
        }
    }

    /**
     * @return Whether the user has provided consent to Analytics data.
     */
    fun getAnalyticsConsent(): Boolean {
        return getConsent(ANALYTICS_GROUP_ID)
    }

    /**
     * @param newValue Whether the user has provided consent to Analytics data.
     * Updates and saves the value
     */
    fun updateAnalyticsConsent(newValue: Boolean) {
        otPublishersHeadlessSDK.updatePurposeConsent(ANALYTICS_GROUP_ID, newValue)
        // Each update saves at once, so changing several groups saves once per call.
        otPublishersHeadlessSDK.saveConsent("Preference Center - Confirm")
    }

    /**
     * @param newValue Whether the user has provided consent to Functional data.
     * Updates and saves the value
     */
    fun updateFunctionalConsent(newValue: Boolean) {
        otPublishersHeadlessSDK.updatePurposeConsent(FUNCTIONAL_GROUP_ID, newValue)
        otPublishersHeadlessSDK.saveConsent("Preference Center - Confirm")
    }

    /**
     * @param newValue Whether the user has provided consent to targeting data.
     * Updates and saves the value
     */
    fun updateTargetingConsent(newValue: Boolean) {
        otPublishersHeadlessSDK.updatePurposeConsent(TARGETING_GROUP_ID, newValue)
        otPublishersHeadlessSDK.saveConsent("Preference Center - Confirm")
    }

    /**
     * private method to retrieve the consent for a given group.
     *
     * @param groupId the group to retrieve the consent for.
     * @return Whether the consumer provided consent for the given group.
     */
    private fun getConsent(groupId: String): Boolean {
        // Any nonzero status counts as consent; only 0 gives false.
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(groupId) != 0
    }

}
