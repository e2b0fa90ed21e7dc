/*
 * Holds one product line of a receipt as plain fields, many of them nullable, and carries it
 * across Android Parcels. New instances come from Builder, which fills one private Product and
 * hands out that same object from build(). CREATOR rebuilds instances from a Parcel through the
 * private Parcel constructor. builder() makes an independent copy to edit by writing this product
 * to a Parcel and reading it back. corrections() changes the product in place: it first copies the
 * values it replaces into the original* fields and then sets modified. The Parcel constructor and
 * writeToParcel must keep the same field order, because the parcel carries no field names.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * A product line of a scanned receipt.
 */
@Keep
public final class Product implements Parcelable {

    private StringType productNumber;
    private StringType description;
    /**
     * corrections() replaces quantity and totalPrice. It first moves their old values into
     * originalQuantity and originalUnitPrice.
     */
    private FloatType quantity;
    private FloatType unitPrice;
    private StringType unitOfMeasure;
    private FloatType totalPrice;
    /**
     * Unlike most prices here, fullPrice is a plain float. It is 0 rather than null when never
     * set, and it is parcelled with writeFloat.
     */
    private float fullPrice;
    private FloatType priceAfterCoupons;
    /**
     * A plain int, 0 when never set.
     */
    private int line;
    private String productName;
    private String brand;
    private String category;
    private String size;
    private String rewardsGroup;
    private String competitorRewardsGroup;
    private String upc;
    private String imageUrl;
    private String shippingStatus;
    /**
     * Parcelled as a typed list through AdditionalLine.CREATOR, and a null list stays null after a
     * round trip.
     */
    private List<AdditionalLine> additionalLines;
    /**
     * voided, sensitive, added and modified are each parcelled as one byte, 1 for true and 0 for
     * false.
     */
    private boolean voided;
    private float probability;
    private boolean sensitive;
    /**
     * Nested products are parcelled recursively through Product.CREATOR, so each nested product's
     * own nested lists are written as well.
     */
    private List<Product> possibleProducts;
    private List<Product> subProducts;
    private boolean added;
    private String blinkReceiptBrand;
    private String blinkReceiptCategory;
    /**
     * Parcelled with writeValue and readValue, which tag the value's type, so both null and a map
     * survive a round trip.
     */
    private Map<String, String> extendedFields;
    private String fuelType;
    private StringType descriptionPrefix;
    private StringType descriptionPostfix;
    private StringType pricePostFix;
    private StringType skuPrefix;
    private StringType skuPostfix;
    /**
     * Like extendedFields, this goes through writeValue and readValue, and the read result is cast
     * back to a list of string maps.
     */
    private List<Map<String, String>> attributes;
    private String sector;
    private String department;
    private String majorCategory;
    private String subCategory;
    private String itemType;
    /**
     * corrections() fills the original* fields from the values it overwrites. Until then they stay
     * null unless Builder or a parcel sets them.
     */
    private String originalBrand;
    private String originalUpc;
    private String originalProductName;
    private String originalImageUrl;
    private FloatType originalUnitPrice;
    private FloatType originalQuantity;
    /**
     * corrections() sets this to true, and Builder.modified can set it either way.
     */
    private boolean modified;

