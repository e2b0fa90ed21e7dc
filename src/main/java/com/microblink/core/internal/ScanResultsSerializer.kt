/*
 * Converts a ScanResults object into a Gson JSON tree for output. The serializer walks the
 * receipt's accessors in a fixed order and copies each non-null value under a named key. Nested
 * products, coupons, payment methods, shipments and promotions are built by the helper methods
 * below. Component emails recurse back into serialize, and products recurse into their possible
 * and sub-products. Leaf values either go through the caller's JsonSerializationContext, so any
 * type adapters registered on the Gson instance apply, or are written directly as primitives with
 * addProperty.
 */
package com.microblink.core.internal

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.microblink.core.Coupon
import com.microblink.core.PaymentMethod
import com.microblink.core.Product
import com.microblink.core.Promotion
import com.microblink.core.ScanResults
import com.microblink.core.Shipment

import java.lang.reflect.Type

/**
 * Gson calls serialize once for each ScanResults it meets; the class keeps no state between calls,
 * so one instance can be shared across serializations.
 */
internal class ScanResultsSerializer : JsonSerializer<ScanResults> {
    /**
     * A null src skips every block and returns an empty object. A null context means each
     * context-serialized field is stored as JsonNull under its key rather than being left out,
     * because JsonObject.add turns a null value into JsonNull. Primitive fields written with
     * addProperty are unaffected.
     */
    override fun serialize(
        src: ScanResults?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // JsonObject keeps insertion order, so the keys in the output appear in the same order as
        // the blocks below.
        val json = JsonObject()
        // Each block uses ?.apply, so a field is written only when its accessor returns non-null;
        // inside the block, this is the unwrapped value.
        src?.receiptDate()?.apply {
            json.add("receiptDate", context?.serialize(this))
        }

        src?.receiptTime()?.apply {
            json.add("receiptTime", context?.serialize(this))
        }

        src?.retailerId()?.apply {
            json.add("retailerId", context?.serialize(this))
        }

        // Only a null list skips the key; an empty list still writes "products": [], so readers
        // can tell an absent list from an empty one.
        src?.products()?.apply {
            val products = JsonArray()
            forEach { product ->
                products.add(serializeProduct(product, context))
            }
            json.add("products", products)
        }

        src?.coupons()?.apply {
            val coupons = JsonArray()
            forEach { coupon ->
                coupons.add(serializeCoupon(coupon, context))
            }
            json.add("coupons", coupons)
        }

        src?.total()?.apply {
            json.add("total", context?.serialize(this))
        }

        src?.tip()?.apply {
            json.add("tip", context?.serialize(this))
        }

        src?.subtotal()?.apply {
            json.add("subtotal", context?.serialize(this))
        }

        src?.taxes()?.apply {
            json.add("taxes", context?.serialize(this))
        }

        src?.storeNumber()?.apply {
            json.add("storeNumber", context?.serialize(this))
        }

        src?.merchantName()?.apply {
            json.add("merchantName", context?.serialize(this))
        }

        src?.storeAddress()?.apply {
            json.add("storeAddress", context?.serialize(this))
        }

        src?.storeCity()?.apply {
            json.add("storeCity", context?.serialize(this))
        }

        // This value is written with addProperty rather than through the context, so custom type
        // adapters registered with Gson never apply to it.
        src?.blinkReceiptId()?.apply {
            json.addProperty("blinkReceiptId", this)
        }

        src?.storeState()?.apply {
            json.add("storeState", context?.serialize(this))
        }

        src?.storeZip()?.apply {
            json.add("storeZip", context?.serialize(this))
        }

        src?.storeCountry()?.apply {
            json.add("storeCountry", context?.serialize(this))
        }

        src?.storePhone()?.apply {
            json.add("storePhone", context?.serialize(this))
        }

        src?.cashierId()?.apply {
            json.add("cashierId", context?.serialize(this))
        }

        src?.transactionId()?.apply {
            json.add("transactionId", context?.serialize(this))
        }

        src?.registerId()?.apply {
            json.add("registerId", context?.serialize(this))
        }

        src?.paymentMethods()?.apply {
            val paymentMethods = JsonArray()
            forEach { paymentMethod ->
                paymentMethods.add(serializePaymentMethod(paymentMethod, context))
            }
            json.add("paymentMethods", paymentMethods)
        }

        src?.taxId()?.apply {
            json.add("taxId", context?.serialize(this))
        }

        src?.mallName()?.apply {
            json.add("mallName", context?.serialize(this))
        }

        src?.last4cc()?.apply {
            json.add("last4cc", context?.serialize(this))
        }

        // This run of addProperty fields is written as raw primitives; their values must be
        // String, Number, Boolean or Character for addProperty to accept them.
        src?.ocrConfidence()?.apply {
            json.addProperty("ocrConfidence", this)
        }

        src?.merchantSource()?.apply {
            json.addProperty("merchantSource", this)
        }

        src?.foundTopEdge()?.apply {
            json.addProperty("foundTopEdge", this)
        }

        src?.foundBottomEdge()?.apply {
            json.addProperty("foundBottomEdge", this)
        }

        src?.eReceiptOrderNumber()?.apply {
            json.addProperty("eReceiptOrderNumber", this)
        }

        src?.eReceiptOrderStatus()?.apply {
            json.addProperty("eReceiptOrderStatus", this)
        }

        src?.eReceiptRawHtml()?.apply {
            json.addProperty("eReceiptRawHtml", this)
        }

        src?.eReceiptShippingAddress()?.apply {
            json.addProperty("eReceiptShippingAddress", this)
        }

        src?.shipments()?.apply {
            val shipments = JsonArray()
            forEach { shipment ->
                shipments.add(serializeShipment(shipment, context))
            }
            json.add("shipments", shipments)
        }

        src?.longTransactionId()?.apply {
            json.add("longTransactionId", context?.serialize(this))
        }

        src?.subtotalMatches()?.apply {
            json.addProperty("subtotalMatches", this)
        }

        src?.eReceiptEmailProvider()?.apply {
            json.addProperty("eReceiptEmailProvider", this)
        }

        src?.eReceiptEmailId()?.apply {
            json.addProperty("eReceiptEmailId", this)
        }

        src?.eReceiptAuthenticated()?.apply {
            json.addProperty("eReceiptAuthenticated", this)
        }

        // The accessor is isInstacartShopper, but the key drops the "is" prefix, so anything
        // reading this JSON must look for "instacartShopper".
        src?.isInstacartShopper()?.apply {
            json.addProperty("instacartShopper", this)
        }

        src?.eReceipt()?.apply {
            json.addProperty("eReceipt", this)
        }

        // Each component email is itself a ScanResults and is serialized by calling serialize
        // recursively with a null type. Nesting depth therefore follows the depth of the
        // component-email chain.
        src?.eReceiptComponentEmails()?.apply {
            val componentEmails = JsonArray()
            forEach { scanResults ->
                componentEmails.add(serialize(scanResults, null, context))
            }
            json.add("eReceiptComponentEmails", componentEmails)
        }

        src?.duplicate()?.apply {
            json.addProperty("duplicate", this)
        }

        src?.fraudulent()?.apply {
            json.addProperty("fraudulent", this)
        }

        // The date is written as a formatted string using the day-first pattern passed to
        // DateUtils, not through the context. A date adapter registered on Gson is not used here;
        // submissionDate below uses the same pattern.
        src?.receiptDateTime()?.apply {
            json.addProperty("receiptDateTime", DateUtils.dateToString("dd-MM-yyyy'T'HH:mm:ssZZZ", this))
        }

        // The ids are added directly to the array, so each element is a JSON primitive rather than
        // an object.
        src?.duplicateBlinkReceiptIds()?.apply {
            val duplicateBlinkReceiptIds = JsonArray()
            forEach { receiptId ->
                duplicateBlinkReceiptIds.add(receiptId)
            }
            json.add("duplicateBlinkReceiptIds", duplicateBlinkReceiptIds)
        }

        src?.merchantMatchGuess()?.apply {
            json.add("merchantMatchGuess", context?.serialize(this))
        }

        src?.productsPendingLookup()?.apply {
            json.addProperty("productsPendingLookup", this)
        }

        // The key is "qualifiedPromotions", not the accessor's name. Promotions are serialized
        // without the context, so only the fields read in serializePromotion appear.
        src?.qualified()?.apply {
            val promotions = JsonArray()
            forEach { promotion ->
                promotions.add(serializePromotion(promotion))
            }
            json.add("qualifiedPromotions", promotions)
        }

        src?.unqualified()?.apply {
            val promotions = JsonArray()
            forEach { promotion ->
                promotions.add(serializePromotion(promotion))
            }
            json.add("unqualifiedPromotions", promotions)
        }

        // Each map entry becomes one property of a flat object. Values go through addProperty, so
        // the map's values must be a type addProperty accepts. The same shape is used for
        // eReceiptAdditionalFees.
        src?.extendedFields()?.apply {
            val extendedFieldsJson = JsonObject()
            forEach { entry ->
                extendedFieldsJson.addProperty(entry.key, entry.value)
            }
            json.add("extendedFields", extendedFieldsJson)
        }

        src?.eReceiptAdditionalFees()?.apply {
            val eReceiptAdditionalFees = JsonObject()
            forEach { entry ->
                eReceiptAdditionalFees.addProperty(entry.key, entry.value)
            }
            json.add("eReceiptAdditionalFees", eReceiptAdditionalFees)
        }

        src?.purchaseType()?.apply {
            json.add("purchaseType", context?.serialize(this))
        }

        src?.loyaltyForBanner()?.apply {
            json.addProperty("loyaltyForBanner", this)
        }

        src?.channel()?.apply {
            json.add("channel", context?.serialize(this))
        }

        src?.submissionDate()?.apply {
            json.addProperty("submissionDate", DateUtils.dateToString("dd-MM-yyyy'T'HH:mm:ssZZZ", this))
        }

        src?.eReceiptFulfilledBy()?.apply {
            json.addProperty("eReceiptFulfilledBy", this)
        }

        src?.eReceiptShippingStatus()?.apply {
            json.addProperty("eReceiptShippingStatus", this)
        }

        src?.eReceiptPOSSystem()?.apply {
            json.addProperty("eReceiptPOSSystem", this)
        }

        src?.eReceiptSubMerchant()?.apply {
            json.addProperty("eReceiptSubMerchant", this)
        }

        src?.barcode()?.apply {
            json.addProperty("barcode", this)
        }

        src?.eReceiptMerchantEmail()?.apply {
            json.addProperty("eReceiptMerchantEmail", this)
        }

        src?.eReceiptEmailSubject()?.apply {
            json.addProperty("eReceiptEmailSubject", this)
        }

        src?.eReceiptShippingCosts()?.apply {
            json.addProperty("eReceiptShippingCosts", this)
        }

        src?.currencyCode()?.apply {
            json.addProperty("currencyCode", this)
        }

        src?.clientMerchantName()?.apply {
            json.addProperty("clientMerchantName", this)
        }

        src?.loyaltyProgram()?.apply {
            json.addProperty("loyaltyProgram", this)
        }

        // A list of sources is written here in addition to the single merchantSource value written
        // earlier; the two keys are independent.
        src?.merchantSources()?.apply {
            val merchantSources = JsonArray()
            forEach { merchantSource ->
                merchantSources.add(merchantSource)
            }
            json.add("merchantSources", merchantSources)
        }

        src?.paymentTerminalId()?.apply {
            json.add("paymentTerminalId", context?.serialize(this))
        }

        src?.paymentTransactionId()?.apply {
            json.add("paymentTransactionId", context?.serialize(this))
        }

        src?.combinedRawText()?.apply {
            json.add("combinedRawText", context?.serialize(this))
        }

        src?.rawBasket()?.apply {
            json.add("rawBasket", context?.serialize(this))
        }

        src?.rawTripHeader()?.apply {
            json.add("rawTripHeader", context?.serialize(this))
        }

        src?.rawTripFooter()?.apply {
            json.add("rawTripFooter", context?.serialize(this))
        }

        src?.cashback()?.apply {
            json.add("cashback", context?.serialize(this))
        }

        src?.memberNumber()?.apply {
            json.add("memberNumber", context?.serialize(this))
        }

        // Every key in the result is present only because its accessor returned non-null or, in
        // the case of component emails, because the nested ScanResults was serialized.
        return json
    }

