/*
 * Turns the coroutine-based merchant lookups into Google Play services Task results and passes
 * every other MerchantManager call to the wrapped manager. Each Compat method launches a coroutine
 * in the given scope, joins the wrapped lookup's Job, and then completes the Task with the value
 * held in the shared MerchantStore. The result is read from the store, not from the Job, so the
 * Task carries whatever the store holds once the Job ends.
 */
package com.microblink.internal.merchant.compat

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.microblink.Receipt
import com.microblink.internal.merchant.DetectedMerchantHandler
import com.microblink.internal.merchant.MerchantLookupListener
import com.microblink.internal.merchant.dto.Merchant
import com.microblink.internal.merchant.dto.MerchantStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MerchantManagerCompat(
    private val coroutineScope: CoroutineScope,
    private val merchantManager: MerchantManager,
    private val merchantStore: MerchantStore
) : MerchantManager by merchantManager {


    fun findMerchantByRawTextLookupCompat(context: Context, receipt: Receipt): Task<Merchant.RawTextBasedLookup> {
        val taskCompletionSource: TaskCompletionSource<Merchant.RawTextBasedLookup> =
            TaskCompletionSource<Merchant.RawTextBasedLookup>()

        coroutineScope.launch {
            // A null Job skips the wait, so the Task completes at once with whatever the store
            // already holds.
            merchantManager.findMerchantByRawTextLookup(context, receipt)?.join()
            taskCompletionSource.setResult(merchantStore.rawTextBasedLookup.value)
        }

        return taskCompletionSource.task
    }

    fun findMerchantByLongTailLookupCompat(
        merchantMatchGuess: String?,
        storeAddress: String?,
        city: String?,
        state: String?,
        zip: String?,
        phone: String?
    ): Task<Merchant.LongTailMerchant> {
        val taskCompletionSource: TaskCompletionSource<Merchant.LongTailMerchant> =
            TaskCompletionSource<Merchant.LongTailMerchant>()

        coroutineScope.launch {
            // This lookup always returns a Job, so the Task completes only after that Job ends.
            merchantManager.findMerchantByLongTailLookup(merchantMatchGuess, storeAddress, city, state, zip, phone).join()
            taskCompletionSource.setResult(merchantStore.longTailMerchant.value)
        }

        return taskCompletionSource.task
    }


    /**
     * Reports the winning merchant to [onLookupCompletedListener] when the listener receives event 1.
     */
    fun observeMerchantGuessProcess(receipt: Receipt, onLookupCompletedListener: MerchantLookupListener) {
        // Events other than 1 are ignored, and so is a null winner from the merge, so the listener
        // may never be called.
        merchantManager.listener { event ->
            if (event == 1) {
                val mergedResult = DetectedMerchantHandler().determineWinningMerchant(receipt, merchantStore.asList())
                if (mergedResult != null) {
                    onLookupCompletedListener.onMerchantFound(mergedResult)
                }
            }
        }
    }


}
