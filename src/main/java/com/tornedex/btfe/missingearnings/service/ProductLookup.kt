/*
 * Looks up a barcode UPC through the BlinkReceipt barcode SDK and maps the reply to a
 * ScanLookupResult. Construction starts SDK initialization and only logs the outcome, so a lookup
 * may run before it finishes. lookupByUpc blocks on the client's Task for up to seven seconds
 * inside fromCallable, so a timeout or failure becomes the Single's error and the call belongs on
 * a background scheduler.
 */
package com.tornedex.btfe.missingearnings.service

import android.content.Context
import android.content.res.Resources
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.service.ScanLookupResult.DoesNotParticipate
import com.tornedex.btfe.missingearnings.service.ScanLookupResult.ScannedData
import com.google.android.gms.tasks.Tasks
import com.microblink.barcode.BlinkReceiptBarcodeSdk
import com.microblink.barcode.Product
import com.microblink.barcode.RecognizerClient
import com.microblink.core.InitializeCallback
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Abstracts over [RecognizerClient].
 */
class ProductLookup(
    private val client: RecognizerClient,
    private val resources: Resources,
    context: Context
) {

    companion object;

    init {
        BlinkReceiptBarcodeSdk.initialize(context, object :
            InitializeCallback {
            override fun onComplete() {
                Timber.i("BlinkReceiptBarcodeSdk initialized")
            }
            override fun onException(throwable: Throwable) {
                Timber.d(throwable, "BlinkReceiptBarcodeSdk initialization failed")
            }
        })
    }

    private fun awaitProduct(upc: String): Product {
        return Tasks.await(client.lookup(upc), 7, TimeUnit.SECONDS)
    }

    fun lookupByUpc(upc: String): Single<ScanLookupResult> = Single
        .fromCallable { awaitProduct(upc) }
        .map { product: Product ->
            val blinkMsg = product.message()?.lowercase()
            val upcFound = product.upc()
            // A null UPC whose lowercased message is "upc not found" counts as not participating;
            // any other null-UPC reply is an error.
            if (upcFound == null) {
                when (blinkMsg) {
                    "upc not found" -> DoesNotParticipate
                    else -> error("Blink returned null UPC")
                }
            } else if (product.participates()) {
                // A missing name falls back to a string resource; brand may stay null.
                ScannedData(upcFound, product.name() ?: resources.getString(R.string.barcode_default_product_name), product.brand())
            } else {
                DoesNotParticipate
            }
        }
}
