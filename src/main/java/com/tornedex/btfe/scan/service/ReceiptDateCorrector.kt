/*
 * Turns a user-chosen receipt date into an Rx Single. It writes the date onto the scan results,
 * sends those results to the missed-earnings client, and passes the task's success or failure to
 * the Single.
 */
package com.tornedex.btfe.scan.service

import com.tornedex.btfe.scan.processor.CorrectedDate
import com.microblink.core.ScanResults
import com.microblink.earnings.MissedEarningsClient
import io.reactivex.rxjava3.core.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReceiptDateCorrector(private val missedEarningsClient: MissedEarningsClient) {

  fun correctReceiptDate(originalResults: ScanResults, correctedDate: CorrectedDate): Single<ScanResults> {
    return Single.create({ emitter ->
      val correctedScanReceiptDate = Calendar.getInstance()
      // Calendar months are zero-based, so correctedDate.month must already be zero-based; hour
      // and minute keep the current time.
      correctedScanReceiptDate.set(correctedDate.year, correctedDate.month, correctedDate.dayOfMonth)

      // Locale.ROOT keeps the digits and separators the same on every device locale.
      val format = SimpleDateFormat("MM/dd/yyyy", Locale.ROOT)
      originalResults.correctedReceiptDate(format.format(correctedScanReceiptDate.time))

      missedEarningsClient.corrections(originalResults)
          .addOnSuccessListener(ResultEmitterCallback(emitter)::invoke)
          .addOnFailureListener(emitter::onError)
    })
  }
}