    /**
     * Only Builder uses this constructor, and every field starts at its Java default: null, 0 or
     * false.
     */
    private Product() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change of order or type on
     * either side shifts every later read and yields wrong values or a failure. Each Parcelable
     * field is read with its class's loader so that its creator can be found.
     */
    private Product(Parcel in) {
        productNumber = in.readParcelable(StringType.class.getClassLoader());
        description = in.readParcelable(StringType.class.getClassLoader());
        quantity = in.readParcelable(FloatType.class.getClassLoader());
        unitPrice = in.readParcelable(FloatType.class.getClassLoader());
        unitOfMeasure = in.readParcelable(StringType.class.getClassLoader());
        totalPrice = in.readParcelable(FloatType.class.getClassLoader());
        fullPrice = in.readFloat();
        priceAfterCoupons = in.readParcelable(FloatType.class.getClassLoader());
        line = in.readInt();
        productName = in.readString();
        brand = in.readString();
        category = in.readString();
        size = in.readString();
        rewardsGroup = in.readString();
        competitorRewardsGroup = in.readString();
        upc = in.readString();
        imageUrl = in.readString();
        shippingStatus = in.readString();
        additionalLines = in.createTypedArrayList(AdditionalLine.CREATOR);
        // A boolean comes back from a byte, with nonzero meaning true, matching the 1 or 0 that
        // writeToParcel writes.
        voided = in.readByte() != 0;
        probability = in.readFloat();
        sensitive = in.readByte() != 0;
        // Nested lists recurse through this same CREATOR, so each element runs this constructor in
        // turn.
        possibleProducts = in.createTypedArrayList(Product.CREATOR);
        subProducts = in.createTypedArrayList(Product.CREATOR);
        added = in.readByte() != 0;
        blinkReceiptBrand = in.readString();
        blinkReceiptCategory = in.readString();
        // The cast is unchecked, because the parcel records that a map was written but not its key
        // and value types.
        extendedFields = (Map<String, String>) in.readValue(Map.class.getClassLoader());
        fuelType = in.readString();
        descriptionPrefix = in.readParcelable(StringType.class.getClassLoader());
        descriptionPostfix = in.readParcelable(StringType.class.getClassLoader());
        pricePostFix = in.readParcelable(StringType.class.getClassLoader());
        skuPrefix = in.readParcelable(StringType.class.getClassLoader());
        skuPostfix = in.readParcelable(StringType.class.getClassLoader());
        attributes = (List<Map<String, String>>) in.readValue(List.class.getClassLoader());
        sector = in.readString();
        department = in.readString();
        majorCategory = in.readString();
        subCategory = in.readString();
        itemType = in.readString();
        originalBrand = in.readString();
        originalUpc = in.readString();
        originalProductName = in.readString();
        originalImageUrl = in.readString();
        originalUnitPrice = in.readParcelable(FloatType.class.getClassLoader());
        originalQuantity = in.readParcelable(FloatType.class.getClassLoader());
        modified = in.readByte() != 0;
    }

