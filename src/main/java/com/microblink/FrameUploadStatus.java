/*
 * Immutable result of one frame upload: the FrameUpload that was sent, whether it succeeded and an
 * optional message. FrameUploadRepository reads data().file() and successful() to decide whether
 * to delete the file or keep a copy for retry.
 */
package com.microblink;

import androidx.annotation.Nullable;

final class FrameUploadStatus {

    private final FrameUpload data;

    private final boolean successful;

    @Nullable
    private final String message;

    public FrameUploadStatus(FrameUpload data, boolean successful, @Nullable String message) {
        this.data = data;
        this.successful = successful;
        this.message = message;
    }

    public FrameUpload data() {
        return data;
    }

    @Nullable
    public String message() {
        return message;
    }

    public boolean successful() {
        return successful;
    }

    @Override
    public String toString() {
        return "FrameUploadStatus{" +
                "data=" + data +
                ", successful=" + successful +
                ", message='" + message + '\'' +
                '}';
    }
}
