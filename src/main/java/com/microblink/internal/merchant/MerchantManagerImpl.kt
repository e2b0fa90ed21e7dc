/*
 * Runs merchant lookups for one receipt concurrently, one coroutine per MerchantSource, and writes
 * each result into the matching MerchantStore field. Every find method goes through
 * resolveMerchantForSource. A second request for a source cancels that source's running job. The
 * CSV, phone and tax lookups also skip any name or match already requested. Each job reports on
 * completion, and the listener then receives RUNNING or COMPLETED based on whether any child of
 * parentJob is still active. cancel() stops every lookup at once through the shared parentJob.
 */
package com.microblink.internal.merchant

import android.content.Context
import android.graphics.Bitmap
import com.microblink.Receipt
import com.microblink.core.internal.TypeValueUtils
import com.microblink.internal.OcrProduct
import com.microblink.internal.Sdk
import com.microblink.internal.merchant.compat.MerchantManager
import com.microblink.internal.merchant.dto.MerchantSource
import com.microblink.internal.merchant.dto.MerchantSource.ABN
import com.microblink.internal.merchant.dto.MerchantSource.CSV
import com.microblink.internal.merchant.dto.MerchantSource.LOGO
import com.microblink.internal.merchant.dto.MerchantSource.LONG_TAIL_MERCHANT_LOOKUP
import com.microblink.internal.merchant.dto.MerchantSource.PHONE
import com.microblink.internal.merchant.dto.MerchantSource.PRODUCT_LOOKUP_MERCHANT
import com.microblink.internal.merchant.dto.MerchantSource.RAW_TEXT_RETAILER
import com.microblink.internal.merchant.dto.MerchantStore
import com.microblink.internal.merchant.resolvers.CsvMerchantResolver
import com.microblink.internal.merchant.resolvers.LogoMerchantResolver
import com.microblink.internal.merchant.resolvers.LongTailMerchantResolver
import com.microblink.internal.merchant.resolvers.PhoneMerchantResolver
import com.microblink.internal.merchant.resolvers.ProductLookupMerchantResolver
import com.microblink.internal.merchant.resolvers.TaxIdMerchantResolver
import com.microblink.internal.merchant.resolvers.TextBasedLookupMerchantResolver
import com.microblink.internal.merchant.utils.log
import com.microblink.internal.phone.PhoneMatch
import com.microblink.internal.services.merchants.MerchantLookupProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class MerchantManagerImpl(
    scope: CoroutineScope,
    private val sdk: Sdk,
    private val storeLookupProcess: MerchantLookupProcess,
    private val store: MerchantStore = MerchantStore()

) : MerchantManager {

    companion object {
        /**
         * Status codes passed to the listener: 1 once no lookup job is active, and 0 while at
         * least one still runs.
         */
        const val DETECTOR_LOOKUP_COMPLETED = 1
        const val DETECTOR_LOOKUP_RUNNING = 0
    }

    /**
     * Set through listener() and cleared by clearListener(). It is called from job completion
     * handlers, so it can run on a background thread.
     */
    private var listener: ((Int?) -> Unit)? = null

    /**
     * Holds the latest job per source, so only one lookup per source stays current.
     */
    private val pendingLookupJobsMap = mutableMapOf<MerchantSource, Job>()
    /**
     * Parent of every lookup job launched through coroutineScope. merchantLookupsCompleted
     * inspects its children. Cancelling it stops every lookup, and jobs launched after that start
     * already cancelled.
     */
    private val parentJob = Job()
    private val coroutineScope = scope + parentJob

    /**
     * Matches already submitted for lookup. Entries are added and never removed, so a repeated
     * phone match, tax match or CSV name makes its find method return null for the rest of this
     * manager's life.
     */
    private val phoneLookupSearchSet = mutableSetOf<PhoneMatch>()
    private val taxMatchLookupSearchSet = mutableSetOf<TaxMatch>()
    private val csvNameLookupSearchSet = mutableSetOf<String>()

    init {
        coroutineScope + parentJob
    }

    /**
     * Launches block on Dispatchers.Default under parentJob and records the job for the source.
     * The job is also returned so callers can join or cancel it.
     */
    private fun resolveMerchantForSource(
        source: MerchantSource,
        block: CoroutineScope.() -> Unit
    ): Job {
        // A newer lookup for the same source replaces the one still running
        pendingLookupJobsMap[source]?.let { pendingJob ->
            if (pendingJob.isActive) {
                // Cancellation is cooperative. The old block may keep running, but its isActive
                // check then stops it from overwriting the store after the newer lookup starts.
                pendingJob.cancel()
            }
        }

        val job = coroutineScope.launch(Dispatchers.Default) {
            block()
        }.apply {
            // This runs on every finish, whether success, failure or cancellation, so the listener
            // hears about each job ending.
            invokeOnCompletion {
                updateMerchantManagerState()
            }
        }
        pendingLookupJobsMap[source] = job

        return job
    }

    /**
     * True when no child of parentJob is active. For example, a logo job still running alongside a
     * finished phone job gives false, which is reported as RUNNING.
     */
    private fun merchantLookupsCompleted(): Boolean {
        return parentJob.children
            .none { pendingJob ->
                pendingJob.isActive
            }
    }

    private fun updateMerchantManagerState() {
        val completed = if (merchantLookupsCompleted()) {
            DETECTOR_LOOKUP_COMPLETED
        } else {
            DETECTOR_LOOKUP_RUNNING
        }

        log("Update Merchant Manager State ${if (completed == DETECTOR_LOOKUP_COMPLETED) "COMPLETED" else "RUNNING"}")

        listener?.invoke(completed)

    }

    override fun findMerchantByLogo(
        bitmap: Bitmap
    ): Job {
        log("Attempt to resolve merchant by logo bitmap")
        return resolveMerchantForSource(LOGO) {
            val logoMerchant = LogoMerchantResolver(
                bitmap,
                sdk
            ).resolveMerchant()

            logoMerchant?.let {
                // isActive is the launched coroutine's own state. A lookup that was replaced or
                // cancelled while resolving therefore discards its result, and the store keeps the
                // newer value.
                if (isActive) {
                    store.logoMerchant.value = it
                    log("Update store with logo merchant $it")
                } else {
                    log("Call completed for logo lookup, but job is cancelled")
                }
            }
        }
    }

    override fun findMerchantByLongTailLookup(
        merchantMatchGuess: String?,
        storeAddress: String?,
        city: String?,
        state: String?,
        zip: String?,
        phone: String?
    ): Job {
        log("Attempt to resolve merchant by long tail lookup")
        return resolveMerchantForSource(LONG_TAIL_MERCHANT_LOOKUP) {
            val longTailMerchant = LongTailMerchantResolver(
                merchantMatchGuess = merchantMatchGuess,
                address = storeAddress,
                city = city,
                state = state,
                zip = zip,
                phone = phone
            ).resolveMerchant()

            longTailMerchant?.let {
                if (isActive) {
                    store.longTailMerchant.value = it
                    log(
                        """Update store with long tail merchant $it with criteria {
                            | merchantMatchGuess: $merchantMatchGuess
                            | storeAddress: $storeAddress
                            | city: $city
                            | state: $state
                            | zip: $zip
                            |}
                        """.trimMargin()
                    )
                } else {
                    log(
                        """Call completed for long tail look up with criteria {
                            | merchantMatchGuess: $merchantMatchGuess
                            | storeAddress: $storeAddress
                            | city: $city
                            | state: $state
                            | zip: $zip
                            |}, but job is cancelled
                        """.trimMargin()
                    )
                }
            }
        }
    }

    override fun findMerchantByProducts(octProducts: List<OcrProduct>): Job {
        log("Attempt to resolve merchant by ocr product: $octProducts")
        return resolveMerchantForSource(PRODUCT_LOOKUP_MERCHANT) {
            val productLookupMerchant =
                ProductLookupMerchantResolver(octProducts).resolveMerchant()

            productLookupMerchant?.let {
                if (isActive) {
                    store.productLookupMerchant.value = it
                    log("Update store with ocrProducts merchant $octProducts from tax match $it")
                } else {
                    log("Call completed for $octProducts, but job is cancelled")
                }
            }
        }
    }

    override fun findMerchantByRawTextLookup(context: Context, receipt: Receipt): Job? {
        log("Attempt to resolve merchant by raw text lookup")
        // No lookup starts and null is returned when the receipt's combined raw text is empty.
        // Otherwise the whole text is handed to the text-based resolver.
        return TypeValueUtils.value(receipt.combinedRaw())!!.takeIf { it.isNotEmpty() }?.let { text ->
            resolveMerchantForSource(RAW_TEXT_RETAILER) {
                val textBasedLookupMerchantResolver = TextBasedLookupMerchantResolver(
                    combineRawType = text, context = context
                )
                val lookupMerchant = textBasedLookupMerchantResolver.resolveMerchant()

                lookupMerchant?.let {
                    if (isActive) {
                        store.rawTextBasedLookup.value = it
                        log("Call completed for raw text lookup with result $it")
                    } else {
                        log("Call completed for raw text lookup but cancelled")
                    }
                }
            }
        }
    }

    override fun findMerchantByCSVLookup(merchantMatchName: String): Job? {
        log("Attempt to resolve merchant by CSV lookup $merchantMatchName")
        // The name is recorded before the job launches. So a second call with the same name
        // returns null even if the first lookup found nothing or was cancelled.
        return merchantMatchName
            .takeUnless { csvNameLookupSearchSet.contains(it) }
            ?.also { csvNameLookupSearchSet.add(it) }
            ?.let {
                resolveMerchantForSource(CSV) {
                    val csvMerchant = CsvMerchantResolver(merchantMatchName)
                        .resolveMerchant()

                    csvMerchant?.let {
                        if (isActive) {
                            store.csvMerchant.value = it
                            log("Update store with csv merchant $it from csv name $merchantMatchName")
                        } else {
                            log("Call completed for $merchantMatchName, but job is cancelled")
                        }
                    }
                }
            }
    }

    override fun findMerchantByPhone(
        phoneMatch: PhoneMatch,
        city: String?,
        state: String?,
        rawResults: ArrayList<String>
    ): Job? {
        log("Attempt to resolve merchant by phone number: $phoneMatch")
        return phoneMatch
            .takeUnless { phoneLookupSearchSet.contains(it) }
            ?.also { phoneLookupSearchSet.add(it) }
            ?.let {
                resolveMerchantForSource(PHONE) {
                    // The resolver's result is kept only when valid() finds a usable address.
                    // Anything else becomes null.
                    val phoneMerchant = PhoneMerchantResolver(
                        phoneMatch = phoneMatch,
                        rawResults = rawResults,
                        city = city,
                        state = state,
                        merchantLookupProcess = storeLookupProcess,
                    ).resolveMerchant().takeIf { merchantResult ->
                        merchantResult?.valid() == true
                    }
                    // Unlike the other lookups, this one writes even a null result. A phone match
                    // that resolves to nothing or an invalid merchant therefore clears an earlier
                    // phone merchant.
                    if (isActive) {
                        store.phoneMerchant.value = phoneMerchant
                        log("Update store with phone merchant $phoneMerchant from phone match $phoneMatch")
                    } else {
                        log("Call completed for $phoneMatch, but job is cancelled")
                    }
                }
            }
    }

    override fun findMerchantByTaxId(
        taxMatch: TaxMatch,
        rawResults: ArrayList<String>
    ): Job? {
        log("Attempt to resolve merchant by tax id: $taxMatch")
        return taxMatch
            .takeUnless { taxMatchLookupSearchSet.contains(it) }
            ?.also { taxMatchLookupSearchSet.add(it) }
            ?.let {
                resolveMerchantForSource(ABN) {
                    val taxIdMerchant = TaxIdMerchantResolver(
                        sdk = sdk,
                        taxMatch = taxMatch,
                        rawResults = rawResults
                    ).resolveMerchant()

                    taxIdMerchant?.let {
                        if (isActive) {
                            store.taxIdMerchant.value = it
                            log("Update store with tax id merchant $it from tax match $taxMatch")
                        } else {
                            log("Call completed for $taxMatch, but job is cancelled")
                        }
                    }
                }
            }
    }

    override fun listener(listener: ((Int?) -> Unit)) {
        this.listener = listener
    }

    override fun clearListener() {
        listener = null
    }

    /**
     * This stops all running lookups. It does not clear the listener or the dedupe sets.
     */
    override fun cancel() {
        parentJob.cancel()
    }
}
