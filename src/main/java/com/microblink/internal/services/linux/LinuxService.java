package com.microblink.internal.services.linux;

import android.graphics.Bitmap;

/**
 * The OCR server: reads one frame of a receipt.
 */
public interface LinuxService {

    /**
     * The answer when the server read nothing.
     */
    LinuxResponse EMPTY = new LinuxResponse();

    Bitmap.CompressFormat JPEG = Bitmap.CompressFormat.JPEG;

    LinuxResponse execute(ByteFrame byteFrame, MetaData metaData);
}