    /**
     * Builds one product object; it is used for the top-level product list, for shipment products
     * and, recursively, for a product's possible and sub-products. Some keys are written
     * conditionally and some unconditionally, so the output shape is not uniform across fields.
     */
    fun serializeProduct(
        product: Product,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()

        product.productNumber()?.apply {
            json.add("productNumber", context?.serialize(this))
        }

        // The accessor is description, but the key is "productDescription".
        product.description()?.apply {
            json.add("productDescription", context?.serialize(this))
        }

        product.quantity()?.apply {
            json.add("quantity", context?.serialize(this))
        }

        product.unitPrice()?.apply {
            json.add("unitPrice", context?.serialize(this))
        }

        product.unitOfMeasure()?.apply {
            json.add("unitOfMeasure", context?.serialize(this))
        }

        product.totalPrice()?.apply {
            json.add("totalPrice", context?.serialize(this))
        }

        product.fullPrice()?.apply {
            json.addProperty("fullPrice", this)
        }

        product.line()?.apply {
            json.addProperty("line", this)
        }

        // From here through shippingStatus the values are added without a null check, so each key
        // is always present and holds JsonNull when the accessor returns null.
        json.addProperty("productName", product.productName())

        json.addProperty("brand", product.brand())

        json.addProperty("category", product.category())

        json.addProperty("size", product.size())

        json.addProperty("rewardsGroup", product.rewardsGroup())

        json.addProperty("competitorRewardsGroup", product.competitorRewardsGroup())

        json.addProperty("upc", product.upc())

        json.addProperty("imageUrl", product.imageUrl())

        json.addProperty("shippingStatus", product.shippingStatus())

        // Each additional line becomes its own object with type, text and lineNumber. Type and
        // text go through the context; lineNumber is written directly.
        product.additionalLines()?.apply {
            val lines = JsonArray()
            forEach { line ->
                val lineJson = JsonObject()
                lineJson.add("type", context?.serialize(line.type()))
                lineJson.add("text", context?.serialize(line.text()))
                lineJson.addProperty("lineNumber", line.lineNumber())
                lines.add(lineJson)
            }
            json.add("additionalLines", lines)
        }

        product.priceAfterCoupons()?.apply {
            json.add("priceAfterCoupons", context?.serialize(this))
        }

        // The key is "isVoided" even though the accessor is voided.
        product.voided()?.apply {
            json.addProperty("isVoided", this)
        }

        product.probability()?.apply {
            json.addProperty("probability", this)
        }

        product.sensitive()?.apply {
            json.addProperty("sensitive", this)
        }

        // Possible and sub-products are serialized by calling this method again. A product with
        // two sub-products, each with one possible product, yields two nested levels under
        // "subProducts".
        product.possibleProducts()?.apply {
            val posProds = JsonArray()
            forEach { posProd ->
                posProds.add(serializeProduct(posProd, context))
            }
            json.add("possibleProducts", posProds)
        }

        product.subProducts()?.apply {
            val subProds = JsonArray()
            forEach { subProd ->
                subProds.add(serializeProduct(subProd, context))
            }
            json.add("subProducts", subProds)
        }

        product.added()?.apply {
            json.addProperty("added", this)
        }

        product.blinkReceiptBrand()?.apply {
            json.addProperty("blinkReceiptBrand", this)
        }

        product.blinkReceiptCategory()?.apply {
            json.addProperty("blinkReceiptCategory", this)
        }

        product.extendedFields()?.apply {
            val extendedFieldsJson = JsonObject()
            forEach { entry ->
                extendedFieldsJson.addProperty(entry.key, entry.value)
            }
            json.add("extendedFields", extendedFieldsJson)
        }

        product.fuelType()?.apply {
            json.addProperty("fuelType", this)
        }

        product.descriptionPrefix()?.apply {
            json.add("descriptionPrefix", context?.serialize(this))
        }

        product.descriptionPostfix()?.apply {
            json.add("descriptionPostfix", context?.serialize(this))
        }

        product.pricePostFix()?.apply {
            json.add("pricePostFix", context?.serialize(this))
        }

        product.skuPrefix()?.apply {
            json.add("skuPrefix", context?.serialize(this))
        }

        product.skuPostfix()?.apply {
            json.add("skuPostfix", context?.serialize(this))
        }

        // Attributes are a list of maps. Each map becomes one JSON object and the list becomes an
        // array of those objects. For example, two maps with one entry each produce an array of
        // two single-property objects.
        product.attributes()?.apply {
            val attributesJson = JsonArray()
            forEach { entryAttr ->
                val attrJson = JsonObject()
                entryAttr.forEach { entry ->
                    attrJson.addProperty(entry.key, entry.value)
                }
                attributesJson.add(attrJson)
            }
            json.add("attributes", attributesJson)
        }

        product.sector()?.apply {
            json.addProperty("sector", this)
        }

        product.department()?.apply {
            json.addProperty("department", this)
        }

        product.majorCategory()?.apply {
            json.addProperty("majorCategory", this)
        }

        product.subCategory()?.apply {
            json.addProperty("subCategory", this)
        }

        product.itemType()?.apply {
            json.addProperty("itemType", this)
        }

        // Fields with a null accessor are absent from the object, except the block of
        // unconditionally written keys above.
        return json
    }

