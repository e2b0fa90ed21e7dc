/*
 * Turns the product intelligence service's answer into one product summary per OCR product. Each
 * result names a search index. The index map handed in by ProductIntelLookup gives every OCR
 * product grouped under that search, and each of them gets its own summary carrying the shared
 * result. Service fields such as brand, category and UPC are combined with each OCR product's own
 * reading, and fuzzy matches from the service override the read SKU and description. When
 * sensitive data filtering is on, a sensitive result yields only a bare product with its line, and
 * the OCR products passed in are also updated in place.
 */
package com.microblink.internal;

import android.util.SparseArray;

import com.microblink.ScanOptions;
import com.microblink.core.FloatType;
import com.microblink.core.Product;
import com.microblink.core.StringType;
import com.microblink.core.Timberland;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.ProductIntelProductMapper;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.ProductIntelLookupResults;
import com.microblink.core.internal.services.ProductIntelProduct;
import com.microblink.core.internal.services.ProductIntelResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProductIntelligenceMapper implements Mapper<List<ProductSummary>, ProductIntelLookupResults> {

    /**
     * The index map must be the one built for the same searches, since result indexes are looked
     * up in it.
     */
    public ProductIntelligenceMapper(/* non-null */final ScanOptions options, final SparseArray<List<OcrProduct>> searchIndexOcrLookupMap) {
        this.searchIndexOcrLookupMap = searchIndexOcrLookupMap;
        this.options = options;
    }

    private final SparseArray<List<OcrProduct>> searchIndexOcrLookupMap;
    private final ScanOptions options;


    @Override
    public String toString() {
        return "ProductIntelligenceMapper{" +
                "ocrProducts=" + searchIndexOcrLookupMap +
                ", options=" + options +
                '}';
    }

    @Override
    public List<ProductSummary> transform(final ProductIntelLookupResults productIntelLookupResults) {
        final List<ProductSummary> productSummaries = new ArrayList<>();

        final List<ProductIntelResult> productIntelResults;

        if (productIntelLookupResults != null) {
            // A null input gives an empty list, but a null data() here would throw outside the
            // per-result try.
            productIntelResults = productIntelLookupResults.data().results();
        } else {
            productIntelResults = null;
        }

        if (!CollectionUtils.isNullOrEmpty(productIntelResults)) {

            // The three mappers are created once per call and reused for every result.
            final Mapper<List<String>, List<String>> infoLinesMapper = new AdditionalLinesMapper();
            final Mapper<List<Product>, List<ProductIntelProduct>> productIntelMapper = new ProductIntelProductMapper();
            final Mapper<Product, OcrProduct> productMapper = new ProductMapper(options);

            for (final ProductIntelResult productIntelResult : productIntelResults) {
                final int productIndex = productIntelResult.productIndex();

                // A result whose productIndex is -10 is logged and skipped, producing no summary.
                if (productIndex == -10) {
                    Timberland.w("Invalid product intel index");
                    continue;
                }

                final List<ProductIntelProduct> productIntelProducts = productIntelResult.possibleMatches();
                final List<Product> possibleMatches;

                // Candidate matches are mapped only when present; otherwise every product of this
                // result gets a null list.
                if (!CollectionUtils.isNullOrEmpty(productIntelProducts)) {
                    possibleMatches = productIntelMapper.transform(productIntelProducts);
                } else {
                    possibleMatches = null;
                }

                final String brand;
                final String category;
                final String sku;
                final double confidence;
                final String blinkReceiptBrand;
                final String blinkReceiptCategory;
                final String fuzzyRsd;
                final String fuzzyRpn;
                final Map<String, String> extendedFields;
                final ProductIntelProduct productIntelProduct;

                productIntelProduct = productIntelResult.product();

                final String imageUrl;
                final String name;
                final String size;
                final String rewardsGroup;
                final String competitorRewardsGroup;

                // Without a matched product every service field is null and confidence is -1,
                // while the OCR values below still fill the product. The fuzzy values are read
                // only in the matched branch, so an unmatched result never overrides the read SKU
                // or description.
                if (productIntelProduct != null) {
                    brand = productIntelProduct.brand();
                    category = productIntelProduct.category();
                    sku = productIntelProduct.upc();
                    imageUrl = productIntelProduct.imageUrl();
                    name = productIntelProduct.productName();
                    size = productIntelProduct.size();
                    rewardsGroup = productIntelProduct.rewardsGroup();
                    competitorRewardsGroup = productIntelProduct.competitorRewardsGroup();
                    confidence = productIntelProduct.probability();
                    blinkReceiptBrand = productIntelProduct.blinkReceiptBrand();
                    blinkReceiptCategory = productIntelProduct.blinkReceiptCategory();
                    fuzzyRsd = productIntelResult.fuzzyRsd();
                    fuzzyRpn = productIntelResult.fuzzyRpn();
                    extendedFields = productIntelProduct.extendedFields();
                } else {
                    blinkReceiptBrand = null;
                    blinkReceiptCategory = null;
                    confidence = -1;

                    fuzzyRsd = null;
                    fuzzyRpn = null;

                    brand = null;
                    category = null;
                    sku = null;
                    imageUrl = null;
                    name = null;
                    size = null;
                    rewardsGroup = null;
                    competitorRewardsGroup = null;

                    extendedFields = null;
                }

                try {
                    // SparseArray.get returns null for an unknown index, and such a result adds
                    // nothing.
                    final List<OcrProduct> ocrProducts = searchIndexOcrLookupMap.get(productIndex);

                    if (!CollectionUtils.isNullOrEmpty(ocrProducts)) {

                        // shared by all ocr products of this search index
                        int line = -1;

                        String rsd = null;
                        float rsdConfidence = 0.0F;

                        String rpn = null;
                        float rpnConfidence = -1.0F;

                        FloatType quantity = null;
                        FloatType price = null;
                        FloatType priceAfterCoupons = null;

                        String unitOfMeasure = null;
                        float unitOfMeasureConfidence = 0.0F;

                        float fullPrice = -1.0F;
                        float totalPrice = -1.0F;

                        String shippingStatus = null;
                        String fuelType = null;
                        boolean voided = false;

                        List<String> infoLines = null;
                        List<Product> subProducts = null;

                        // Each OCR product becomes its own summary, so a search shared by three
                        // lines gives three summaries with the same result.
                        for (final OcrProduct ocrProduct : ocrProducts) {

                            ProductSummary summary = null;
                            Product product = null;

                            StringType rsdString = null;
                            StringType rpnString = null;

                            // A null entry skips this block and is built from the values left by
                            // the previous entry, or from the defaults above if it comes first.
                            if (ocrProduct != null) {

                                // Writes the service's sensitive flag and fuzzy values back onto
                                // the caller's OCR product.
                                ocrProduct.sensitive = productIntelResult.sensitive();
                                ocrProduct.fuzzyRsd = fuzzyRsd;
                                ocrProduct.fuzzyRpn = fuzzyRpn;

                                voided = ocrProduct.voided;
                                fuelType = ocrProduct.fuelType;
                                shippingStatus = ocrProduct.shippingStatus;
                                rpn = ocrProduct.sku;
                                rpnConfidence = ocrProduct.skuConfidence;
                                rsd = ocrProduct.description;
                                rsdConfidence = ocrProduct.descriptionConfidence;

                                quantity = new FloatType(ocrProduct.quantity, ocrProduct.quantityConfidence);
                                price = new FloatType(ocrProduct.price, ocrProduct.priceConfidence);
                                unitOfMeasure = ocrProduct.uom;
                                unitOfMeasureConfidence = ocrProduct.uomConfidence;

                                line = ocrProduct.line;
                                // An invalid price gives the -1 default.
                                if (PricingUtils.valid(ocrProduct.fullPrice)) {
                                    fullPrice = ocrProduct.fullPrice;
                                } else {
                                    fullPrice = -1.0F;
                                }
                                if (PricingUtils.valid(ocrProduct.totalPrice)) {
                                    totalPrice = ocrProduct.totalPrice;
                                } else {
                                    totalPrice = -1.0F;
                                }
                                // Info lines pass through AdditionalLinesMapper before landing on
                                // the product.
                                infoLines = infoLinesMapper.transform(ocrProduct.infoLines);
                                priceAfterCoupons = new FloatType(ocrProduct.priceAfterCoupons, ocrProduct.priceAfterConfidence);

                                // A list is built only when this entry has sub-products.
                                // Otherwise it is null.
                                subProducts = null;
                                if (!CollectionUtils.isNullOrEmpty(ocrProduct.subProducts)) {
                                    subProducts = new ArrayList<>();

                                    for (final OcrProduct subOcrProduct : ocrProduct.subProducts) {
                                        // Sub-products are mapped with ProductMapper alone,
                                        // without any service data, and null mappings are dropped.
                                        final Product subProduct = productMapper.transform(subOcrProduct);

                                        if (subProduct != null) {
                                            subProducts.add(subProduct);
                                        }
                                    }
                                }
                            }

                            final boolean sensitive = productIntelResult.sensitive();

                            final boolean filterSensitiveData;

                            // Filtering needs both the scan option and the service's sensitive
                            // flag; either one alone keeps the full product.
                            filterSensitiveData = options.filterSensitiveData() && sensitive;

                            summary = new ProductSummary()
                                    .ocrProduct(ocrProduct)
                                    .result(productIntelResult);

                            if (filterSensitiveData) {
                                // The filtered product carries only the sensitive marker and the
                                // line number.
                                product = new Product(true, line);
                            } else {
                                // A non-empty fuzzy value replaces the OCR reading and carries no
                                // confidence, e.g. a fuzzy SKU 0123 wins over a read 123.
                                if (!StringUtils.isNullOrEmpty(fuzzyRpn)) {
                                    rpnString = new StringType(fuzzyRpn);
                                } else {
                                    rpnString = new StringType(rpn, rpnConfidence);
                                }

                                if (!StringUtils.isNullOrEmpty(fuzzyRsd)) {
                                    rsdString = new StringType(fuzzyRsd);
                                } else {
                                    rsdString = new StringType(rsd, rsdConfidence);
                                }

                                // totalPrice is wrapped without a confidence, while fullPrice
                                // stays a plain float.
                                product = new Product(
                                        rpnString,
                                        rsdString,
                                        quantity,
                                        price,
                                        new StringType(unitOfMeasure, unitOfMeasureConfidence),
                                        new FloatType(totalPrice),
                                        fullPrice,
                                        line,
                                        name,
                                        brand,
                                        category,
                                        size,
                                        rewardsGroup,
                                        competitorRewardsGroup,
                                        sku,
                                        imageUrl,
                                        infoLines,
                                        priceAfterCoupons,
                                        shippingStatus,
                                        voided,
                                        confidence,
                                        possibleMatches,
                                        subProducts,
                                        sensitive,
                                        blinkReceiptBrand,
                                        blinkReceiptCategory,
                                        extendedFields,
                                        fuelType);
                            }

                            productSummaries.add(summary.product(product));
                        }
                    }
                } catch (Exception e) {
                    // An exception ends only the remaining entries of this result; summaries
                    // already added stay, and the next result is still processed.
                    Timberland.e(e);
                }
            }
        }

        // Order follows the service's results, then the OCR products within each search index.
        return productSummaries;
    }
}
