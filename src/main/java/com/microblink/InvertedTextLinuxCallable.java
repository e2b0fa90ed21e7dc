/*
 * Decodes one saved image file and sends it, with receipt metadata, to LinuxService, returning the
 * service's response. Decoding failure or a failing request both yield LinuxService.EMPTY, and the
 * decoded bitmap is recycled after the request either way.
 */
package com.microblink;

import android.content.Context;
import android.graphics.Bitmap;

import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.internal.StringUtils;
import com.microblink.internal.BitmapUtils;
import com.microblink.internal.country.Country;
import com.microblink.internal.services.linux.BitmapByteFrame;
import com.microblink.internal.services.linux.LinuxResponse;
import com.microblink.internal.services.linux.LinuxService;
import com.microblink.internal.services.linux.MetaData;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class InvertedTextLinuxCallable implements Callable<LinuxResponse> {

    private final Context context;
    private final String receiptId;
    private final File file;
    private final String countryCode;
    private final int frameIndex;
    private final int bannerId;
    private final LinuxService linuxService;

    /**
     * Context and service are required; the other values are stored as given, except that a null
     * or empty country code falls back to the United States ISO code.
     */
    public InvertedTextLinuxCallable(Context context, LinuxService linuxService, File file, String countryCode, String receiptId, int frameIndex, int bannerId) {
        Objects.requireNonNull(context);
        this.context = context.getApplicationContext();

        Objects.requireNonNull(linuxService);
        this.linuxService = linuxService;

        this.receiptId = receiptId;
        this.frameIndex = frameIndex;
        this.file = file;
        this.bannerId = bannerId;
        if (!StringUtils.isNullOrEmpty(countryCode)) {
            this.countryCode = countryCode;
        } else {
            this.countryCode = Country.UNITED_STATES.isoCode();
        }
    }

    @Override
    public LinuxResponse call() {
        Bitmap bitmap = BitmapUtils.decodeFile(file);
        // A file that cannot be decoded returns the EMPTY response without contacting the service.
        if (bitmap == null) return LinuxService.EMPTY;
        try {
            // The bitmap is sent as JPEG at quality 95, with the receipt id, frame index, banner
            // id, country code and the app's package and SDK version names.
            return linuxService.execute(new BitmapByteFrame(bitmap, 95, LinuxService.JPEG), new MetaData(
                    receiptId,
                    frameIndex,
                    bannerId,
                    countryCode,
                    BlinkReceiptCoreSdk.packageName(context),
                    BlinkReceiptSdk.versionName(context)
            ));
        } catch (Exception ex) {
            LogcatManager.event().exception(() -> ex);
            return LinuxService.EMPTY;
        } finally {
            // Recycling in finally frees the bitmap after success or failure.
            BitmapUtils.recycle(bitmap);
        }
    }
}