    /**
     * Builds one coupon object from up to five fields; a coupon with every accessor returning null
     * serializes as an empty object.
     */
    fun serializeCoupon(
        coupon: Coupon,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()

        // The coupon type is written as its name string via addProperty, not through the context.
        // An adapter for that type therefore has no effect, and the key is "couponType".
        coupon.type()?.apply {
            json.addProperty("couponType", this.name)
        }

        coupon.amount()?.apply {
            json.add("amount", context?.serialize(this))
        }

        coupon.sku()?.apply {
            json.add("sku", context?.serialize(this))
        }

        coupon.description()?.apply {
            json.add("description", context?.serialize(this))
        }

        // The index is written as a plain number. The coupon does not embed the product itself.
        coupon.relatedProductIndex()?.apply {
            json.addProperty("relatedProductIndex", this)
        }

        return json
    }

    /**
     * Builds one payment method object. Every field goes through the context and is written only
     * when non-null.
     */
    fun serializePaymentMethod(
        paymentMethod: PaymentMethod,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()

        paymentMethod.paymentMethod()?.apply {
            json.add("paymentMethod", context?.serialize(this))
        }

        paymentMethod.cardType()?.apply {
            json.add("cardType", context?.serialize(this))
        }

        paymentMethod.cardIssuer()?.apply {
            json.add("cardIssuer", context?.serialize(this))
        }

        paymentMethod.amount()?.apply {
            json.add("amount", context?.serialize(this))
        }

        return json
    }

