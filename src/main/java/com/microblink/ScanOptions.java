package com.microblink;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.microblink.core.Product;
import com.microblink.internal.country.Country;

import java.util.List;

/**
 * Class contains a set of options for scanning operation.
 *
 * <p>
 * Use the {@link ScanOptions#newBuilder()} to create a new instance of this class.
 * </p>
 */
@SuppressWarnings("unused")
public final class ScanOptions implements Parcelable {

    /**
     * Rebuilds instances through the parcel constructor, so the field order in ScanOptions(Parcel)
     * and writeToParcel must stay identical for a round trip to work.
     */
    public final static Creator<ScanOptions> CREATOR = new Creator<ScanOptions>() {
        @Override
        public ScanOptions createFromParcel(Parcel in) {
            return new ScanOptions(in);
        }

        @Override
        public ScanOptions[] newArray(int size) {
            return new ScanOptions[size];
        }
    };

    /**
     * Null unless the builder set it. It is parceled as a typed list of Product.
     */
    private final List<Product> searchTargets;

    /**
     * Not final because countryCode() replaces a null or empty value with the United States code
     * the first time it is read.
     */
    private String countryCode;

    private final MerchantConfiguration merchantConfiguration;

    /**
     * Not final because frameCharacteristics() fills in default characteristics when the builder
     * left this null.
     */
    private FrameCharacteristics frameCharacteristics;

    /**
     * Non-null by default from the builder. It is null only if the caller passed null, and then
     * detectEdges() is always false.
     */
    private final EdgeDetectionConfiguration edgeDetectionConfiguration;

    private final boolean logoDetection;

    private final boolean detectDuplicates;

    private final boolean returnVoidedProducts;

    private final boolean validatePromotions;

    private final List<Slug> promotionSlugs;

    private final boolean sensitive;

    private final boolean returnSubProducts;

