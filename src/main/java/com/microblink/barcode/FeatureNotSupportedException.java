/*
 * Checked exception carrying a NotSupportedReason, whose description becomes the exception
 * message.
 */
package com.microblink.barcode;

public class FeatureNotSupportedException extends Exception {
    /**
     * reason must not be null, because its description() is read before the field is set.
     */
    public FeatureNotSupportedException(NotSupportedReason reason) {
        super(reason.description());
        this.reason = reason;
    }

    public FeatureNotSupportedException(NotSupportedReason reason, Throwable throwable) {
        super(reason.description(), throwable);
        this.reason = reason;
    }

    public NotSupportedReason reason;

    public NotSupportedReason reason() {
        return reason;
    }
}