    /**
     * Builds one shipment object holding its status and its products.
     */
    fun serializeShipment(
        shipment: Shipment,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()

        // The status is written without a null check, so the key is always present and holds
        // JsonNull when status is null.
        json.addProperty("status", shipment.status())

        // products() is called without a safe call, so the shipment must supply a non-null list.
        // The "products" array is always written, even when empty.
        shipment.products().apply {
            val products = JsonArray()
            forEach { product ->
                products.add(serializeProduct(product, context))
            }
            json.add("products", products)
        }

        return json
    }

    /**
     * Builds one promotion object without a serialization context, so every value is written as a
     * primitive. Both the qualified and unqualified lists use this method.
     */
    fun serializePromotion(promo: Promotion): JsonElement {
        val json = JsonObject()
        // id is written unconditionally; slug, reward, rewardCurrency and errorMessage are written
        // only when non-null.
        json.addProperty("id", promo.id())

        promo.slug()?.let {
            json.addProperty("slug", it)
        }

        // The reward is written as the exact number it holds: 500 as 500, 2.5 as 2.5.
        promo.reward()?.let {
            json.addProperty("reward", it)
        }

        promo.rewardCurrency()?.let {
            json.addProperty("rewardCurrency", it)
        }

        // errorCode is always written, even when it is null, in which case the key holds JsonNull.
        // That lets readers tell a missing code apart from an absent key.
        json.addProperty("errorCode", promo.errorCode())

        promo.errorMessage()?.let {
            json.addProperty("errorMessage", it)
        }
        return json
    }
}
