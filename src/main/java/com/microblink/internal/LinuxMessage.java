/*
 * Holds the details of one OCR server call in immutable fields whose JSON keys come from the Gson
 * annotations, so renaming a Java field leaves the keys unchanged. Only the id has a getter.
 * toString shows the id, code and frame, and leaves out metadata, body, duration and size.
 */
package com.microblink.internal;

import com.google.gson.annotations.SerializedName;

/**
 * What one call to the OCR server gave: kept for the licensing server's logs.
 */
public final class LinuxMessage {

    @SerializedName("blink_receipt_id")
    private final String blinkReceiptId;

    @SerializedName("metadata")
    private final String metadata;

    @SerializedName("body")
    private final String body;

    @SerializedName("code")
    private final int code;

    @SerializedName("duration")
    private final long duration;

    /**
     * The Java name differs from its JSON key, frame_idx.
     */
    @SerializedName("frame_idx")
    private final int frame;

    @SerializedName("size")
    private final long size;

    public LinuxMessage(String blinkReceiptId, String metadata, String body, int code, long duration, int frame, long size) {
        this.blinkReceiptId = blinkReceiptId;
        this.metadata = metadata;
        this.body = body;
        this.code = code;
        this.duration = duration;
        this.frame = frame;
        this.size = size;
    }

    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    @Override
    public String toString() {
        return "LinuxMessage{blinkReceiptId='" + blinkReceiptId + "', code=" + code + ", frame=" + frame + '}';
    }
}
