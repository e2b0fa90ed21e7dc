/*
 * Converts a server Receipt into WebScanResults. It reformats the receipt's date and time strings,
 * hands products and qualified promotions to their own mappers, and copies the remaining fields
 * into a ScanResults builder. Scalar fields are wrapped with confidence 100, and empty or missing
 * strings become null fields instead of empty values. The submission date given to the constructor
 * is stamped on every result this instance produces, both on the ScanResults and on the wrapper,
 * so one mapper serves one submission time.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.PaymentMethod;
import com.microblink.core.Product;
import com.microblink.core.Promotion;
import com.microblink.core.Retailer;
import com.microblink.core.ScanResults;
import com.microblink.core.StringType;
import com.microblink.core.internal.services.Receipt;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Class used for transformation of services {@link Receipt} to {@link WebScanResults}.
 */

public final class WebScanResultsMapper implements Mapper<WebScanResults, Receipt> {
    /**
     * Shared by every transform call; it is set once and must be non-null.
     */
    public final Date submissionDate;

    public WebScanResultsMapper(final Date submissionDate) {
        this.submissionDate = Objects.requireNonNull(submissionDate);
    }

    @Override
    @Nullable
    public WebScanResults transform(Receipt receipt) {
        // A missing receipt, or one without a blinkReceiptId, gives null rather than a partial
        // result.
        if (receipt == null) {
            return null;
        }

        String blinkReceiptId = receipt.blinkReceiptId();

        if (StringUtils.isNullOrEmpty(blinkReceiptId)) {
            return null;
        }

        String date = receipt.date();
        String time = receipt.time();
        String formattedDate = null;
        String formattedTime = null;

        // Date from backend starts with "yyyy-MM-dd" before the "T".
        // Desired format: "MM/dd/yyyy".
        if (!StringUtils.isNullOrEmpty(date)) {
            // Only the part before the first T is used, then split on hyphens. A value of the form
            // YYYY-MM-DDThh:mm:ss gives YYYY, MM and DD and formats as MM/DD/YYYY; a date with no
            // T is used whole.
            final String[] tmp = date.split("T");
            final String[] dateParts = tmp != null
                    ? tmp[0].split("-")
                    : null;

            // Anything other than exactly three hyphen parts leaves formattedDate null, which
            // later leaves receiptDate null too.
            if (dateParts != null && dateParts.length == 3) {
                // The digits in %1s, %2s and %3s are minimum widths, not argument positions.
                // Arguments fill in order, and a two-digit month, two-digit day and four-digit
                // year pass through without padding.
                formattedDate = String.format(Locale.US, "%1s/%2s/%3s", dateParts[1], dateParts[2], dateParts[0]);
            }
        }

        // Time from backend carries "HH:mm:ss" after the "T".
        // Desired format: "HH:mm".
        if (!StringUtils.isNullOrEmpty(time)) {
            // Time must hold exactly one T with hh:mm:ss after it. A bare hh:mm:ss has no T,
            // splits into one part, and leaves formattedTime null.
            final String[] tmp = time.split("T");

            if (tmp != null && tmp.length == 2) {
                final String[] timeParts = tmp[1].split(":");
                // Three colon parts are required and the seconds are dropped, so a value ending in
                // Thh:mm:ss.SSS becomes hh:mm.
                if (timeParts != null && timeParts.length == 3) {
                    formattedTime = String.format(Locale.US, "%1s:%2s", timeParts[0], timeParts[1]);
                }
            }
        }

        // Both mappers return null for missing or empty lists, so products and promotions may be
        // null on the built result.
        List<Product> products = new ReceiptInfoProductsMapper().transform(receipt.products());
        List<Promotion> promotions = new ReceiptPromotionsMapper()
                .transform(receipt.qualifiedPromotions());

        // The banner id is converted to a Retailer for the results and also stored raw on the
        // wrapper.
        final int bannerId = receipt.bannerId();
        // Date and time go to DateUtils.datePlusTime even when null, and are stored separately as
        // StringType only when they were formatted. Money fields use floatValue of the server
        // numbers. paymentMethods always holds exactly one PaymentMethod, even when method, card
        // type and issuer are all null. submissionDate is applied after build, so the stamped date
        // lands on the built ScanResults.
        final ScanResults tmpResults = ScanResults.newBuilder()
                .retailerId(Retailer.fromBannerId(bannerId))
                .products(products)
                .receiptDateTime(DateUtils.datePlusTime(formattedDate, formattedTime))
                .total(receipt.total() != null
                        ? TypeValueUtils.valueOf(receipt.total().floatValue(), 100f)
                        : null
                )
                .subTotal(receipt.subtotal() != null
                        ? TypeValueUtils.valueOf(receipt.subtotal().floatValue(), 100f)
                        : null
                )
                .taxes(receipt.taxes() != null
                        ? TypeValueUtils.valueOf(receipt.taxes().floatValue(), 100f)
                        : null
                )
                .productsPendingLookup(receipt.productsPendingLookup())
                .receiptDate(formattedDate != null ? TypeValueUtils.valueOf(formattedDate, 100f) : null)
                .receiptTime(formattedTime != null ? TypeValueUtils.valueOf(formattedTime, 100f) : null)
                .last4Digits(!StringUtils.isNullOrEmpty(receipt.last4cc())
                        ? TypeValueUtils.valueOf(receipt.last4cc(), 100f)
                        : null
                )
                .storeNumber(!StringUtils.isNullOrEmpty(receipt.storeLocationNumber())
                        ? TypeValueUtils.valueOf(receipt.storeLocationNumber(), 100f)
                        : null
                )
                .merchantName(!StringUtils.isNullOrEmpty(receipt.merchantName())
                        ? TypeValueUtils.valueOf(receipt.merchantName(), 100f)
                        : null
                )
                .storeAddress(!StringUtils.isNullOrEmpty(receipt.address())
                        ? TypeValueUtils.valueOf(receipt.address(), 100f)
                        : null
                )
                .storeCity(!StringUtils.isNullOrEmpty(receipt.city())
                        ? TypeValueUtils.valueOf(receipt.city(), 100f)
                        : null
                )
                .storeState(!StringUtils.isNullOrEmpty(receipt.state())
                        ? TypeValueUtils.valueOf(receipt.state(), 100f)
                        : null
                )
                .storeZip(!StringUtils.isNullOrEmpty(receipt.zipCode())
                        ? TypeValueUtils.valueOf(receipt.zipCode(), 100f)
                        : null
                )
                .storeCountry(!StringUtils.isNullOrEmpty(receipt.countryCode())
                        ? TypeValueUtils.valueOf(receipt.countryCode(), 100f)
                        : null
                )
                .storePhone(!StringUtils.isNullOrEmpty(receipt.phoneNumber())
                        ? TypeValueUtils.valueOf(receipt.phoneNumber(), 100f)
                        : null
                )
                .channel(!StringUtils.isNullOrEmpty(receipt.channel())
                        ? TypeValueUtils.valueOf(receipt.channel(), 100f)
                        : null
                )
                .cashierId(!StringUtils.isNullOrEmpty(receipt.cashierId())
                        ? TypeValueUtils.valueOf(receipt.cashierId(), 100f)
                        : null
                )
                .transactionId(!StringUtils.isNullOrEmpty(receipt.transactionId())
                        ? TypeValueUtils.valueOf(receipt.transactionId(), 100f)
                        : null
                )
                .registerId(!StringUtils.isNullOrEmpty(receipt.registerId())
                        ? TypeValueUtils.valueOf(receipt.registerId(), 100f)
                        : null
                )
                .paymentMethods(Arrays.asList(
                        new PaymentMethod(
                                !StringUtils.isNullOrEmpty(receipt.paymentMethod())
                                        ? TypeValueUtils.valueOf(receipt.paymentMethod(), 100f)
                                        : null,
                                !StringUtils.isNullOrEmpty(receipt.cardType())
                                        ? TypeValueUtils.valueOf(receipt.cardType(), 100f)
                                        : null,
                                !StringUtils.isNullOrEmpty(receipt.cardIssuer())
                                        ? TypeValueUtils.valueOf(receipt.cardIssuer(), 100f)
                                        : null,
                                null
                        )
                ))
                .blinkReceiptId(blinkReceiptId)
                .taxId(!StringUtils.isNullOrEmpty(receipt.taxId())
                        ? TypeValueUtils.valueOf(receipt.taxId(), 100f)
                        : null
                )
                .qualifiedPromotions(promotions)
                .build()
                .submissionDate(submissionDate);

        // The same submissionDate goes on the wrapper, and it is non-null because this mapper's
        // constructor required it.
        return new WebScanResults(bannerId, submissionDate, tmpResults);

    }
}
