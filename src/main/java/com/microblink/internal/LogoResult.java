/*
 * Pairs a merchant name with a detection score. Equality and hashing use the merchant alone, so
 * results that differ only in score are equal. aboveConfidenceThreshold accepts only scores
 * strictly above 0.5.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Wraps a {@link #merchant} result and <tt>score</tt> pair in a POJO.
 */
public final class LogoResult {

    private static final float LOGO_DETECTION_CONFIDENCE_MINIMUM = 0.5f;

    @SuppressWarnings("WeakerAccess")
    public @Nullable String merchant;

    public float score;

    /**
     * Leaves merchant null and score 0, which is below the threshold.
     */
    public LogoResult() {
    }

    @SuppressWarnings("WeakerAccess")
    public LogoResult(final @Nullable String merchant) {
        super();

        this.merchant = merchant;
    }

    /**
     * Strict comparison: a score of exactly 0.5 is rejected and 0.51 is accepted.
     */
    public boolean aboveConfidenceThreshold() {
        return this.score > LOGO_DETECTION_CONFIDENCE_MINIMUM;
    }

    @Override
    public boolean equals(final Object object) {

        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        final LogoResult that = (LogoResult) object;
        return Objects.equals(this.merchant, that.merchant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.merchant);
    }


    @Override
    public String toString() {
        return "LogoResult{" + "merchant='" + this.merchant + '\'' + ", score=" + this.score + '}';
    }
}
