/*
 * Builds the flat list of display items from a stored retailer list. Retailers are split into an
 * upload section and an email-forwarding section, each under its own header. The list must be
 * stored with setDigitalReceiptRetailers before search runs.
 */
package com.tornedex.btfe.scan.transformer

import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.DigitalReceiptSubmissionType
import com.tornedex.btfe.scan.ui.adapter.DigitalReceiptRetailersItem

/** Transforms our digital receipt retailer list into the list that the UI displays. */
class DigitalReceiptRetailersTransformer {
  private var digitalReceiptRetailers: List<DigitalReceiptRetailer>? = null

  fun setDigitalReceiptRetailers(digitalReceiptRetailers: List<DigitalReceiptRetailer>) {
    this.digitalReceiptRetailers = digitalReceiptRetailers
  }

  /**
   * Throws IllegalStateException if no list was stored. Otherwise upload retailers come first and
   * email-forwarding ones second, each group in input order.
   */
  fun search(): List<DigitalReceiptRetailersItem> {
    return buildList {
      val retailers = digitalReceiptRetailers
          ?: error("DigitalReceiptRetailersTransformer must call setDigitalReceiptRetailers() before calling search")

      // Every submission type other than EMAIL_FORWARDING goes into the upload section.
      val uploadRetailers = retailers.filter { it.submissionType != DigitalReceiptSubmissionType.EMAIL_FORWARDING }
          .map { DigitalReceiptRetailersItem.Retailer(it) }

      // A section header is added only when its section has at least one retailer.
      if (uploadRetailers.isNotEmpty()) {
        add(DigitalReceiptRetailersItem.SectionTitleUploadReceipt)
        addAll(uploadRetailers.map { DigitalReceiptRetailersItem.Retailer(it.digitalReceiptRetailer) })
      }


      val emailForwardRetailers = retailers.filter { it.submissionType == DigitalReceiptSubmissionType.EMAIL_FORWARDING }
          .map { DigitalReceiptRetailersItem.Retailer(it) }

      if (emailForwardRetailers.isNotEmpty()) {
        add(DigitalReceiptRetailersItem.SectionTitleForwardViaEmail)
        addAll(emailForwardRetailers.map { DigitalReceiptRetailersItem.Retailer(it.digitalReceiptRetailer) })
      }

      // Other is always appended last, so an empty retailer list yields just [Other].
      add(DigitalReceiptRetailersItem.Other)
    }
  }
}
