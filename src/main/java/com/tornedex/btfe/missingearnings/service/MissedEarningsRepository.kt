/*
 * Fetches missed-earnings scan results for a receipt and submits user corrections through
 * MissedEarningsClient, both as RxJava Singles. fetchResults blocks on the client's Task inside
 * fromCallable, so it needs a background scheduler. applyCorrections matches each modification to
 * at most one uncorrected product, then sends the whole mutated ScanResults once.
 */
package com.tornedex.btfe.missingearnings.service

import com.google.android.gms.tasks.Tasks
import com.microblink.core.ScanResults
import com.microblink.earnings.EarningResults
import com.microblink.earnings.MissedEarningsClient
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class MissedEarningsRepository(
    private val missedEarningsClient: MissedEarningsClient
) {

    fun fetchResults(blinkReceiptId: String): Single<ScanResults> {
        return Single
            .fromCallable { awaitResults(blinkReceiptId) }
            .map(EarningResultsMapper)
    }

    private fun awaitResults(blinkReceiptId: String): EarningResults {
        return Tasks.await(missedEarningsClient.results(blinkReceiptId))
    }

    fun applyCorrections(
        originalScanResults: ScanResults,
        modifications: List<BlinkModification>
    ): Single<ScanResults> {
        // If the product list is null, nothing can be matched, so the Single fails at once.
        val unassignedModifications = originalScanResults.products()?.map {
            MatchableBlinkProduct(it, false)
        }
        return if (unassignedModifications != null) Single.create { emitter ->
            submitCorrections(modifications, unassignedModifications, originalScanResults, emitter)
        } else Single.error(IllegalStateException("Blink products list is null"))
    }

    private fun submitCorrections(
        modifications: List<BlinkModification>,
        products: List<MatchableBlinkProduct>,
        originalScanResults: ScanResults,
        emitter: SingleEmitter<ScanResults>,
    ) {
        // The unassigned list is rebuilt for each modification, so two modifications with the same
        // originalLineName land on two different products, in list order.
        modifications.forEach { modification ->
            val unassignedProducts = products.filter { !it.hasBeenModified }
            // Matching falls back from product name to description value, then UPC, then brand; at
            // each step the first unmodified product wins.
            val sdkProduct =
                unassignedProducts.firstOrNull { it.blinkProduct.productName() == modification.originalLineName }
                    ?: unassignedProducts.firstOrNull { it.blinkProduct.description()?.value() == modification.originalLineName }
                    ?: unassignedProducts.firstOrNull { it.blinkProduct.upc() == modification.originalLineName }
                    ?: unassignedProducts.firstOrNull { it.blinkProduct.brand() == modification.originalLineName }
            if (sdkProduct != null) {
                sdkProduct.apply {
                    // Null modification fields keep the product's values; the price comes from
                    // totalPrice, or 0 when that is absent.
                    val upc = modification.upc ?: blinkProduct.upc()
                    val brand = modification.brand ?: blinkProduct.brand()
                    val productName = modification.newProductName ?: blinkProduct.productName()
                    blinkProduct.corrections(
                        brand,
                        upc,
                        productName,
                        null,
                        blinkProduct.totalPrice()?.value() ?: 0f,
                        modification.productQuantity.toFloat()
                    )
                    hasBeenModified = true
                }
            } else {
                // With no match, a new line is added with price 0 and the modification's values,
                // nulls included.
                originalScanResults.add(
                    modification.brand,
                    modification.upc,
                    modification.newProductName,
                    null,
                    0f,
                    modification.productQuantity.toFloat()
                )
            }
        }

        // The listeners complete the emitter with the client's result or its failure.
        missedEarningsClient.corrections(originalScanResults)
            .addOnSuccessListener(emitter::onSuccess)
            .addOnFailureListener(emitter::onError)
    }
}