    /**
     * Starts an empty product, and every field keeps its default until a setter is called.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A builder that starts from a copy of this product.
     */
    public Builder builder() {
        // The Parcel comes from Android's pool and must be recycled. The finally block does this
        // even if writing or reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            // This round trip writes the product and reads it back as a new Product. The copy's
            // lists and nested objects are therefore fresh ones read from the parcel, and builder
            // edits leave this product unchanged.
            writeToParcel(parcel, 0);
            // Without this rewind, the read would start at the end of the written data.
            parcel.setDataPosition(0);
            Builder builder = new Builder();
            // Replaces the empty product the Builder created with the copy.
            builder.built = new Product(parcel);
            return builder;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Corrects this product as the user states it: the values it had are kept as its original
     * values (sent with the corrections), and it is marked as modified.
     */
    public Product corrections(@Nullable String brand, @Nullable String upc, @Nullable String productName,
                               @Nullable String imageUrl, float price, float quantity) {
        // Old values are saved before they are overwritten, so a second call stores the first
        // correction's values as originals. For example, with brand "A", corrections("B", …)
        // leaves originalBrand "A" and brand "B". A further corrections("C", …) gives
        // originalBrand "B".
        this.originalBrand = this.brand;
        this.originalUpc = this.upc;
        this.originalProductName = this.productName;
        this.originalImageUrl = this.imageUrl;
        // The old total price is kept as originalUnitPrice, and the new price below becomes the
        // total price. unitPrice itself is left as it was.
        this.originalUnitPrice = this.totalPrice;
        this.originalQuantity = this.quantity;
        this.brand = brand;
        this.upc = upc;
        this.productName = productName;
        this.imageUrl = imageUrl;
        // price and quantity are primitives and are always wrapped in new FloatType objects, so
        // totalPrice and quantity are never null after this call.
        this.totalPrice = new FloatType(price);
        this.quantity = new FloatType(quantity);
        this.modified = true;
        // Returns this same product rather than a copy, so every holder of the reference sees the
        // change.
        return this;
    }


    @Nullable
    public StringType productNumber() {
        return productNumber;
    }

    @Nullable
    public StringType description() {
        return description;
    }

    @Nullable
    public FloatType quantity() {
        return quantity;
    }

    @Nullable
    public FloatType unitPrice() {
        return unitPrice;
    }

    @Nullable
    public StringType unitOfMeasure() {
        return unitOfMeasure;
    }

    @Nullable
    public FloatType totalPrice() {
        return totalPrice;
    }

    public float fullPrice() {
        return fullPrice;
    }

    @Nullable
    public FloatType priceAfterCoupons() {
        return priceAfterCoupons;
    }

    public int line() {
        return line;
    }

    @Nullable
    public String productName() {
        return productName;
    }

    @Nullable
    public String brand() {
        return brand;
    }

    @Nullable
    public String category() {
        return category;
    }

    @Nullable
    public String size() {
        return size;
    }

    @Nullable
    public String rewardsGroup() {
        return rewardsGroup;
    }

    @Nullable
    public String competitorRewardsGroup() {
        return competitorRewardsGroup;
    }

    @Nullable
    public String upc() {
        return upc;
    }

    @Nullable
    public String imageUrl() {
        return imageUrl;
    }

    @Nullable
    public String shippingStatus() {
        return shippingStatus;
    }

    /**
     * Returns the stored list itself, so changes made through it change this product.
     */
    @Nullable
    public List<AdditionalLine> additionalLines() {
        return additionalLines;
    }

    public boolean voided() {
        return voided;
    }

    public float probability() {
        return probability;
    }

    public boolean sensitive() {
        return sensitive;
    }

    /**
     * Each possible product is a full Product with its own nested lists.
     */
    @Nullable
    public List<Product> possibleProducts() {
        return possibleProducts;
    }

    @Nullable
    public List<Product> subProducts() {
        return subProducts;
    }

    public boolean added() {
        return added;
    }

    @Nullable
    public String blinkReceiptBrand() {
        return blinkReceiptBrand;
    }

    @Nullable
    public String blinkReceiptCategory() {
        return blinkReceiptCategory;
    }

    /**
     * Returns the stored map itself rather than a copy.
     */
    @Nullable
    public Map<String, String> extendedFields() {
        return extendedFields;
    }

    @Nullable
    public String fuelType() {
        return fuelType;
    }

    @Nullable
    public StringType descriptionPrefix() {
        return descriptionPrefix;
    }

    @Nullable
    public StringType descriptionPostfix() {
        return descriptionPostfix;
    }

    @Nullable
    public StringType pricePostFix() {
        return pricePostFix;
    }

    @Nullable
    public StringType skuPrefix() {
        return skuPrefix;
    }

    @Nullable
    public StringType skuPostfix() {
        return skuPostfix;
    }

    @Nullable
    public List<Map<String, String>> attributes() {
        return attributes;
    }

    @Nullable
    public String sector() {
        return sector;
    }

    @Nullable
    public String department() {
        return department;
    }

    @Nullable
    public String majorCategory() {
        return majorCategory;
    }

    @Nullable
    public String subCategory() {
        return subCategory;
    }

    @Nullable
    public String itemType() {
        return itemType;
    }

    @Nullable
    public String originalBrand() {
        return originalBrand;
    }

    @Nullable
    public String originalUpc() {
        return originalUpc;
    }

    @Nullable
    public String originalProductName() {
        return originalProductName;
    }

    @Nullable
    public String originalImageUrl() {
        return originalImageUrl;
    }

    @Nullable
    public FloatType originalUnitPrice() {
        return originalUnitPrice;
    }

    @Nullable
    public FloatType originalQuantity() {
        return originalQuantity;
    }

    public boolean modified() {
        return modified;
    }

    /**
     * Returns 0, which declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order, and the Parcel constructor reads them back in that
     * order. A new field must be added at the same place in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, or a null marker. A null
        // StringType or FloatType therefore reads back as null.
        dest.writeParcelable(productNumber, flags);
        dest.writeParcelable(description, flags);
        dest.writeParcelable(quantity, flags);
        dest.writeParcelable(unitPrice, flags);
        dest.writeParcelable(unitOfMeasure, flags);
        dest.writeParcelable(totalPrice, flags);
        dest.writeFloat(fullPrice);
        dest.writeParcelable(priceAfterCoupons, flags);
        dest.writeInt(line);
        dest.writeString(productName);
        dest.writeString(brand);
        dest.writeString(category);
        dest.writeString(size);
        dest.writeString(rewardsGroup);
        dest.writeString(competitorRewardsGroup);
        dest.writeString(upc);
        dest.writeString(imageUrl);
        dest.writeString(shippingStatus);
        // writeTypedList writes a count, -1 for a null list, and then each element without its
        // class name. This is why the reader must name AdditionalLine.CREATOR.
        dest.writeTypedList(additionalLines);
        // One byte per boolean, decoded by the reader as nonzero meaning true.
        dest.writeByte((byte) (voided ? 1 : 0));
        dest.writeFloat(probability);
        dest.writeByte((byte) (sensitive ? 1 : 0));
        // Nested products are written through their own writeToParcel, so the parcel grows with
        // every level of nesting.
        dest.writeTypedList(possibleProducts);
        dest.writeTypedList(subProducts);
        dest.writeByte((byte) (added ? 1 : 0));
        dest.writeString(blinkReceiptBrand);
        dest.writeString(blinkReceiptCategory);
        // writeValue tags the type, so a null map or a map of strings can both be written.
        dest.writeValue(extendedFields);
        dest.writeString(fuelType);
        dest.writeParcelable(descriptionPrefix, flags);
        dest.writeParcelable(descriptionPostfix, flags);
        dest.writeParcelable(pricePostFix, flags);
        dest.writeParcelable(skuPrefix, flags);
        dest.writeParcelable(skuPostfix, flags);
        dest.writeValue(attributes);
        dest.writeString(sector);
        dest.writeString(department);
        dest.writeString(majorCategory);
        dest.writeString(subCategory);
        dest.writeString(itemType);
        dest.writeString(originalBrand);
        dest.writeString(originalUpc);
        dest.writeString(originalProductName);
        dest.writeString(originalImageUrl);
        dest.writeParcelable(originalUnitPrice, flags);
        dest.writeParcelable(originalQuantity, flags);
        // The last field, so it must also be the last one the Parcel constructor reads.
        dest.writeByte((byte) (modified ? 1 : 0));
    }

    @Override
    public String toString() {
        // Lists every field, including nested products through their own toString. The output for
        // a product with many possible products or sub-products can get long.
        return "Product{" +
                "productNumber=" + productNumber +
                ", description=" + description +
                ", quantity=" + quantity +
                ", unitPrice=" + unitPrice +
                ", unitOfMeasure=" + unitOfMeasure +
                ", totalPrice=" + totalPrice +
                ", fullPrice=" + fullPrice +
                ", priceAfterCoupons=" + priceAfterCoupons +
                ", line=" + line +
                ", productName=" + productName +
                ", brand=" + brand +
                ", category=" + category +
                ", size=" + size +
                ", rewardsGroup=" + rewardsGroup +
                ", competitorRewardsGroup=" + competitorRewardsGroup +
                ", upc=" + upc +
                ", imageUrl=" + imageUrl +
                ", shippingStatus=" + shippingStatus +
                ", additionalLines=" + additionalLines +
                ", voided=" + voided +
                ", probability=" + probability +
                ", sensitive=" + sensitive +
                ", possibleProducts=" + possibleProducts +
                ", subProducts=" + subProducts +
                ", added=" + added +
                ", blinkReceiptBrand=" + blinkReceiptBrand +
                ", blinkReceiptCategory=" + blinkReceiptCategory +
                ", extendedFields=" + extendedFields +
                ", fuelType=" + fuelType +
                ", descriptionPrefix=" + descriptionPrefix +
                ", descriptionPostfix=" + descriptionPostfix +
                ", pricePostFix=" + pricePostFix +
                ", skuPrefix=" + skuPrefix +
                ", skuPostfix=" + skuPostfix +
                ", attributes=" + attributes +
                ", sector=" + sector +
                ", department=" + department +
                ", majorCategory=" + majorCategory +
                ", subCategory=" + subCategory +
                ", itemType=" + itemType +
                ", originalBrand=" + originalBrand +
                ", originalUpc=" + originalUpc +
                ", originalProductName=" + originalProductName +
                ", originalImageUrl=" + originalImageUrl +
                ", originalUnitPrice=" + originalUnitPrice +
                ", originalQuantity=" + originalQuantity +
                ", modified=" + modified +
                '}';
    }

    /**
     * Android uses this to rebuild products from a Parcel, and the Parcel constructor uses it for
     * the nested product lists.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            // Only allocates the array, and every slot stays null.
            return new Product[size];
        }
    };

    /**
     * Holds a single Product and sets its fields directly. Each setter changes the same object
     * that build() returns.
     */
    public static final class Builder {

        /**
         * Starts empty, and builder() replaces it with a copy of an existing product.
         */
        private Product built = new Product();

        /**
         * Package-private, so code outside this package gets a Builder through newBuilder() or
         * builder().
         */
        Builder() {
        }

        /**
         * Setters store the argument as given, with no null check or copy, and each returns this
         * builder for chaining.
         */
        public Builder productNumber(StringType productNumber) {
            built.productNumber = productNumber;
            return this;
        }

        public Builder description(StringType description) {
            built.description = description;
            return this;
        }

        public Builder quantity(FloatType quantity) {
            built.quantity = quantity;
            return this;
        }

        public Builder unitPrice(FloatType unitPrice) {
            built.unitPrice = unitPrice;
            return this;
        }

        public Builder unitOfMeasure(StringType unitOfMeasure) {
            built.unitOfMeasure = unitOfMeasure;
            return this;
        }

        public Builder totalPrice(FloatType totalPrice) {
            built.totalPrice = totalPrice;
            return this;
        }

        public Builder fullPrice(float fullPrice) {
            built.fullPrice = fullPrice;
            return this;
        }

        public Builder priceAfterCoupons(FloatType priceAfterCoupons) {
            built.priceAfterCoupons = priceAfterCoupons;
            return this;
        }

        public Builder line(int line) {
            built.line = line;
            return this;
        }

        public Builder productName(String productName) {
            built.productName = productName;
            return this;
        }

        public Builder brand(String brand) {
            built.brand = brand;
            return this;
        }

        public Builder category(String category) {
            built.category = category;
            return this;
        }

        public Builder size(String size) {
            built.size = size;
            return this;
        }

        public Builder rewardsGroup(String rewardsGroup) {
            built.rewardsGroup = rewardsGroup;
            return this;
        }

        public Builder competitorRewardsGroup(String competitorRewardsGroup) {
            built.competitorRewardsGroup = competitorRewardsGroup;
            return this;
        }

        public Builder upc(String upc) {
            built.upc = upc;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            built.imageUrl = imageUrl;
            return this;
        }

        public Builder shippingStatus(String shippingStatus) {
            built.shippingStatus = shippingStatus;
            return this;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show in the product.
         */
        public Builder additionalLines(List<AdditionalLine> additionalLines) {
            built.additionalLines = additionalLines;
            return this;
        }

        public Builder voided(boolean voided) {
            built.voided = voided;
            return this;
        }

        public Builder probability(float probability) {
            built.probability = probability;
            return this;
        }

        public Builder sensitive(boolean sensitive) {
            built.sensitive = sensitive;
            return this;
        }

        /**
         * Stores the caller's list, and its products are shared with the caller, not copied.
         */
        public Builder possibleProducts(List<Product> possibleProducts) {
            built.possibleProducts = possibleProducts;
            return this;
        }

        public Builder subProducts(List<Product> subProducts) {
            built.subProducts = subProducts;
            return this;
        }

        public Builder added(boolean added) {
            built.added = added;
            return this;
        }

        public Builder blinkReceiptBrand(String blinkReceiptBrand) {
            built.blinkReceiptBrand = blinkReceiptBrand;
            return this;
        }

        public Builder blinkReceiptCategory(String blinkReceiptCategory) {
            built.blinkReceiptCategory = blinkReceiptCategory;
            return this;
        }

        /**
         * Stores the caller's map itself, which parcelling later writes with writeValue.
         */
        public Builder extendedFields(Map<String, String> extendedFields) {
            built.extendedFields = extendedFields;
            return this;
        }

        public Builder fuelType(String fuelType) {
            built.fuelType = fuelType;
            return this;
        }

        public Builder descriptionPrefix(StringType descriptionPrefix) {
            built.descriptionPrefix = descriptionPrefix;
            return this;
        }

        public Builder descriptionPostfix(StringType descriptionPostfix) {
            built.descriptionPostfix = descriptionPostfix;
            return this;
        }

        public Builder pricePostFix(StringType pricePostFix) {
            built.pricePostFix = pricePostFix;
            return this;
        }

        public Builder skuPrefix(StringType skuPrefix) {
            built.skuPrefix = skuPrefix;
            return this;
        }

        public Builder skuPostfix(StringType skuPostfix) {
            built.skuPostfix = skuPostfix;
            return this;
        }

        /**
         * Stores the caller's list of maps as given.
         */
        public Builder attributes(List<Map<String, String>> attributes) {
            built.attributes = attributes;
            return this;
        }

        public Builder sector(String sector) {
            built.sector = sector;
            return this;
        }

        public Builder department(String department) {
            built.department = department;
            return this;
        }

        public Builder majorCategory(String majorCategory) {
            built.majorCategory = majorCategory;
            return this;
        }

        public Builder subCategory(String subCategory) {
            built.subCategory = subCategory;
            return this;
        }

        public Builder itemType(String itemType) {
            built.itemType = itemType;
            return this;
        }

        public Builder originalBrand(String originalBrand) {
            built.originalBrand = originalBrand;
            return this;
        }

        public Builder originalUpc(String originalUpc) {
            built.originalUpc = originalUpc;
            return this;
        }

        public Builder originalProductName(String originalProductName) {
            built.originalProductName = originalProductName;
            return this;
        }

        public Builder originalImageUrl(String originalImageUrl) {
            built.originalImageUrl = originalImageUrl;
            return this;
        }

        public Builder originalUnitPrice(FloatType originalUnitPrice) {
            built.originalUnitPrice = originalUnitPrice;
            return this;
        }

        public Builder originalQuantity(FloatType originalQuantity) {
            built.originalQuantity = originalQuantity;
            return this;
        }

        /**
         * Lets a builder clear or set the flag that corrections() sets.
         */
        public Builder modified(boolean modified) {
            built.modified = modified;
            return this;
        }

        /**
         * Returns the same instance every time, not a copy. Setter calls after build() still
         * change a product already handed out, and two build() calls give the same object.
         */
        public Product build() {
            return built;
        }
    }
}
