/*
 * Turns a PdfFrame or BitmapFrame into a byte frame plus MetaData and sends both through a
 * LinuxServiceImpl, returning its LinuxResponse. Both recognize overloads build the same metadata:
 * receipt id, frame index, banner id, a country code, the application package name and the SDK
 * version name. The constructor binds the application context that those lookups and the service
 * rely on.
 */
package com.microblink.internal.services.linux;

import android.content.Context;

import com.microblink.BitmapFrame;
import com.microblink.BlinkReceiptSdk;
import com.microblink.PdfFrame;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.internal.StringUtils;
import com.microblink.internal.country.Country;
import com.microblink.logcat.LogEvent;

import java.util.Objects;

/** internal class */
public final class LinuxRepository {

    private final LinuxService service;
    private final Context context;
    private final LogEvent events;

    public LinuxResponse recognize(PdfFrame frame) {
        String countryCode = frame.countryCode();
        // Null and empty codes both fall back, so a frame with no country is sent with the United
        // States ISO code.
        if (StringUtils.isNullOrEmpty(countryCode)) {
            countryCode = Country.UNITED_STATES.isoCode();
        }
        return service.execute(
                new PdfByteFrame(frame.descriptor(), events),
                new MetaData(
                        frame.blinkReceiptId(),
                        frame.frameIndex(),
                        frame.bannerId(),
                        countryCode,
                        BlinkReceiptCoreSdk.packageName(context),
                        BlinkReceiptSdk.versionName(context)
                )
        );
    }

    public LinuxResponse recognize(BitmapFrame frame) {
        String countryCode = frame.countryCode();
        if (StringUtils.isNullOrEmpty(countryCode)) {
            countryCode = Country.UNITED_STATES.isoCode();
        }
        // Unlike the PDF path, the bitmap frame gets no LogEvent; it is built from the bitmap with
        // the fixed arguments 95 and LinuxService.JPEG.
        return service.execute(
                new BitmapByteFrame(
                        frame.bitmap(),
                        95,
                        LinuxService.JPEG
                ),
                new MetaData(
                        frame.blinkReceiptId(),
                        frame.frameIndex(),
                        frame.bannerId(),
                        countryCode,
                        BlinkReceiptCoreSdk.packageName(context),
                        BlinkReceiptSdk.versionName(context)
                )
        );
    }

    public LinuxRepository(Context context, LogEvent events) {
        this.events = events;
        // requireNonNull throws NullPointerException at once on a null context; the application
        // context is stored and also handed to the service.
        this.context = Objects.requireNonNull(context)
                .getApplicationContext();
        this.service = new LinuxServiceImpl(this.context);
    }
}
