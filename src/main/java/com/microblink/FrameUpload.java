/*
 * Pairs an image file with an optional frame descriptor and answers the questions the uploader
 * asks about it, returning fixed defaults when the descriptor is absent.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.internal.FrameDescriptor;

import java.io.File;

final class FrameUpload {
    private final File file;
    @Nullable
    private final FrameDescriptor frameDescriptor;

    public FrameUpload(File file, @Nullable FrameDescriptor frameDescriptor) {
        this.file = file;
        this.frameDescriptor = frameDescriptor;
    }

    public float blurScore() {
        return frameDescriptor != null ? frameDescriptor.blurScore() : 0;
    }

    public File file() {
        return file;
    }

    @Nullable
    public String id() {
        return frameDescriptor != null ? frameDescriptor.receiptId() : null;
    }

    public int index() {
        // Returns -1 without a descriptor; the uploader adds one to make a one-based page number,
        // so such frames are sent as page 0.
        return frameDescriptor != null ? frameDescriptor.index() : -1;
    }

    public boolean isBlurry() {
        return frameDescriptor != null && frameDescriptor.blurry();
    }

    public boolean isScreen() {
        return frameDescriptor != null && frameDescriptor.isScreen();
    }

    /**
     * Inverts the descriptor's receipt() flag, but with no descriptor it reports false, so a frame
     * without a descriptor counts as a receipt.
     */
    public boolean notReceipt() {
        return frameDescriptor != null && !frameDescriptor.receipt();
    }

    @Override
    public String toString() {
        return "FrameUpload{" +
                "file=" + file +
                ", frameDescriptor=" + frameDescriptor +
                '}';
    }
}
