/*
 * Unwraps the ScanResults from an EarningResults as an RxJava map step, throwing
 * IllegalStateException on null so the stream ends in an error.
 */
package com.tornedex.btfe.missingearnings.service

import com.microblink.core.ScanResults
import com.microblink.earnings.EarningResults
import io.reactivex.rxjava3.functions.Function

internal object EarningResultsMapper : Function<EarningResults, ScanResults> {
    override fun apply(t: EarningResults): ScanResults {
        return extractScanResults(t)
    }

    private fun extractScanResults(results: EarningResults): ScanResults {
        return results.results() ?: error("Blink returned null ScanResults")
    }
}
