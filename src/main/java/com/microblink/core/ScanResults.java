package com.microblink.core;

import android.os.BaseBundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@Keep
public final class ScanResults implements Parcelable {
    /**
     * Parcelable requires this CREATOR. createFromParcel hands off to the Parcel constructor,
     * which must read in the order writeToParcel writes.
     */
    public static final Parcelable.Creator<ScanResults> CREATOR = new Creator<ScanResults>() {
        @Override
        public ScanResults createFromParcel(Parcel source) {
            return new ScanResults(source);
        }

        @Override
        public ScanResults[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new ScanResults[size];
        }
    };

    /**
     * An original receipt date from one or multiple items from the receipt. The {@code receiptDate} field can be corrected but then
     * the originally scanned date is stored here.
     */
    @Nullable
    private transient StringType _receiptDate;
    /**
     * Not final because correctedReceiptDate replaces it; the replaced value goes to _receiptDate.
     */
    private StringType receiptDate;
    private final StringType receiptTime;
    private final Retailer retailerId;
    /**
     * Not final because add() creates the list on first use when it is null.
     */
    private List<Product> products;
    private final List<Coupon> coupons;
    private final FloatType total;
    private final FloatType subtotal;
    private final FloatType taxes;
    private final StringType storeNumber;
    private final StringType merchantName;
    private final StringType storeAddress;
    private final StringType storeCity;
    private final String blinkReceiptId;
    private final StringType storeState;
    private final StringType storeZip;
    private final StringType storePhone;
    private final StringType cashierId;
    private final StringType transactionId;
    private final StringType registerId;
    private final List<PaymentMethod> paymentMethods;
    private final StringType taxId;
    private final StringType mallName;
    private final float ocrConfidence;
    private final String merchantSource;
    private final boolean foundTopEdge;
    private final boolean foundBottomEdge;
    private final String eReceiptOrderNumber;
    private final List<Shipment> shipments;
    private final StringType last4Digits;
    private final StringType longTransactionId;
    private final boolean subtotalMatches;
    private final String eReceiptRawHtml;
    private final String eReceiptShippingAddress;
    private final String eReceiptEmailProvider;
    private final String eReceiptEmailId;
    private final boolean duplicate;
    private final StringType storeCountry;
    /**
     * Parcelled as epoch milliseconds, with -1 for null.
     */
    private Date receiptDateTime;
    private final List<String> duplicateBlinkReceiptIds;
    @Nullable
    private final StringType merchantMatchGuess;
    private final int productsPendingLookup;
    /**
     * Replaced through qualified(List) without copying. A null list stays null through a parcel.
     */
    @Nullable
    private List<Promotion> qualifiedPromotions;
    @Nullable
    private List<Promotion> unqualifiedPromotions;
    /**
     * Not final because the Parcel constructor assigns it only when the bundle has keys. Otherwise
     * it stays null.
     */
    @Nullable
    private Map<String, String> extendedFields;
    @Nullable
    private final StringType purchaseType;
    private final boolean loyaltyForBanner;
    @Nullable
    private final StringType channel;
    /**
     * The builder never sets this. Only the submissionDate(Date) setter or a parcel does, so a
     * freshly built result has null here.
     */
    private Date submissionDate;
    private final boolean eReceiptAuthenticated;
    @Nullable
    private final String eReceiptFulfilledBy;
    @Nullable
    private final String eReceiptShippingStatus;
    @Nullable
    private final String eReceiptPOSSystem;
    @Nullable
    private final String eReceiptSubMerchant;
    private final boolean fraudulent;
    private final String eReceiptOrderStatus;
    /**
     * Holds nested ScanResults, which are parcelled recursively with the full layout.
     */
    private final List<ScanResults> eReceiptComponentEmails;
    private final boolean eReceipt;
    /**
     * transient keeps qualifiedSurveys out of Java serialization and out of serializers that skip
     * transient fields. writeToParcel still writes it, so it survives parcelling.
     */
    @Nullable
    private final transient List<Survey> qualifiedSurveys;
    @Nullable
    private final String barcode;
    @Nullable
    private final String eReceiptMerchantEmail;
    @Nullable
    private final String eReceiptEmailSubject;
    /**
     * Defaults to 0 when never set, so an unset value and zero shipping cost look the same.
     * cashback uses -1 instead.
     */
    private final float eReceiptShippingCosts;
    @Nullable
    private final String currencyCode;
    @Nullable
    private final String clientMerchantName;
    private final boolean loyaltyProgram;
    /**
     * May be null when built, but is at least an empty list after a parcel round trip.
     */
    @Nullable
    private final List<Integer> merchantSources;
    @Nullable
    private final StringType paymentTerminalId;
    @Nullable
    private final StringType paymentTransactionId;
    /**
     * Same null and empty-value rules on reading as extendedFields.
     */
    @Nullable
    private Map<String, String> eReceiptAdditionalFees;
    private final FloatType tip;
    private final boolean instacartShopper;
    @Nullable
    private final StringType combinedRawText;

    /**
     * Raw basket of the loyalty purchase
     */
    @Nullable
    private final String rawBasket;
    @Nullable
    private final String rawTripHeader;
    @Nullable
    private final String rawTripFooter;
    /**
     * -1 when the builder never set it.
     */
    private final float cashback;
    @Nullable
    private final String memberNumber;


    /**
     * @noinspection unchecked
     */
    public ScanResults(Parcel source) {
        // The reads here must match writeToParcel in the same order, one for one. A Parcel stores
        // no field names, so moving, adding or dropping a read without the matching write shifts
        // every later value, and those values come back wrong or fail to read. New fields go at
        // the end of both methods.
        receiptDate = source.readParcelable(StringType.class.getClassLoader());
        receiptTime = source.readParcelable(StringType.class.getClassLoader());
        retailerId = source.readParcelable(Retailer.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null. That is why products can
        // be null here and add() has to handle it.
        products = source.createTypedArrayList(Product.CREATOR);
        coupons = source.createTypedArrayList(Coupon.CREATOR);
        total = source.readParcelable(FloatType.class.getClassLoader());
        subtotal = source.readParcelable(FloatType.class.getClassLoader());
        taxes = source.readParcelable(FloatType.class.getClassLoader());
        storeNumber = source.readParcelable(StringType.class.getClassLoader());
        merchantName = source.readParcelable(StringType.class.getClassLoader());
        storeAddress = source.readParcelable(StringType.class.getClassLoader());
        storeCity = source.readParcelable(StringType.class.getClassLoader());
        blinkReceiptId = source.readString();
        storeState = source.readParcelable(StringType.class.getClassLoader());
        storeZip = source.readParcelable(StringType.class.getClassLoader());
        storePhone = source.readParcelable(StringType.class.getClassLoader());
        cashierId = source.readParcelable(StringType.class.getClassLoader());
        transactionId = source.readParcelable(StringType.class.getClassLoader());
        registerId = source.readParcelable(StringType.class.getClassLoader());
        paymentMethods = source.createTypedArrayList(PaymentMethod.CREATOR);
        taxId = source.readParcelable(StringType.class.getClassLoader());
        mallName = source.readParcelable(StringType.class.getClassLoader());
        ocrConfidence = source.readFloat();
        merchantSource = source.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads as
        // true.
        foundTopEdge = source.readByte() != 0;
        foundBottomEdge = source.readByte() != 0;
        eReceiptOrderNumber = source.readString();
        shipments = source.createTypedArrayList(Shipment.CREATOR);
        last4Digits = source.readParcelable(StringType.class.getClassLoader());
        longTransactionId = source.readParcelable(StringType.class.getClassLoader());
        subtotalMatches = source.readByte() != 0;
        eReceiptRawHtml = source.readString();
        eReceiptShippingAddress = source.readString();
        eReceiptEmailProvider = source.readString();
        eReceiptEmailId = source.readString();
        duplicate = source.readByte() != 0;
        storeCountry = source.readParcelable(StringType.class.getClassLoader());
        // -1 stands for a null receiptDateTime (see writeToParcel). Any other millisecond value,
        // including 0 for the epoch, comes back as a Date. A Date set one millisecond before the
        // epoch has time -1 and therefore comes back as null.
        long timeInMillis = source.readLong();
        if (timeInMillis != -1) {
            receiptDateTime = new Date(timeInMillis);
        }
        // A list written as null reads back as null.
        duplicateBlinkReceiptIds = source.createStringArrayList();
        merchantMatchGuess = source.readParcelable(StringType.class.getClassLoader());
        productsPendingLookup = source.readInt();

        // Each promotion list stays null when written as null, and is otherwise read with
        // Promotion.CREATOR.
        qualifiedPromotions = source.createTypedArrayList(Promotion.CREATOR);
        unqualifiedPromotions = source.createTypedArrayList(Promotion.CREATOR);

        // extendedFields stays null, not an empty map, when the bundle is absent or has no keys.
        // Entries whose value is null or empty are dropped, so {"a":"1","b":""} reads back as
        // {"a":"1"}. Because values are read with getString, a value that is not a String reads as
        // null and is dropped as well.
        BaseBundle bundle = source.readBundle(ScanResults.class.getClassLoader());
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            if (!CollectionUtils.isNullOrEmpty(keys)) {
                extendedFields = new HashMap<>();
                for (String key : keys) {
                    String value = bundle.getString(key);
                    if (!StringUtils.isNullOrEmpty(value)) {
                        extendedFields.put(key, value);
                    }
                }
            }
        }

        purchaseType = source.readParcelable(StringType.class.getClassLoader());
        loyaltyForBanner = source.readByte() != 0;
        channel = source.readParcelable(StringType.class.getClassLoader());

        // timeInMillis is reused here for submissionDate, with the same -1 meaning null.
        timeInMillis = source.readLong();
        if (timeInMillis != -1) {
            submissionDate = new Date(timeInMillis);
        }

        eReceiptAuthenticated = source.readByte() != 0;
        eReceiptFulfilledBy = source.readString();
        eReceiptShippingStatus = source.readString();
        eReceiptPOSSystem = source.readString();
        eReceiptSubMerchant = source.readString();
        fraudulent = source.readByte() != 0;
        eReceiptOrderStatus = source.readString();
        // Component emails are ScanResults themselves and are read through this class's CREATOR.
        // Each entry therefore carries this whole layout, nested inside the outer one.
        eReceiptComponentEmails = source.createTypedArrayList(ScanResults.CREATOR);
        eReceipt = source.readByte() != 0;

        qualifiedSurveys = source.createTypedArrayList(Survey.CREATOR);
        barcode = source.readString();
        eReceiptMerchantEmail = source.readString();
        eReceiptEmailSubject = source.readString();
        eReceiptShippingCosts = source.readFloat();
        currencyCode = source.readString();
        clientMerchantName = source.readString();
        loyaltyProgram = source.readByte() != 0;

        // After a parcel read this list is never null. A null list passed to writeList is written
        // as a negative count, and readList adds nothing for it. So a null merchantSources on the
        // writing side comes back as an empty list.
        merchantSources = new ArrayList<>();
        source.readList(merchantSources, Integer.class.getClassLoader());

        paymentTerminalId = source.readParcelable(StringType.class.getClassLoader());
        paymentTransactionId = source.readParcelable(StringType.class.getClassLoader());

        // eReceiptAdditionalFees follows the same rules as extendedFields: it stays null when the
        // bundle is absent or empty, and null or empty values are dropped.
        bundle = source.readBundle(ScanResults.class.getClassLoader());
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            if (!CollectionUtils.isNullOrEmpty(keys)) {
                eReceiptAdditionalFees = new HashMap<>();
                for (String key : keys) {
                    String value = bundle.getString(key);
                    if (!StringUtils.isNullOrEmpty(value)) {
                        eReceiptAdditionalFees.put(key, value);
                    }
                }
            }
        }