    /**
     * Fields are assigned by reference and lists are not copied, so later changes to a list handed
     * to the builder are visible here too.
     */
    private ScanOptions(Builder builder) {
        this.searchTargets = builder.searchTargets;
        this.countryCode = builder.countryCode;
        this.merchantConfiguration = builder.merchantConfiguration;
        this.frameCharacteristics = builder.frameCharacteristics;
        this.edgeDetectionConfiguration = builder.edgeDetectionConfiguration;
        this.logoDetection = builder.logoDetection;
        this.detectDuplicates = builder.detectDuplicates;
        this.returnVoidedProducts = builder.returnVoidedProducts;
        this.returnSubProducts = builder.returnSubProducts;
        this.validatePromotions = builder.validatePromotions;
        this.promotionSlugs = builder.promotionSlugs;
        this.sensitive = builder.sensitive;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field on only
     * one side shifts and misreads every later value. Each boolean is one byte, and any nonzero
     * byte reads as true.
     */
    public ScanOptions(Parcel in) {
        this.searchTargets = in.createTypedArrayList(Product.CREATOR);
        this.countryCode = in.readString();
        this.merchantConfiguration = in.readParcelable(MerchantConfiguration.class.getClassLoader());
        this.frameCharacteristics = in.readParcelable(FrameCharacteristics.class.getClassLoader());
        this.edgeDetectionConfiguration = in.readParcelable(EdgeDetectionConfiguration.class.getClassLoader());
        this.logoDetection = in.readByte() != 0;
        this.detectDuplicates = in.readByte() != 0;
        this.returnVoidedProducts = in.readByte() != 0;
        this.validatePromotions = in.readByte() != 0;
        this.promotionSlugs = in.createTypedArrayList(Slug.CREATOR);
        this.sensitive = in.readByte() != 0;
        this.returnSubProducts = in.readByte() != 0;
    }

    /**
     * A new builder for constructing {@link ScanOptions}.
     *
     * @return builder of scan options.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns the country code used for the recognition.
     *
     * @return country code.
     */
    public String countryCode() {
        // A null or empty code falls back to the United States ISO code and is stored. Later
        // reads, writeToParcel and toString then carry the fallback instead of the original value.
        if (countryCode == null || countryCode.isEmpty()) {
            countryCode = Country.UNITED_STATES.isoCode();
        }

        return countryCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Returns true to detect duplicates.
     *
     * @return true to detect duplicates.
     */
    public boolean detectDuplicates() {
        return detectDuplicates;
    }

    /**
     * Returns true to detect edges.
     *
     * @return true to detect edges.
     */
    public boolean detectEdges() {
        // Both conditions must hold. Edges are never detected without on-device OCR, even when a
        // configuration is set.
        return BlinkReceiptSdk.onDeviceOcr() && edgeDetectionConfiguration() != null;
    }

    /**
     * Returns true to detect logo.
     *
     * @return true to detect logo.
     */
    public boolean detectLogo() {
        // The logo flag alone is not enough; it only takes effect together with on-device OCR.
        return BlinkReceiptSdk.onDeviceOcr() && logoDetection;
    }

    /**
     * Returns the edge detection configuration.
     *
     * @return edge detection configuration or null.
     */
    @Nullable
    public EdgeDetectionConfiguration edgeDetectionConfiguration() {
        // Null only when the builder was explicitly given null.
        return edgeDetectionConfiguration;
    }

    /**
     * Returns true to store picture on external storage.
     *
     * @return true to store picture on external storage.
     */
    public boolean externalStorage() {
        // Goes through frameCharacteristics() so that missing characteristics fall back to
        // defaults instead of failing on null.
        return frameCharacteristics().externalStorage();
    }

    /**
     * Returns true to filter sensitive data.
     *
     * @return true to filter sensitive data.
     */
    public boolean filterSensitiveData() {
        return sensitive;
    }

    /**
     * Returns the frame characteristics.
     *
     * @return frame characteristics.
     */
    public FrameCharacteristics frameCharacteristics() {
        // Builds default characteristics once and keeps them, so this getter never returns null.
        // Until it is first called, writeToParcel and toString still see null.
        if (frameCharacteristics == null) {
            frameCharacteristics = FrameCharacteristics.newBuilder().build();
        }

        return frameCharacteristics;
    }

    /**
     * Returns the merchant configuration.
     *
     * @return merchant configuration or null.
     */
    @Nullable
    public MerchantConfiguration merchantConfiguration() {
        return merchantConfiguration;
    }

    /**
     * Returns the promotion slugs.
     *
     * @return promotion slugs or null.
     */
    @Nullable
    public List<Slug> promotionSlugs() {
        return promotionSlugs;
    }

    /**
     * Returns true to return sub products.
     *
     * @return true to return sub products.
     */
    public boolean returnSubProducts() {
        return returnSubProducts;
    }

    /**
     * Returns true to return voided products.
     *
     * @return true to return voided products.
     */
    public boolean returnVoidedProducts() {
        return returnVoidedProducts;
    }

    /**
     * Returns the search targets.
     *
     * @return search targets or null.
     */
    @Nullable
    public List<Product> searchTargets() {
        // Null unless search targets were set on the builder.
        return searchTargets;
    }

    /**
     * Returns true to store frames.
     *
     * @return true to store frames.
     */
    public boolean storeFrames() {
        // Uses the same default fallback as externalStorage().
        return frameCharacteristics().storeFrames();
    }

    @Override
    public String toString() {
        return "ScanOptions{" +
                ", searchTargets=" + searchTargets +
                ", countryCode='" + countryCode + '\'' +
                ", merchantConfiguration=" + merchantConfiguration +
                ", frameCharacteristics=" + frameCharacteristics +
                ", edgeDetectionConfiguration=" + edgeDetectionConfiguration +
                ", logoDetection=" + logoDetection +
                ", detectDuplicates=" + detectDuplicates +
                ", returnVoidedProducts=" + returnVoidedProducts +
                ", returnSubProducts=" + returnSubProducts +
                ", validatePromotions=" + validatePromotions +
                ", sensitive=" + sensitive +
                ", promotionSlugs=" + promotionSlugs +
                '}';
    }

    /**
     * Returns true to validate promotions.
     *
     * @return true to validate promotions.
     */
    public boolean validatePromotions() {
        return validatePromotions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format and must match ScanOptions(Parcel) field for field.
        // Booleans are written as a single byte, 1 or 0.
        dest.writeTypedList(searchTargets);
        dest.writeString(countryCode);
        dest.writeParcelable(merchantConfiguration, flags);
        dest.writeParcelable(frameCharacteristics, flags);
        dest.writeParcelable(edgeDetectionConfiguration, flags);
        dest.writeByte((byte) (logoDetection ? 1 : 0));
        dest.writeByte((byte) (detectDuplicates ? 1 : 0));
        dest.writeByte((byte) (returnVoidedProducts ? 1 : 0));
        dest.writeByte((byte) (validatePromotions ? 1 : 0));
        dest.writeTypedList(promotionSlugs);
        dest.writeByte((byte) (sensitive ? 1 : 0));
        dest.writeByte((byte) (returnSubProducts ? 1 : 0));
    }

    /**
     * Builder for the {@link ScanOptions}.
     */
    public final static class Builder {

        private List<Product> searchTargets;

        /**
         * Null or empty becomes the United States code once ScanOptions.countryCode() is read.
         */
        private String countryCode;

        private boolean logoDetection;

        /**
         * Edge detection and merchant configuration start from their own builder defaults. A built
         * ScanOptions therefore has both non-null unless the caller sets null.
         */
        private EdgeDetectionConfiguration edgeDetectionConfiguration = EdgeDetectionConfiguration.newBuilder().build();

        private MerchantConfiguration merchantConfiguration = MerchantConfiguration.newBuilder().build();

        /**
         * Left null here; ScanOptions supplies default characteristics lazily when they are read.
         */
        private FrameCharacteristics frameCharacteristics;

        private boolean detectDuplicates;

        private boolean returnVoidedProducts;

        private boolean returnSubProducts;

        private boolean validatePromotions;

        private List<Slug> promotionSlugs;

        private boolean sensitive;

        /**
         * Builds a new scan options.
         *
         * @return new scan options.
         */
        public ScanOptions build() {
            // Nothing is validated. Every field, including null lists, is passed on as it is.
            return new ScanOptions(this);
        }

        /**
         * Sets the country code used for the recognition.
         *
         * @param countryCode country code.
         * @return this builder.
         */
        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * Sets true to detect duplicates.
         *
         * @param detect true to detect duplicates.
         * @return this builder.
         */
        public Builder detectDuplicates(boolean detect) {
            this.detectDuplicates = detect;
            return this;
        }

        /**
         * Sets the edge detection configuration.
         *
         * @param edgeDetectionConfiguration edge detection configuration.
         * @return this builder.
         */
        public Builder edgeDetectionConfiguration(EdgeDetectionConfiguration edgeDetectionConfiguration) {
            // Passing null turns edge detection off, because detectEdges() requires a non-null
            // configuration.
            this.edgeDetectionConfiguration = edgeDetectionConfiguration;
            return this;
        }

        /**
         * Sets true to filter sensitive data.
         *
         * @param sensitive true to filter sensitive data.
         * @return this builder.
         */
        public Builder filterSensitiveData(boolean sensitive) {
            this.sensitive = sensitive;
            return this;
        }

        /**
         * Sets the frame characteristics.
         *
         * @param frameCharacteristics frame characteristics.
         * @return this builder.
         */
        public Builder frameCharacteristics(FrameCharacteristics frameCharacteristics) {
            this.frameCharacteristics = frameCharacteristics;
            return this;
        }

        /**
         * Sets true to detect logo.
         *
         * @param detect true to detect logo.
         * @return this builder.
         */
        public Builder logoDetection(boolean detect) {
            this.logoDetection = detect;
            return this;
        }

        /**
         * Sets the merchant configuration.
         *
         * @param merchantConfiguration merchant configuration.
         * @return this builder.
         */
        public Builder merchantConfiguration(MerchantConfiguration merchantConfiguration) {
            this.merchantConfiguration = merchantConfiguration;
            return this;
        }

        /**
         * Sets the promotion slugs.
         *
         * @param promotionSlugs promotion slugs.
         * @return this builder.
         */
        public Builder promotionSlugs(List<Slug> promotionSlugs) {
            this.promotionSlugs = promotionSlugs;
            return this;
        }

        /**
         * Sets true to return sub products.
         *
         * @param returnSubProducts true to return sub products.
         * @return this builder.
         */
        public Builder returnSubProducts(boolean returnSubProducts) {
            this.returnSubProducts = returnSubProducts;
            return this;
        }

        /**
         * Sets true to return voided products.
         *
         * @param voided true to return voided products.
         * @return this builder.
         */
        public Builder returnVoidedProducts(boolean voided) {
            this.returnVoidedProducts = voided;
            return this;
        }

        /**
         * Sets the search targets.
         *
         * @param targets search targets.
         * @return this builder.
         */
        public Builder searchTargets(List<Product> targets) {
            this.searchTargets = targets;
            return this;
        }

        @Override
        public String toString() {
            return "Builder{" +
                    ", searchTargets=" + searchTargets +
                    ", countryCode='" + countryCode + '\'' +
                    ", logoDetection=" + logoDetection +
                    ", edgeDetectionConfiguration=" + edgeDetectionConfiguration +
                    ", merchantConfiguration=" + merchantConfiguration +
                    ", frameCharacteristics=" + frameCharacteristics +
                    ", detectDuplicates=" + detectDuplicates +
                    ", returnVoidedProducts=" + returnVoidedProducts +
                    ", returnSubProducts=" + returnSubProducts +
                    ", validatePromotions=" + validatePromotions +
                    ", promotionSlugs=" + promotionSlugs +
                    ", sensitive=" + sensitive +
                    '}';
        }

        /**
         * Sets true to validate promotions.
         *
         * @param validate true to validate promotions.
         * @return this builder.
         */
        public Builder validatePromotions(boolean validate) {
            this.validatePromotions = validate;
            return this;
        }
    }
}
