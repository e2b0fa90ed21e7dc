/*
 * Converts scan results from the receipt-scanning SDK into the app's own receipt models, field by
 * field. The receipt mapper calls the smaller mappers for products, coupons, payment methods,
 * promotions and shipments. These wrap each recognized string or float with its confidence as
 * OcrString or OCRFloat. Arguments are positional, so their order must match each model's
 * constructor.
 */
package com.tornedex.btfe.blinkbase.extensions

import com.tornedex.btfe.models.blink.AdditionalLine2
import com.tornedex.btfe.models.blink.BlinkReceipt
import com.tornedex.btfe.models.blink.OCRCoupon
import com.tornedex.btfe.models.blink.OCRFloat
import com.tornedex.btfe.models.blink.OCRProduct
import com.tornedex.btfe.models.blink.OcrPromotion
import com.tornedex.btfe.models.blink.OcrShipment
import com.tornedex.btfe.models.blink.OcrString
import com.tornedex.btfe.models.blink.PaymentMethod2
import com.microblink.core.AdditionalLine
import com.microblink.core.Coupon
import com.microblink.core.FloatType
import com.microblink.core.PaymentMethod
import com.microblink.core.Product
import com.microblink.core.Promotion
import com.microblink.core.ScanResults
import com.microblink.core.Shipment
import com.microblink.core.StringType

fun AdditionalLine.toAdditionalLine() = AdditionalLine2(
    lineNumber(),
    type()?.toStringValue(),
    text()?.toStringValue()
)

fun ScanResults.toReceipt() = BlinkReceipt(
    retailerId().id(),
    blinkReceiptId(),
    products()?.mapNotNull { it?.toProduct() },
    coupons()?.mapNotNull { it?.toCoupon() },
    total()?.toFloatValue(),
    subtotal()?.toFloatValue(),
    taxes()?.toFloatValue(),
    receiptDate()?.toStringValue(),
    receiptTime()?.toStringValue(),
    null,
    storeNumber()?.toStringValue(),
    merchantName()?.toStringValue(),
    null,
    merchantMatchGuess()?.value(),
    mallName()?.toStringValue(),
    storeAddress()?.toStringValue(),
    storeCity()?.toStringValue(),
    storeState()?.toStringValue(),
    storeZip()?.toStringValue(),
    storePhone()?.toStringValue(),
    cashierId()?.toStringValue(),
    transactionId()?.toStringValue(),
    longTransactionId()?.toStringValue(),
    registerId()?.toStringValue(),
    paymentMethods()?.mapNotNull { it?.toPaymentMethod() },
    last4cc()?.toStringValue(),
    taxId()?.toStringValue(),
    ocrConfidence().takeUnless { it.isNaN() },
    null,
    foundTopEdge(),
    foundBottomEdge(),
    subtotalMatches(),
    productsPendingLookup(),
    duplicate(),
    duplicateBlinkReceiptIds(),
    qualified()?.mapNotNull {it?.toPromotion()},
    unqualified()?.mapNotNull { it?.toPromotion() },
    null,
    eReceiptOrderNumber(),
    eReceiptRawHtml(),
    shipments()?.mapNotNull { it?.toShipment() },
    fraudulent()
)

fun Coupon.toCoupon() = OCRCoupon(
    type()?.ordinal,
    amount()?.toFloatValue(),
    description()?.toStringValue(),
    sku()?.toStringValue(),
    relatedProductIndex()
)

fun FloatType.toFloatValue() = OCRFloat(
    confidence(),
    value()
)

fun Product.toProduct(): OCRProduct = OCRProduct(
    productNumber()?.toStringValue(),
    description()?.toStringValue(),
    quantity()?.toFloatValue(),
    unitPrice()?.toFloatValue(),
    unitOfMeasure()?.toStringValue(),
    totalPrice()?.value(),
    fullPrice(),
    priceAfterCoupons()?.value(),
    additionalLines()?.mapNotNull { it?.toAdditionalLine() },
    voided(),
    shippingStatus(),
    null,
    productName(),
    brand(),
    category(),
    size(),
    upc(),
    imageUrl(),
    sensitive(),
    possibleProducts()?.map { it.toProduct() }
)

fun Promotion.toPromotion() = OcrPromotion(
    slug(),
    reward()?.toFloat() ?: 0f,
    rewardCurrency(),
    relatedProductIndexes(),
    errorCode(),
    errorMessage()
)

fun Shipment.toShipment() = OcrShipment(
    status(),
    products().mapNotNull { it?.toProduct() }
)

/**
 * Keeps the recognized text together with its confidence.
 */
fun StringType.toStringValue() = OcrString(
    confidence(),
    value()
)

fun PaymentMethod.toPaymentMethod() = PaymentMethod2(
    cardType()?.toStringValue(),
    amount()?.toFloatValue()
)
