package com.microblink.core.internal.services;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * In ReceiptServiceImpl each method blocks on execute() and turns any failure into null, so call
 * these off the main thread and always handle null.
 */
public interface ReceiptService
{
    /**
     * @param requests list of data required to perform an aggregation
     * @return a List of eReceipts included in the response
     */
    @Nullable
    List< EReceipt > aggregateResults( List< AggregateRequest > requests );

    /**
     * @param uri uri of the receipt frame image
     * @return a Bitmap containing the raw data of the image file
     */
    @Nullable
    Bitmap frame( String uri );

    /**
     * @param blinkReceiptId the Blink Receipt ID
     * @return {@link ReceiptInfo}
     */
    @Nullable
    ReceiptInfo information( String blinkReceiptId );
}
