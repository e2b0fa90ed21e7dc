package com.tornedex.btfe.scan.transformer

import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.DigitalReceiptSubmissionType
import com.tornedex.btfe.scan.ui.adapter.DigitalReceiptListItem

/** Transforms our digital receipt retailer list into the list that the UI displays. */
class DigitalReceiptRetailersTransformer {
  private var digitalReceiptRetailers: List<DigitalReceiptRetailer>? = null

  fun setDigitalReceiptRetailers(digitalReceiptRetailers: List<DigitalReceiptRetailer>) {
    this.digitalReceiptRetailers = digitalReceiptRetailers
  }

  /**
   * Throws IllegalStateException unless setDigitalReceiptRetailers ran first. Order is the upload
   * section, then the email-forwarding section, each titled only when non-empty; OtherItem is
   * always last, even for an empty list.
   */
  fun search(): List<DigitalReceiptListItem> {
    return buildList {
      val retailers = digitalReceiptRetailers
          ?: error("DigitalReceiptRetailersTransformer must call setDigitalReceiptRetailers() before calling search")

      // Every submission type other than EMAIL_FORWARDING is listed under upload.
      val uploadRetailers = retailers.filter { it.submissionType != DigitalReceiptSubmissionType.EMAIL_FORWARDING }
          .map { DigitalReceiptListItem.RetailerItem(it) }

      if (uploadRetailers.isNotEmpty()) {
        add(DigitalReceiptListItem.UploadReceiptSectionTitle)
        addAll(uploadRetailers.map { DigitalReceiptListItem.RetailerItem(it.retailer) })
      }


      val emailForwardRetailers = retailers.filter { it.submissionType == DigitalReceiptSubmissionType.EMAIL_FORWARDING }
          .map { DigitalReceiptListItem.RetailerItem(it) }

      if (emailForwardRetailers.isNotEmpty()) {
        add(DigitalReceiptListItem.ForwardViaEmailSectionTitle)
        addAll(emailForwardRetailers.map { DigitalReceiptListItem.RetailerItem(it.retailer) })
      }

      add(DigitalReceiptListItem.OtherItem)
    }
  }
}