        tip = source.readParcelable(FloatType.class.getClassLoader());
        instacartShopper = source.readByte() != 0;
        combinedRawText = source.readParcelable(StringType.class.getClassLoader());

        rawBasket = source.readString();
        rawTripHeader = source.readString();
        rawTripFooter = source.readString();

        cashback = source.readFloat();

        memberNumber = source.readString();
    }

    /**
     * Constructs Scan Results {@link Builder}
     *
     * @param builder {@link Builder}
     */
    public ScanResults(Builder builder) {
        this.instacartShopper = builder.instacartShopper;
        this.paymentTerminalId = builder.paymentTerminalId;
        this.merchantSources = builder.merchantSources;
        this.paymentTransactionId = builder.paymentTransactionId;
        this.combinedRawText = builder.combinedRawText;
        this.receiptDate = builder.receiptDate;
        this.receiptTime = builder.receiptTime;
        this.merchantSource = builder.merchantSource;
        this.retailerId = builder.retailerId;
        this.products = builder.products;
        this.coupons = builder.coupons;
        this.total = builder.total;
        this.tip = builder.tip;
        this.subtotal = builder.subtotal;
        this.taxes = builder.taxes;
        this.storeNumber = builder.storeNumber;
        this.merchantName = builder.merchantName;
        this.storeAddress = builder.storeAddress;
        this.storeCity = builder.storeCity;
        this.blinkReceiptId = builder.blinkReceiptId;
        this.storeState = builder.storeState;
        this.storeZip = builder.storeZip;
        this.storePhone = builder.storePhone;
        this.cashierId = builder.cashierId;
        this.transactionId = builder.transactionId;
        this.registerId = builder.registerId;
        this.paymentMethods = builder.paymentMethods;
        this.taxId = builder.taxId;
        this.mallName = builder.mallName;
        this.last4Digits = builder.last4Digits;
        this.ocrConfidence = builder.ocrConfidence;
        this.foundTopEdge = builder.foundTopEdge;
        this.foundBottomEdge = builder.foundBottomEdge;
        this.eReceiptOrderNumber = builder.eReceiptOrderNumber;
        this.eReceiptOrderStatus = builder.eReceiptOrderStatus;
        this.shipments = builder.shipments;
        this.longTransactionId = builder.longTransactionId;
        this.subtotalMatches = builder.subtotalMatches;
        this.eReceiptRawHtml = builder.eReceiptRawHtml;
        this.eReceiptShippingAddress = builder.eReceiptShippingAddress;
        this.eReceiptEmailProvider = builder.eReceiptEmailProvider;
        this.eReceiptEmailId = builder.eReceiptEmailId;
        this.duplicate = builder.duplicate;
        this.fraudulent = builder.fraudulent;
        this.storeCountry = builder.storeCountry;
        this.receiptDateTime = builder.receiptDateTime;
        this.duplicateBlinkReceiptIds = builder.duplicateBlinkReceiptIds;
        this.merchantMatchGuess = builder.merchantMatchGuess;
        this.productsPendingLookup = builder.productsPendingLookup;
        this.qualifiedPromotions = builder.qualifiedPromotions;
        this.unqualifiedPromotions = builder.unqualifiedPromotions;
        this.extendedFields = builder.extendedFields;
        this.eReceiptAdditionalFees = builder.eReceiptAdditionalFees;
        this.purchaseType = builder.purchaseType;
        this.loyaltyForBanner = builder.loyaltyForBanner;
        this.channel = builder.channel;
        this.eReceiptAuthenticated = builder.eReceiptAuthenticated;
        this.eReceiptFulfilledBy = builder.eReceiptFulfilledBy;
        this.eReceiptShippingStatus = builder.eReceiptShippingStatus;
        this.eReceiptPOSSystem = builder.eReceiptPOSSystem;
        this.eReceiptSubMerchant = builder.eReceiptSubMerchant;
        this.eReceiptComponentEmails = builder.eReceiptComponentEmails;
        this.eReceipt = builder.eReceipt;
        this.qualifiedSurveys = builder.qualifiedSurveys;
        this.barcode = builder.barcode;
        this.eReceiptMerchantEmail = builder.eReceiptMerchantEmail;
        this.eReceiptEmailSubject = builder.eReceiptEmailSubject;
        this.eReceiptShippingCosts = builder.eReceiptShippingCosts;
        this.currencyCode = builder.currencyCode;
        this.clientMerchantName = builder.clientMerchantName;
        this.loyaltyProgram = builder.loyaltyProgram;
        this.rawBasket = builder.rawBasket;
        this.rawTripHeader = builder.rawTripHeader;
        this.rawTripFooter = builder.rawTripFooter;
        this.cashback = builder.cashback;
        this.memberNumber = builder.memberNumber;
    }

    /**
     * A list of {@link Promotion} offers that were found to be applied on this scan result. Could be in a form of coupons (touchpoint promotions) or
     * discounts (basket promotions).
     *
     * @return A list of {@link Promotion} that were applied
     */
    @Nullable
    public List<Promotion> qualified() {
        // Returns the stored list itself, so changes made by the caller show up in this result.
        return qualifiedPromotions;
    }

    /**
     * Sets the submission date of a scan result.
     *
     * @param submissionDate date for a receipt that was submitted
     * @return reference to this
     */
    public ScanResults submissionDate(@Nullable Date submissionDate) {
        // One of the mutators on an otherwise built result. Passing null clears the date, and it
        // is then parcelled as -1.
        this.submissionDate = submissionDate;
        return this;
    }

    /**
     * A list of {@link Promotion} offers that were found to be unapplied on this scan result. Could be in a form of coupons (touchpoint promotions) or
     * discounts (basket promotions).
     *
     * @return A list of {@link Promotion} that were not applied
     */
    @Nullable
    public List<Promotion> unqualified() {
        return unqualifiedPromotions;
    }

    /**
     * Sets a list of {@link Promotion}
     *
     * @param qualified A list of {@link Promotion}
     * @return reference to this
     */
    public ScanResults qualified(List<Promotion> qualified) {
        // Replaces the list reference without copying; null is accepted.
        this.qualifiedPromotions = qualified;
        return this;
    }

    /**
     * Returns the submission date of a scan result.
     * <p>
     * This is the date that receipt was submitted.
     *
     * @return Date submitted for a scan result
     */
    @Nullable
    public Date submissionDate() {
        return submissionDate;
    }

    /**
     * Sets a list of {@link Promotion}
     *
     * @param unqualified A list of {@link Promotion}
     * @return reference to this
     */
    public ScanResults unqualified(List<Promotion> unqualified) {
        // Replaces the list reference without copying; null is accepted.
        this.unqualifiedPromotions = unqualified;
        return this;
    }

    /**
     * Constructs builder
     *
     * @return builder
     */
    public static Builder newBuilder() {
        // The new builder starts with retailerId set to Retailer.UNKNOWN and cashback set to -1.
        return new Builder();
    }

    /**
     * Add {@link Product} to scan results
     *
     * @param brand String brand
     * @param upc String upc
     * @param name String name
     * @param imageUrl String image url
     * @param price float price
     * @param quantity float quantity
     * @return reference to this
     */
    public ScanResults add(@Nullable String brand, @Nullable String upc, @Nullable String name, @Nullable String imageUrl, float price, float quantity) {
        // products is null when the builder was given none or the parcel held none, and the list
        // is created here on first use. A list supplied through the builder is appended to in
        // place, so it must accept add(), and the caller holding it sees the new item.
        if (this.products == null) {
            this.products = new ArrayList<>();
        }
        // The price is wrapped through TypeValueUtils.valueOf with 100f, the quantity is wrapped
        // directly in a FloatType, and the product is marked with added(true).
        products.add(
                Product.newBuilder()
                        .brand(brand)
                        .upc(upc)
                        .imageUrl(imageUrl)
                        .productName(name)
                        .totalPrice(TypeValueUtils.valueOf(price, 100f))
                        .quantity(new FloatType(quantity))
                        .added(true)
                        .build()
        );
        return this;
    }

    /**
     * Returns coupon barcode
     *
     * @return coupon barcode
     */
    @Nullable
    public String barcode() {
        return barcode;
    }

    /**
     * Returns the blink receipt ID associated with this receipt, if available.
     *
     * @return blink receipt ID.
     */
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    /**
     * Returns cashback amount
     *
     * @return cashback amount
     */
    public float cashback() {
        return cashback;
    }

    /**
     * Cashier Id is the identifier of the cashier
     *
     * @return Id of the cashier who processed the bill or {@code null} if no such information has been parsed.
     */
    @Nullable
    public StringType cashierId() {
        return cashierId;
    }

    /**
     * Returns the channel of store responsible for this purchase
     *
     * @return channel of store
     */
    @Nullable
    public StringType channel() {
        return channel;
    }

    /**
     * Returns client merchant name
     *
     * @return client merchant name
     */
    @Nullable
    public String clientMerchantName() {
        return clientMerchantName;
    }

    @Nullable
    public StringType combinedRawText() {
        return combinedRawText;
    }

    /**
     * A correction is ignored when it is null or empty, or when it equals the current date's value
     * ignoring case ("jan 5" against "JAN 5"). In those cases both dates stay as they were. Each
     * accepted correction moves the value it replaces into _receiptDate. After two corrections,
     * _receiptDate therefore holds the first correction rather than the date that was scanned.
     */
    public ScanResults correctedReceiptDate(String newDate) {
        if (!StringUtils.isNullOrEmpty(newDate) && !newDate.equalsIgnoreCase(TypeValueUtils.value(receiptDate))) {
            this._receiptDate = this.receiptDate;
            // The new date is wrapped with TypeValueUtils.valueOf using 100f as the second
            // argument, the same call add() uses for product prices.
            this.receiptDate = TypeValueUtils.valueOf(newDate, 100f);
        }
        return this;
    }

    /**
     * A list of coupons associated with this receipt, if found.
     *
     * @return a list of {@link Coupon} objects.
     */
    @Nullable
    public List<Coupon> coupons() {
        return coupons;
    }

    /**
     * Currency code
     *
     * @return currency code
     */
    @Nullable
    public String currencyCode() {
        return currencyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * duplicate receipt or not.
     *
     * @return true if this receipt was a duplicate of an earlier receipt.
     */
    public boolean duplicate() {
        return duplicate;
    }

    /**
     * Returns the blink receipt ID of duplicates associated with this receipt, if available.
     *
     * @return list of blink receipt IDs.
     */
    @Nullable
    public List<String> duplicateBlinkReceiptIds() {
        return duplicateBlinkReceiptIds;
    }

    /**
     * Returns whether receipt was submitted via email
     *
     * @return true if receipt was submitted via email
     */
    public boolean eReceipt() {
        return eReceipt;
    }

    /**
     * Returns a map of additional fees of the scan results.
     *
     * @return a map of additional fees.
     */
    @Nullable
    public Map<String, String> eReceiptAdditionalFees() {
        return eReceiptAdditionalFees;
    }

    public boolean eReceiptAuthenticated() {
        return eReceiptAuthenticated;
    }

    @Nullable
    public List<ScanResults> eReceiptComponentEmails() {
        return eReceiptComponentEmails;
    }

    @Nullable
    public String eReceiptEmailId() {
        return eReceiptEmailId;
    }

    @Nullable
    public String eReceiptEmailProvider() {
        return eReceiptEmailProvider;
    }

    @Nullable
    public String eReceiptEmailSubject() {
        return eReceiptEmailSubject;
    }

    @Nullable
    public String eReceiptFulfilledBy() {
        return eReceiptFulfilledBy;
    }

    @Nullable
    public String eReceiptMerchantEmail() {
        return eReceiptMerchantEmail;
    }

    @Nullable
    public String eReceiptOrderNumber() {
        return eReceiptOrderNumber;
    }

    @Nullable
    public String eReceiptOrderStatus() {
        return eReceiptOrderStatus;
    }

    @Nullable
    public String eReceiptPOSSystem() {
        return eReceiptPOSSystem;
    }

    @Nullable
    public String eReceiptRawHtml() {
        return eReceiptRawHtml;
    }

    @Nullable
    public String eReceiptShippingAddress() {
        return eReceiptShippingAddress;
    }

    /**
     * Returns shipping delivery costs as presented on email
     *
     * @return shipping costs
     */
    public float eReceiptShippingCosts() {
        return eReceiptShippingCosts;
    }

    @Nullable
    public String eReceiptShippingStatus() {
        return eReceiptShippingStatus;
    }

    @Nullable
    public String eReceiptSubMerchant() {
        return eReceiptSubMerchant;
    }

    /**
     * Equality depends only on retailerId and blinkReceiptId. Products, totals and every other
     * field are ignored. retailerId is compared by reference, so two distinct Retailer instances
     * make results unequal even if they would compare equal. Two results with the same retailer
     * and both ids null are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }

        ScanResults other = (ScanResults) obj;
        if (this.retailerId != other.retailerId) {
            return false;
        }
        return Objects.equals(this.blinkReceiptId, other.blinkReceiptId);
    }

    /**
     * Extended fields
     *
     * @return extended fields
     */
    @Nullable
    public Map<String, String> extendedFields() {
        return extendedFields;
    }

    /**
     * found bottom edge of receipt.
     *
     * @return true if the bottom edge was fully detected in the image.
     */
    public boolean foundBottomEdge() {
        return foundBottomEdge;
    }

    /**
     * found top edge of receipt.
     *
     * @return true if the top edge was fully detected in the image.
     */
    public boolean foundTopEdge() {
        return foundTopEdge;
    }

    /**
     * is fraudulent
     *
     * @return true if receipt is marked as fraudulent.
     */
    public boolean fraudulent() {
        return fraudulent;
    }

    /**
     * hashCode uses the same two fields as equals, so equal results hash alike. If both are null
     * the hash is 0. A retailer hash of 7 with a null id gives 31 * 7 + 0 = 217. The mutators
     * (add, qualified, unqualified, submissionDate, correctedReceiptDate) touch neither field, so
     * the hash does not change after construction.
     */
    @Override
    public int hashCode() {
        return 31 * (retailerId != null ? retailerId.hashCode() : 0) + (blinkReceiptId != null ? blinkReceiptId.hashCode() : 0);
    }

    /**
     * scan results was made by instacart shopper.
     *
     * @return true if the instacart shopper made the scan.
     */
    public boolean isInstacartShopper() {
        return instacartShopper;
    }

    /**
     * last four digit credit card number read from credit card.
     *
     * @return last four digit card number or null if couldn't be read.
     */
    @Nullable
    public StringType last4cc() {
        return last4Digits;
    }

    @Nullable
    public StringType longTransactionId() {
        return longTransactionId;
    }

    /**
     * Returns if program is for banner
     *
     * @return true if program is for banner
     */
    public boolean loyaltyForBanner() {
        return loyaltyForBanner;
    }

    /**
     * Returns if scan was loyalty program send
     *
     * @return true if scan was loyalty program send
     */
    public boolean loyaltyProgram() {
        return loyaltyProgram;
    }

    /**
     * Mall name
     *
     * @return mall name
     */
    @Nullable
    public StringType mallName() {
        return mallName;
    }

    /**
     * Returns member number
     *
     * @return member number
     */
    @Nullable
    public String memberNumber() {
        return memberNumber;
    }

    @Nullable
    public StringType merchantMatchGuess() {
        return merchantMatchGuess;
    }

    @Nullable
    public StringType merchantName() {
        return merchantName;
    }

    /**
     * a string indicating the source of the scan.
     *
     * @return the merchant source or {@code null} if not set.
     */
    @Nullable
    public String merchantSource() {
        return merchantSource;
    }

    /**
     * Returns a list of merchant source IDs.
     *
     * @return the merchant source IDs list or {@code null} if not set.
     */
    @Nullable
    public List<Integer> merchantSources() {
        return merchantSources;
    }

    /**
     * ocr confidence.
     *
     * @return a number that indicates the confidence of the OCR.
     */
    public float ocrConfidence() {
        return ocrConfidence;
    }

    /**
     * Holds the original receipt date that was scanned from the receipt (or from one of it's items) when the {@link #receiptDate} is changed
     * through {@link #correctedReceiptDate(String)}.
     *
     * @return scanned original receipt date
     */
    @Nullable
    public StringType originalReceiptDate() {
        // Null until correctedReceiptDate accepts a change, and always null on a copy read from a
        // parcel.
        return _receiptDate;
    }

    /**
     * a list of payment methods like visa.
     *
     * @return a list of payment methods.
     */
    @Nullable
    public List<PaymentMethod> paymentMethods() {
        return paymentMethods;
    }

    /**
     * a terminal ID that processed the transaction.
     *
     * @return terminal ID or null if was not set in scan results.
     */
    @Nullable
    public StringType paymentTerminalId() {
        return paymentTerminalId;
    }

    /**
     * unique transaction ID that is assigned to the purchase by the point-of-sale.
     *
     * @return unique transaction ID or null if was not set in scan results.
     */
    @Nullable
    public StringType paymentTransactionId() {
        return paymentTransactionId;
    }

    /**
     * product line items.
     *
     * @return a list of {@link Product} objects.
     */
    @Nullable
    public List<Product> products() {
        // The same list that add() appends to, not a copy.
        return products;
    }

    /**
     * products pending lookup
     *
     * @return number of products pending lookup
     */
    public int productsPendingLookup() {
        return productsPendingLookup;
    }

    @Nullable
    public StringType purchaseType() {
        return purchaseType;
    }

    @Nullable
    public List<Survey> qualifiedSurveys() {
        return qualifiedSurveys;
    }

    /**
     * Returns raw basket (purchase) of the loyalty program scans
     *
     * @return raw basket
     */
    @Nullable
    public String rawBasket() {
        return rawBasket;
    }

    /**
     * Returns raw trip footer (purchase) of the loyalty program scans
     *
     * @return raw trip footer
     */
    @Nullable
    public String rawTripFooter() {
        return rawTripFooter;
    }

    /**
     * Returns raw trip header (purchase) of the loyalty program scans
     *
     * @return raw trip header
     */
    @Nullable
    public String rawTripHeader() {
        return rawTripHeader;
    }

    /**
     * date when the receipt transaction took place in the store.
     *
     * @return receipt date
     */
    @Nullable
    public StringType receiptDate() {
        return receiptDate;
    }

    @Nullable
    public Date receiptDateTime() {
        return receiptDateTime;
    }

    /**
     * time of the receipt transaction.
     *
     * @return receipt time string.
     */
    @Nullable
    public StringType receiptTime() {
        return receiptTime;
    }

    /**
     * a register id is the identifier of the point of sale from which the receipt was printed.
     *
     * @return a register id or {@code null} if no such information has been parsed.
     */
    @Nullable
    public StringType registerId() {
        return registerId;
    }

    /**
     * Returns ID of retailer that transaction took place in
     *
     * @return ID of retailer
     */
    public Retailer retailerId() {
        // Defaults to Retailer.UNKNOWN through the builder and is compared by reference in equals.
        return retailerId;
    }

    /**
     * Returns shipments found on scanned eReceipt
     *
     * @return shipments
     */
    @Nullable
    public List<Shipment> shipments() {
        return shipments;
    }

    @Nullable
    public StringType storeAddress() {
        return storeAddress;
    }

    @Nullable
    public StringType storeCity() {
        return storeCity;
    }

    @Nullable
    public StringType storeCountry() {
        return storeCountry;
    }

    /**
     * Store number.
     *
     * @return Store number or {@code null} if no such information has been parsed.
     */
    @Nullable
    public StringType storeNumber() {
        return storeNumber;
    }

    /**
     * Returns store phone
     *
     * @return store phone number as found on receipt
     */
    @Nullable
    public StringType storePhone() {
        return storePhone;
    }

    @Nullable
    public StringType storeState() {
        return storeState;
    }

    @Nullable
    public StringType storeZip() {
        return storeZip;
    }

    /**
     * subtotal as parsed. See subtotalMatches.
     *
     * @return value of subtotal.
     */
    @Nullable
    public FloatType subtotal() {
        return subtotal;
    }

    public boolean subtotalMatches() {
        return subtotalMatches;
    }

    /**
     * Tax Identification Number
     *
     * @return Tax Id or {@code null} if no such information has been parsed.
     */
    @Nullable
    public StringType taxId() {
        return taxId;
    }

    /**
     * taxes as parsed.
     *
     * @return Total tax amount.
     */
    @Nullable
    public FloatType taxes() {
        return taxes;
    }

    /**
     * tips amount.
     *
     * @return tip amount, {@code null} if not set.
     */
    @Nullable
    public FloatType tip() {
        return tip;
    }

    /**
     * Every field is listed here by hand, including _receiptDate, which is not parcelled. A new
     * field has to be added here on its own.
     */
    @Override
    public String toString() {
        return "ScanResults{" +
                "receiptDate=" + receiptDate +
                ", receiptTime=" + receiptTime +
                ", retailerId=" + retailerId +
                ", products=" + products +
                ", coupons=" + coupons +
                ", total=" + total +
                ", tip=" + tip +
                ", subtotal=" + subtotal +
                ", taxes=" + taxes +
                ", storeNumber=" + storeNumber +
                ", merchantName=" + merchantName +
                ", storeAddress=" + storeAddress +
                ", storeCity=" + storeCity +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                ", storeState=" + storeState +
                ", storeZip=" + storeZip +
                ", storeCountry=" + storeCountry +
                ", storePhone=" + storePhone +
                ", cashierId=" + cashierId +
                ", transactionId=" + transactionId +
                ", registerId=" + registerId +
                ", paymentMethods=" + paymentMethods +
                ", taxId=" + taxId +
                ", mallName=" + mallName +
                ", last4Digits=" + last4Digits +
                ", ocrConfidence=" + ocrConfidence +
                ", merchantSource='" + merchantSource + '\'' +
                ", foundTopEdge=" + foundTopEdge +
                ", foundBottomEdge=" + foundBottomEdge +
                ", eReceiptOrderNumber='" + eReceiptOrderNumber + '\'' +
                ", eReceiptOrderStatus='" + eReceiptOrderStatus + '\'' +
                ", eReceiptRawHtml='" + eReceiptRawHtml + '\'' +
                ", eReceiptShippingAddress='" + eReceiptShippingAddress + '\'' +
                ", shipments=" + shipments +
                ", longTransactionId=" + longTransactionId +
                ", subtotalMatches=" + subtotalMatches +
                ", eReceiptEmailProvider='" + eReceiptEmailProvider + '\'' +
                ", eReceiptEmailId='" + eReceiptEmailId + '\'' +
                ", eReceiptAuthenticated=" + eReceiptAuthenticated +
                ", instacartShopper=" + instacartShopper +
                ", eReceipt=" + eReceipt +
                ", eReceiptComponentEmails=" + eReceiptComponentEmails +
                ", duplicate=" + duplicate +
                ", fraudulent=" + fraudulent +
                ", receiptDateTime=" + receiptDateTime +
                ", duplicateBlinkReceiptIds=" + duplicateBlinkReceiptIds +
                ", merchantMatchGuess=" + merchantMatchGuess +
                ", productsPendingLookup=" + productsPendingLookup +
                ", qualifiedPromotions=" + qualifiedPromotions +
                ", unqualifiedPromotions=" + unqualifiedPromotions +
                ", extendedFields=" + extendedFields +
                ", eReceiptAdditionalFees=" + eReceiptAdditionalFees +
                ", purchaseType=" + purchaseType +
                ", loyaltyForBanner=" + loyaltyForBanner +
                ", channel=" + channel +
                ", submissionDate=" + submissionDate +
                ", eReceiptFulfilledBy='" + eReceiptFulfilledBy + '\'' +
                ", eReceiptShippingStatus='" + eReceiptShippingStatus + '\'' +
                ", eReceiptPOSSystem='" + eReceiptPOSSystem + '\'' +
                ", eReceiptSubMerchant='" + eReceiptSubMerchant + '\'' +
                ", _receiptDate=" + _receiptDate +
                ", qualifiedSurveys=" + qualifiedSurveys +
                ", barcode='" + barcode + '\'' +
                ", eReceiptMerchantEmail='" + eReceiptMerchantEmail + '\'' +
                ", eReceiptEmailSubject='" + eReceiptEmailSubject + '\'' +
                ", eReceiptShippingCosts=" + eReceiptShippingCosts +
                ", currencyCode='" + currencyCode + '\'' +
                ", clientMerchantName='" + clientMerchantName + '\'' +
                ", loyaltyProgram=" + loyaltyProgram +
                ", merchantSources=" + merchantSources +
                ", paymentTerminalId=" + paymentTerminalId +
                ", paymentTransactionId=" + paymentTransactionId +
                ", combinedRawText=" + combinedRawText +
                ", rawBasket='" + rawBasket + '\'' +
                ", rawTripHeader='" + rawTripHeader + '\'' +
                ", rawTripFooter='" + rawTripFooter + '\'' +
                ", cashback='" + cashback + '\'' +
                ", memberNumber='" + memberNumber + '\'' +
                '}';
    }

    /**
     * total as parsed.
     *
     * @return Total amount paid.
     */
    @Nullable
    public FloatType total() {
        return total;
    }

    /**
     * Transaction ID is the identifier of the register transaction associated with the receipt
     *
     * @return Transaction ID or {@code null} if no such information has been parsed.
     */
    @Nullable
    public StringType transactionId() {
        return transactionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor reads back, so any change here needs the
        // same change there at the same position. _receiptDate is never written, so
        // originalReceiptDate() returns null on any copy made through a parcel, even after a
        // correction.
        dest.writeParcelable(this.receiptDate, flags);
        dest.writeParcelable(this.receiptTime, flags);
        dest.writeParcelable(this.retailerId, flags);
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.coupons);
        dest.writeParcelable(this.total, flags);
        dest.writeParcelable(this.subtotal, flags);
        dest.writeParcelable(this.taxes, flags);
        dest.writeParcelable(this.storeNumber, flags);
        dest.writeParcelable(this.merchantName, flags);
        dest.writeParcelable(this.storeAddress, flags);
        dest.writeParcelable(this.storeCity, flags);
        dest.writeString(this.blinkReceiptId);
        dest.writeParcelable(this.storeState, flags);
        dest.writeParcelable(this.storeZip, flags);
        dest.writeParcelable(this.storePhone, flags);
        dest.writeParcelable(this.cashierId, flags);
        dest.writeParcelable(this.transactionId, flags);
        dest.writeParcelable(this.registerId, flags);
        dest.writeTypedList(this.paymentMethods);
        dest.writeParcelable(this.taxId, flags);
        dest.writeParcelable(this.mallName, flags);
        dest.writeFloat(this.ocrConfidence);
        dest.writeString(this.merchantSource);
        // Booleans are written as 1 or 0 in a single byte, matching the != 0 read.
        dest.writeByte((byte) (foundTopEdge ? 1 : 0));
        dest.writeByte((byte) (foundBottomEdge ? 1 : 0));
        dest.writeString(this.eReceiptOrderNumber);
        dest.writeTypedList(this.shipments);
        dest.writeParcelable(this.last4Digits, flags);
        dest.writeParcelable(this.longTransactionId, flags);
        dest.writeByte((byte) (subtotalMatches ? 1 : 0));
        dest.writeString(this.eReceiptRawHtml);
        dest.writeString(this.eReceiptShippingAddress);
        dest.writeString(this.eReceiptEmailProvider);
        dest.writeString(this.eReceiptEmailId);
        dest.writeByte((byte) (duplicate ? 1 : 0));
        dest.writeParcelable(this.storeCountry, flags);
        // A null receiptDateTime is written as -1, which the reader turns back into null.
        dest.writeLong(receiptDateTime != null ? receiptDateTime.getTime() : -1);
        dest.writeStringList(this.duplicateBlinkReceiptIds);
        dest.writeParcelable(merchantMatchGuess, flags);
        dest.writeInt(this.productsPendingLookup);
        dest.writeTypedList(this.qualifiedPromotions);
        dest.writeTypedList(this.unqualifiedPromotions);
        // extendedFields travels as a Bundle. On reading, null or empty values are dropped and an
        // empty or absent map comes back null, so the map after a round trip can differ from this
        // one.
        dest.writeBundle(CollectionUtils.bundle(this.extendedFields));
        dest.writeParcelable(this.purchaseType, flags);
        dest.writeByte((byte) (loyaltyForBanner ? 1 : 0));
        dest.writeParcelable(this.channel, flags);
        // A null submissionDate is written as -1, matching the reader's check.
        dest.writeLong(submissionDate != null ? submissionDate.getTime() : -1);
        dest.writeByte((byte) (eReceiptAuthenticated ? 1 : 0));
        dest.writeString(this.eReceiptFulfilledBy);
        dest.writeString(this.eReceiptShippingStatus);
        dest.writeString(this.eReceiptPOSSystem);
        dest.writeString(this.eReceiptSubMerchant);
        dest.writeByte((byte) (fraudulent ? 1 : 0));
        dest.writeString(this.eReceiptOrderStatus);
        // Nested component emails are written through their own writeToParcel, so each entry
        // repeats the full layout.
        dest.writeTypedList(this.eReceiptComponentEmails);
        dest.writeByte((byte) (eReceipt ? 1 : 0));
        // qualifiedSurveys is written even though the field is transient; transient has no effect
        // on Parcel.
        dest.writeTypedList(qualifiedSurveys);
        dest.writeString(barcode);
        dest.writeString(eReceiptMerchantEmail);
        dest.writeString(eReceiptEmailSubject);
        dest.writeFloat(eReceiptShippingCosts);
        dest.writeString(currencyCode);
        dest.writeString(clientMerchantName);
        dest.writeByte((byte) (loyaltyProgram ? 1 : 0));
        // A null merchantSources written here reads back as an empty list.
        dest.writeList(merchantSources);
        dest.writeParcelable(paymentTerminalId, flags);
        dest.writeParcelable(paymentTransactionId, flags);
        // Read back with the same rules as extendedFields.
        dest.writeBundle(CollectionUtils.bundle(eReceiptAdditionalFees));
        dest.writeParcelable(tip, flags);
        dest.writeByte((byte) (instacartShopper ? 1 : 0));
        dest.writeParcelable(combinedRawText, flags);
        dest.writeString(this.rawBasket);
        dest.writeString(this.rawTripHeader);
        dest.writeString(this.rawTripFooter);
        // cashback is written as a float, so the -1 builder default comes through unchanged.
        dest.writeFloat(this.cashback);
        dest.writeString(this.memberNumber);
    }

    /**
     * ScanResults {@link Builder}
     * Used to construct new instance of results
     */
    public static final class Builder {
        /**
         * retailerId starts as Retailer.UNKNOWN, so a built result has a non-null retailer unless
         * retailerId(null) is passed.
         */
        public Retailer retailerId = Retailer.UNKNOWN;
        public List<Product> products;
        public List<Coupon> coupons;
        public FloatType total;
        public FloatType tip;
        public FloatType subtotal;
        public FloatType taxes;
        @Nullable
        public StringType combinedRawText;
        public StringType storeNumber;
        public StringType merchantName;
        public StringType storeAddress;
        public StringType storeCity;
        public String blinkReceiptId;
        public StringType storeState;
        public StringType storeZip;
        public StringType storePhone;
        public StringType cashierId;
        public StringType transactionId;
        public StringType registerId;
        public List<PaymentMethod> paymentMethods;
        public StringType taxId;
        public StringType mallName;
        public StringType last4Digits;
        public float ocrConfidence;
        public String merchantSource;
        public StringType receiptDate;
        public StringType receiptTime;
        public StringType storeCountry;
        public boolean foundBottomEdge;
        public boolean foundTopEdge;
        public String eReceiptOrderNumber;
        public String eReceiptOrderStatus;
        public String eReceiptRawHtml;
        public String eReceiptEmailProvider;
        public String eReceiptShippingAddress;
        public String eReceiptEmailId;
        public List<Shipment> shipments;
        public StringType longTransactionId;
        public boolean subtotalMatches;
        public boolean duplicate;
        @Nullable
        public StringType paymentTerminalId, paymentTransactionId;
        public boolean fraudulent;
        public Date receiptDateTime;
        public List<String> duplicateBlinkReceiptIds;
        @Nullable
        public StringType merchantMatchGuess;
        public int productsPendingLookup;
        public List<Promotion> qualifiedPromotions;
        public List<Promotion> unqualifiedPromotions;
        @Nullable
        public Map<String, String> extendedFields;
        @Nullable
        public Map<String, String> eReceiptAdditionalFees;
        @Nullable
        public StringType purchaseType;
        public boolean loyaltyForBanner;
        @Nullable
        public StringType channel;
        public boolean eReceiptAuthenticated;
        @Nullable
        public String eReceiptFulfilledBy;
        @Nullable
        public String eReceiptShippingStatus;
        @Nullable
        public String eReceiptPOSSystem;
        @Nullable
        public String eReceiptSubMerchant;
        @Nullable
        public List<ScanResults> eReceiptComponentEmails;
        public boolean eReceipt;
        @Nullable
        public List<Survey> qualifiedSurveys;
        @Nullable
        public String barcode, eReceiptMerchantEmail, eReceiptEmailSubject, currencyCode, clientMerchantName;
        public float eReceiptShippingCosts;
        public boolean loyaltyProgram;
        @Nullable
        public List<Integer> merchantSources;
        public boolean instacartShopper;
        @Nullable
        public String rawBasket, rawTripHeader, rawTripFooter;
        /**
         * cashback starts at -1, unlike the other numeric fields, which start at 0. Results built
         * without cashback(...) therefore report -1, and that value also survives a parcel round
         * trip.
         */
        public float cashback = -1;
        @Nullable
        public String memberNumber;

        /**
         * Sets the bar code number in this receipt's coupon
         *
         * @param barCode barcode number
         * @return reference to this builder
         */
        public Builder barcode(@Nullable String barCode) {
            this.barcode = barCode;
            return this;
        }

        /**
         * Sets the blink receipt ID associated with this receipt, if available.
         *
         * @param blinkReceiptId blink receipt ID.
         * @return reference to this builder
         */
        public Builder blinkReceiptId(@Nullable String blinkReceiptId) {
            this.blinkReceiptId = blinkReceiptId;
            return this;
        }

        /**
         * Returns the immutable {@link ScanResults}
         *
         * @return scan results
         */
        public ScanResults build() {
            // Each call makes a new ScanResults that shares this builder's lists, maps and dates.
            return new ScanResults(this);
        }

        /**
         * Sets cashback
         *
         * @param cashback cashback amount
         * @return reference to this
         */
        public Builder cashback(float cashback) {
            this.cashback = cashback;
            return this;
        }

        /**
         * Sets cashierId of the receipt.
         *
         * @param cashierId cashier Id
         * @return reference to this builder
         */
        public Builder cashierId(@Nullable StringType cashierId) {
            this.cashierId = cashierId;
            return this;
        }

        /**
         * Sets channel for offer
         *
         * @param channel channel for offer
         * @return reference to this
         */
        public Builder channel(@Nullable StringType channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Sets client merchant name
         *
         * @param clientMerchantName merchant name
         * @return reference to this
         */
        public Builder clientMerchantName(@Nullable String clientMerchantName) {
            this.clientMerchantName = clientMerchantName;
            return this;
        }

        /**
         * Sets all {@link StringType} objects found on the receipt
         *
         * @param combinedRawText {@link StringType} objects found on the receipt
         * @return reference to this
         */
        public Builder combinedRawText(@Nullable StringType combinedRawText) {
            this.combinedRawText = combinedRawText;
            return this;
        }

        /**
         * Set the coupon associated with this receipt, if found.
         *
         * @param coupons list of coupons that matches this receipt
         * @return reference to this builder
         */
        public Builder coupons(@Nullable List<Coupon> coupons) {
            this.coupons = coupons;
            return this;
        }

        /**
         * Sets currency code
         *
         * @param currencyCode currency code
         * @return reference to this
         */
        public Builder currencyCode(@Nullable String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * Set true if receipt was a duplicate of an earlier receipt, false otherwise
         *
         * @param duplicate true if receipt was a duplicate
         * @return reference to this builder
         */
        public Builder duplicate(boolean duplicate) {
            this.duplicate = duplicate;
            return this;
        }

        /**
         * Sets the blink receipt ID of duplicates associated with this receipt, if available.
         *
         * @param blinkReceiptIds blink receipt ID of duplicates.
         * @return reference to this builder
         */
        public Builder duplicateBlinkReceiptIds(@Nullable List<String> blinkReceiptIds) {
            this.duplicateBlinkReceiptIds = blinkReceiptIds;
            return this;
        }

        /**
         * Sets the receipt was submitted via email
         *
         * @param eReceipt if was submitted via email
         * @return reference to this
         */
        public Builder eReceipt(boolean eReceipt) {
            this.eReceipt = eReceipt;
            return this;
        }

        /**
         * Sets additional fees of the receipt
         *
         * @param eReceiptAdditionalFees map of additional fees and amount that scans can have.
         * @return reference to this
         */
        public Builder eReceiptAdditionalFees(@Nullable Map<String, String> eReceiptAdditionalFees) {
            this.eReceiptAdditionalFees = eReceiptAdditionalFees;
            return this;
        }

        /**
         * Sets authenticated eReceipt or not
         *
         * @param eReceiptAuthenticated true if eReceipt was authenticated
         * @return reference to this
         */
        public Builder eReceiptAuthenticated(boolean eReceiptAuthenticated) {
            this.eReceiptAuthenticated = eReceiptAuthenticated;
            return this;
        }

        /**
         * Sets component emails for a eReceipt order
         *
         * @param eReceiptComponentEmails a list of {@link ScanResults}
         * @return reference to this
         */
        public Builder eReceiptComponentEmails(@Nullable List<ScanResults> eReceiptComponentEmails) {
            this.eReceiptComponentEmails = eReceiptComponentEmails;
            return this;
        }

        /**
         * Sets identifier of the receipt email
         *
         * @param eReceiptEmailId identifier
         * @return reference to this
         */
        public Builder eReceiptEmailId(@Nullable String eReceiptEmailId) {
            this.eReceiptEmailId = eReceiptEmailId;
            return this;
        }

        /**
         * Sets the provider of the email from which eReceipt was pulled from
         *
         * @param eReceiptEmailProvider email provider
         * @return reference to this builder
         */
        public Builder eReceiptEmailProvider(@Nullable String eReceiptEmailProvider) {
            this.eReceiptEmailProvider = eReceiptEmailProvider;
            return this;
        }

        /**
         * Sets the subject of the receipt email
         *
         * @param eReceiptEmailSubject email subject
         * @return reference to this builder
         */
        public Builder eReceiptEmailSubject(@Nullable String eReceiptEmailSubject) {
            this.eReceiptEmailSubject = eReceiptEmailSubject;
            return this;
        }

        /**
         * Sets who fulfills this receipt order
         *
         * @param eReceiptFulfilledBy who fulfills receipt order
         * @return reference to this builder
         */
        public Builder eReceiptFulfilledBy(@Nullable String eReceiptFulfilledBy) {
            this.eReceiptFulfilledBy = eReceiptFulfilledBy;
            return this;
        }

        /**
         * Sets the merchant email of the parsed eReceipt.
         *
         * @param storeEmail store email
         * @return reference to this builder
         */
        public Builder eReceiptMerchantEmail(@Nullable String storeEmail) {
            this.eReceiptMerchantEmail = storeEmail;
            return this;
        }

        /**
         * Sets the order number of the eReceipt parsed
         *
         * @param eReceiptOrderNumber order number
         * @return reference to this builder
         */
        public Builder eReceiptOrderNumber(@Nullable String eReceiptOrderNumber) {
            this.eReceiptOrderNumber = eReceiptOrderNumber;
            return this;
        }

        /**
         * Sets the order status of the eReceipt parsed
         *
         * @param eReceiptOrderStatus order status
         * @return reference to this builder
         */
        public Builder eReceiptOrderStatus(@Nullable String eReceiptOrderStatus) {
            this.eReceiptOrderStatus = eReceiptOrderStatus;
            return this;
        }

        /**
         * Sets the POS system identifier parsed from eReceipt email
         *
         * @param POSSystem POS system identifier
         * @return reference to this
         */
        public Builder eReceiptPOSSystem(@Nullable String POSSystem) {
            this.eReceiptPOSSystem = POSSystem;
            return this;
        }

        /**
         * Sets raw html of email from which eReceipt was parsed
         *
         * @param eReceiptRawHtml email html text
         * @return reference to this builder
         */
        public Builder eReceiptRawHtml(@Nullable String eReceiptRawHtml) {
            this.eReceiptRawHtml = eReceiptRawHtml;
            return this;
        }

        /**
         * Sets the shipping address for the receipt order
         *
         * @param eReceiptShippingAddress shipping address
         * @return reference to this builder
         */
        public Builder eReceiptShippingAddress(@Nullable String eReceiptShippingAddress) {
            this.eReceiptShippingAddress = eReceiptShippingAddress;
            return this;
        }

        /**
         * Sets shipping delivery cost as parsed from email
         *
         * @param eReceiptShippingCosts shipping delivery cost
         * @return reference to this
         */
        public Builder eReceiptShippingCosts(float eReceiptShippingCosts) {
            this.eReceiptShippingCosts = eReceiptShippingCosts;
            return this;
        }

        /**
         * Sets the shipping status of the {@link #eReceiptFulfilledBy}
         *
         * @param eReceiptShippingStatus shipping status
         * @return reference to this builder
         */
        public Builder eReceiptShippingStatus(@Nullable String eReceiptShippingStatus) {
            this.eReceiptShippingStatus = eReceiptShippingStatus;
            return this;
        }

        /**
         * Sets the sub-merchant identifier parsed from eReceipt email
         *
         * @param sudMerchant sub-merchant identifier
         * @return reference to this
         */
        public Builder eReceiptSubMerchant(@Nullable String sudMerchant) {
            this.eReceiptSubMerchant = sudMerchant;
            return this;
        }

        /**
         * Extended fields
         *
         * @param extendedFields extended fields
         * @return reference to this
         */
        public Builder extendedFields(@Nullable Map<String, String> extendedFields) {
            this.extendedFields = extendedFields;
            return this;
        }

        /**
         * Set true if the bottom edge was fully detected in the image.
         *
         * @param foundBottomEdge true if the bottom edge was fully detected in the image.
         * @return reference to this builder
         */
        public Builder foundBottomEdge(boolean foundBottomEdge) {
            this.foundBottomEdge = foundBottomEdge;
            return this;
        }

        /**
         * Set true if the top edge was fully detected in the image.
         *
         * @param foundTopEdge true if the top edge was fully detected in the image.
         * @return reference to this builder
         */
        public Builder foundTopEdge(boolean foundTopEdge) {
            this.foundTopEdge = foundTopEdge;
            return this;
        }

        /**
         * Set to true if receipt is fraudulent.
         *
         * @param fraudulent true if receipt is fraudulent.
         * @return reference to this builder
         */
        public Builder fraudulent(boolean fraudulent) {
            this.fraudulent = fraudulent;
            return this;
        }

        /**
         * Set to true if receipt was made by instacart shopper.
         *
         * @param instacartShopper true if receipt was made by instacart shopper
         * @return reference to this builder
         */
        public Builder instacartShopper(boolean instacartShopper) {
            this.instacartShopper = instacartShopper;
            return this;
        }

        /**
         * Sets the last four digit credit card number read, if found.
         *
         * @param last4cc Last four credit card number read, of {@code null} if it couldn't be read.
         * @return reference to this builder
         */
        public Builder last4Digits(@Nullable StringType last4cc) {
            this.last4Digits = last4cc;
            return this;
        }

        /**
         * Sets the long transaction identifier
         *
         * @param longTransactionId long transaction identifier
         * @return reference to this builder
         */
        public Builder longTransactionId(@Nullable StringType longTransactionId) {
            this.longTransactionId = longTransactionId;
            return this;
        }

        /**
         * Sets if program was for banner
         *
         * @param loyaltyForBanner if program was for banner
         * @return reference to this
         */
        public Builder loyaltyForBanner(boolean loyaltyForBanner) {
            this.loyaltyForBanner = loyaltyForBanner;
            return this;
        }

        /**
         * Sets is loyalty program scans
         *
         * @param isLoyaltyProgram is loyalty program scans
         * @return reference to this builder
         */
        public Builder loyaltyProgram(boolean isLoyaltyProgram) {
            this.loyaltyProgram = isLoyaltyProgram;
            return this;
        }

        /**
         * Sets mall name.
         *
         * @param mallName mall name
         * @return reference to this builder
         */
        public Builder mallName(@Nullable StringType mallName) {
            this.mallName = mallName;
            return this;
        }

        /**
         * Sets member number
         *
         * @param memberNumber found on receipt
         * @return reference to this builder
         */
        public Builder memberNumber(@Nullable String memberNumber) {
            this.memberNumber = memberNumber;
            return this;
        }

        /**
         * Sets merchant match guess
         *
         * @param merchantMatchGuess merchant match guess
         * @return reference to this builder
         */
        public Builder merchantMatchGuess(@Nullable StringType merchantMatchGuess) {
            this.merchantMatchGuess = merchantMatchGuess;
            return this;
        }

        /**
         * Sets the store name
         *
         * @param merchantName store name
         * @return reference to this builder
         */
        public Builder merchantName(@Nullable StringType merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        /**
         * Sets a string indicating the source of the scan.
         *
         * @param merchantSource the source of the receipt scan
         * @return reference to this builder
         */
        public Builder merchantSource(@Nullable String merchantSource) {
            this.merchantSource = merchantSource;
            return this;
        }

        /**
         * Sets list of merchant source
         *
         * @param merchantSources merchant sources
         * @return reference to this
         */
        public Builder merchantSources(@Nullable List<Integer> merchantSources) {
            this.merchantSources = merchantSources;
            return this;
        }

        /**
         * Set a number that indicates the confidence of the OCR.
         *
         * @param ocrConfidence mean confidence for ocr
         * @return reference to this builder
         */
        public Builder ocrConfidence(float ocrConfidence) {
            this.ocrConfidence = ocrConfidence;
            return this;
        }

        /**
         * Sets a list of payment methods like visa.
         *
         * @param paymentMethods list of payment methods of the receipt.
         * @return reference to this builder
         */
        public Builder paymentMethods(@Nullable List<PaymentMethod> paymentMethods) {
            this.paymentMethods = paymentMethods;
            return this;
        }

        /**
         * Sets a terminal ID that processed the transaction.
         *
         * @param paymentTerminalId terminal ID
         * @return reference to this builder
         */
        public Builder paymentTerminalId(@Nullable StringType paymentTerminalId) {
            this.paymentTerminalId = paymentTerminalId;
            return this;
        }

        /**
         * Sets unique transaction ID that is assigned to the purchase by the point-of-sale.
         *
         * @param paymentTransactionId unique transaction ID
         * @return reference to this builder
         */
        public Builder paymentTransactionId(@Nullable StringType paymentTransactionId) {
            this.paymentTransactionId = paymentTransactionId;
            return this;
        }

        /**
         * all line items for this receipt.
         *
         * @param products list of line items of this receipt.
         * @return reference to this builder
         */
        public Builder products(@Nullable List<Product> products) {
            this.products = products;
            return this;
        }

        /**
         * Sets products pending lookup
         *
         * @param productsPendingLookup number of products pending lookup
         * @return reference to this
         */
        public Builder productsPendingLookup(int productsPendingLookup) {
            this.productsPendingLookup = productsPendingLookup;
            return this;
        }

        /**
         * Sets purchase type
         *
         * @param purchaseType purchase type
         * @return reference to this
         */
        public Builder purchaseType(@Nullable StringType purchaseType) {
            this.purchaseType = purchaseType;
            return this;
        }

        /**
         * Sets list of qualified promotions
         *
         * @param qualifiedPromotions a list of {@link Promotion}
         * @return reference to this
         */
        public Builder qualifiedPromotions(@Nullable List<Promotion> qualifiedPromotions) {
            this.qualifiedPromotions = qualifiedPromotions;
            return this;
        }

        /**
         * Sets qualified surveys on the receipt
         *
         * @param qualifiedSurveys qualified surveys
         * @return reference to this
         */
        public Builder qualifiedSurveys(@Nullable List<Survey> qualifiedSurveys) {
            this.qualifiedSurveys = qualifiedSurveys;
            return this;
        }

        /**
         * Sets raw basket of loyalty scan results
         *
         * @param rawBasket loyalty scan results raw basket
         * @return reference to this
         */
        public Builder rawBasket(@Nullable String rawBasket) {
            this.rawBasket = rawBasket;
            return this;
        }

        /**
         * Sets raw trip footer
         *
         * @param rawTripFooter raw trip footer
         * @return reference to this
         */
        public Builder rawTripFooter(@Nullable String rawTripFooter) {
            this.rawTripFooter = rawTripFooter;
            return this;
        }

        /**
         * Sets raw trip header
         *
         * @param rawTripHeader raw trip header
         * @return reference to this
         */
        public Builder rawTripHeader(@Nullable String rawTripHeader) {
            this.rawTripHeader = rawTripHeader;
            return this;
        }

        /**
         * date when the receipt transaction took place in the store.
         *
         * @param receiptDate receipt date.
         * @return reference to this builder
         */
        public Builder receiptDate(@Nullable StringType receiptDate) {
            this.receiptDate = receiptDate;
            return this;
        }

        /**
         * Sets the {@link Date} of receipt transaction
         *
         * @param receiptDateTime date of receipt transaction
         * @return reference to this
         */
        public Builder receiptDateTime(@Nullable Date receiptDateTime) {
            this.receiptDateTime = receiptDateTime;
            return this;
        }

        /**
         * time of the receipt transaction.
         *
         * @param receiptTime receipt time.
         * @return reference to this builder
         */
        public Builder receiptTime(@Nullable StringType receiptTime) {
            this.receiptTime = receiptTime;
            return this;
        }

        /**
         * a register id is the identifier of the point of sale from which the receipt was printed.
         *
         * @param registerId the register id or {@code null} if no such information is found.
         * @return reference to this builder
         */
        public Builder registerId(@Nullable StringType registerId) {
            this.registerId = registerId;
            return this;
        }

        /**
         * Retailer ID
         *
         * @param retailer retailer id
         * @return reference to this
         */
        public Builder retailerId(Retailer retailer) {
            // Passing null makes equals compare a null retailer and gives it a hash contribution
            // of 0.
            this.retailerId = retailer;
            return this;
        }

        /**
         * Sets a list of {@link Shipment} shipment details of eReceipt
         *
         * @param shipments shipment details
         * @return reference to this
         */
        public Builder shipments(@Nullable List<Shipment> shipments) {
            this.shipments = shipments;
            return this;
        }

        /**
         * Sets the store address.
         *
         * @param storeAddress store address
         * @return reference to this builder
         */
        public Builder storeAddress(@Nullable StringType storeAddress) {
            this.storeAddress = storeAddress;
            return this;
        }

        /**
         * Sets the storeCity as parsed from the store
         *
         * @param storeCity store city
         * @return reference to this builder
         */
        public Builder storeCity(@Nullable StringType storeCity) {
            this.storeCity = storeCity;
            return this;
        }

        /**
         * Sets store country
         *
         * @param storeCountry store country
         * @return reference to this builder
         */
        public Builder storeCountry(@Nullable StringType storeCountry) {
            this.storeCountry = storeCountry;
            return this;
        }

        /**
         * Sets the store number.
         *
         * @param storeNumber store number
         * @return reference to this builder
         */
        public Builder storeNumber(@Nullable StringType storeNumber) {
            this.storeNumber = storeNumber;
            return this;
        }

        /**
         * Sets store phone
         *
         * @param storePhone store phone number
         * @return reference to this builder
         */
        public Builder storePhone(@Nullable StringType storePhone) {
            this.storePhone = storePhone;
            return this;
        }

        /**
         * Sets store state
         *
         * @param storeState store state
         * @return reference to this builder
         */
        public Builder storeState(@Nullable StringType storeState) {
            this.storeState = storeState;
            return this;
        }

        /**
         * Sets store Zip Code
         *
         * @param storeZip store ZipCode
         * @return reference to this builder
         */
        public Builder storeZip(@Nullable StringType storeZip) {
            this.storeZip = storeZip;
            return this;
        }

        /**
         * Sets subtotal as parsed on the receipt.
         *
         * @param subTotal subtotal as parsed from the receipt.
         * @return reference to this builder
         */
        public Builder subTotal(@Nullable FloatType subTotal) {
            // Sets the field subtotal, read through subtotal(), even though this setter is named
            // subTotal.
            this.subtotal = subTotal;
            return this;
        }

        /**
         * Sets if subtotal matches or not
         *
         * @param subtotalMatches true if the subtotal found in the receipt matches
         * @return reference to this builder
         */
        public Builder subtotalMatches(boolean subtotalMatches) {
            this.subtotalMatches = subtotalMatches;
            return this;
        }

        /**
         * Tax Identification number
         *
         * @param taxId tax Id
         * @return reference to this builder
         */
        public Builder taxId(@Nullable StringType taxId) {
            this.taxId = taxId;
            return this;
        }

        /**
         * Sets all taxes as parsed from the receipt.
         *
         * @param taxes total taxes of the receipt.
         * @return reference to this builder
         */
        public Builder taxes(@Nullable FloatType taxes) {
            this.taxes = taxes;
            return this;
        }

        /**
         * Sets the tip amount.
         *
         * @param tip tip amount
         * @return reference to this builder
         */
        public Builder tip(@Nullable FloatType tip) {
            this.tip = tip;
            return this;
        }

        /**
         * Lists the builder's fields by hand; a new builder field has to be added here separately.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "retailerId=" + retailerId +
                    ", products=" + products +
                    ", coupons=" + coupons +
                    ", total=" + total +
                    ", tip=" + tip +
                    ", subtotal=" + subtotal +
                    ", taxes=" + taxes +
                    ", combinedRawText=" + combinedRawText +
                    ", storeNumber=" + storeNumber +
                    ", merchantName=" + merchantName +
                    ", storeAddress=" + storeAddress +
                    ", storeCity=" + storeCity +
                    ", blinkReceiptId='" + blinkReceiptId + '\'' +
                    ", storeState=" + storeState +
                    ", storeZip=" + storeZip +
                    ", storePhone=" + storePhone +
                    ", cashierId=" + cashierId +
                    ", transactionId=" + transactionId +
                    ", registerId=" + registerId +
                    ", paymentMethods=" + paymentMethods +
                    ", taxId=" + taxId +
                    ", mallName=" + mallName +
                    ", last4Digits=" + last4Digits +
                    ", ocrConfidence=" + ocrConfidence +
                    ", merchantSource='" + merchantSource + '\'' +
                    ", receiptDate=" + receiptDate +
                    ", receiptTime=" + receiptTime +
                    ", storeCountry=" + storeCountry +
                    ", foundBottomEdge=" + foundBottomEdge +
                    ", foundTopEdge=" + foundTopEdge +
                    ", eReceiptOrderNumber='" + eReceiptOrderNumber + '\'' +
                    ", eReceiptOrderStatus='" + eReceiptOrderStatus + '\'' +
                    ", eReceiptRawHtml='" + eReceiptRawHtml + '\'' +
                    ", eReceiptEmailProvider='" + eReceiptEmailProvider + '\'' +
                    ", eReceiptShippingAddress='" + eReceiptShippingAddress + '\'' +
                    ", eReceiptEmailId='" + eReceiptEmailId + '\'' +
                    ", shipments=" + shipments +
                    ", longTransactionId=" + longTransactionId +
                    ", subtotalMatches=" + subtotalMatches +
                    ", duplicate=" + duplicate +
                    ", paymentTerminalId=" + paymentTerminalId +
                    ", paymentTransactionId=" + paymentTransactionId +
                    ", fraudulent=" + fraudulent +
                    ", receiptDateTime=" + receiptDateTime +
                    ", duplicateBlinkReceiptIds=" + duplicateBlinkReceiptIds +
                    ", merchantMatchGuess=" + merchantMatchGuess +
                    ", productsPendingLookup=" + productsPendingLookup +
                    ", qualifiedPromotions=" + qualifiedPromotions +
                    ", unqualifiedPromotions=" + unqualifiedPromotions +
                    ", extendedFields=" + extendedFields +
                    ", eReceiptAdditionalFees=" + eReceiptAdditionalFees +
                    ", purchaseType=" + purchaseType +
                    ", loyaltyForBanner=" + loyaltyForBanner +
                    ", channel=" + channel +
                    ", eReceiptAuthenticated=" + eReceiptAuthenticated +
                    ", eReceiptFulfilledBy='" + eReceiptFulfilledBy + '\'' +
                    ", eReceiptShippingStatus='" + eReceiptShippingStatus + '\'' +
                    ", eReceiptPOSSystem='" + eReceiptPOSSystem + '\'' +
                    ", eReceiptSubMerchant='" + eReceiptSubMerchant + '\'' +
                    ", eReceiptComponentEmails=" + eReceiptComponentEmails +
                    ", eReceipt=" + eReceipt +
                    ", qualifiedSurveys=" + qualifiedSurveys +
                    ", barcode='" + barcode + '\'' +
                    ", eReceiptMerchantEmail='" + eReceiptMerchantEmail + '\'' +
                    ", eReceiptEmailSubject='" + eReceiptEmailSubject + '\'' +
                    ", eReceiptShippingCosts=" + eReceiptShippingCosts +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", clientMerchantName='" + clientMerchantName + '\'' +
                    ", loyaltyProgram=" + loyaltyProgram +
                    ", merchantSources=" + merchantSources +
                    ", instacartShopper=" + instacartShopper +
                    ", rawBasket='" + rawBasket + '\'' +
                    ", rawTripHeader='" + rawTripHeader + '\'' +
                    ", rawTripFooter='" + rawTripFooter + '\'' +
                    ", cashback='" + cashback + '\'' +
                    ", memberNumber='" + memberNumber + '\'' +
                    '}';
        }

        /**
         * Sets total as parsed on the receipt.
         *
         * @param total total as parsed from the receipt.
         * @return reference to this builder
         */
        public Builder total(@Nullable FloatType total) {
            this.total = total;
            return this;
        }

        /**
         * Sets a transaction ID is the identifier of the register transaction associated with the receipt.
         *
         * @param transactionId the transaction ID or {@code null} if no such information has been parsed.
         * @return reference to this builder
         */
        public Builder transactionId(@Nullable StringType transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        /**
         * Sets list of unqualified promotions
         *
         * @param unqualifiedPromotions a list of {@link Promotion}
         * @return reference to this
         */
        public Builder unQualifiedPromotions(@Nullable List<Promotion> unqualifiedPromotions) {
            // Sets unqualifiedPromotions, which the result exposes as unqualified().
            this.unqualifiedPromotions = unqualifiedPromotions;
            return this;
        }

    }
}
