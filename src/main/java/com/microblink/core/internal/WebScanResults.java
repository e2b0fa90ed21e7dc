/*
 * Holds a parsed ScanResults together with the banner id and submission date that came with it, in
 * final fields exposed through plain getters. @Keep stops code shrinking from stripping the class.
 */
package com.microblink.core.internal;

import androidx.annotation.Keep;

import com.microblink.core.ScanResults;

import java.util.Date;
import java.util.Objects;

/**
 * Representation of ScanResults parsed from web server response.
 */
@Keep
public final class WebScanResults {
    private final int bannerId;
    private final ScanResults results;
    private final Date submissionDate;

    /**
     * results and submissionDate must be non-null, or requireNonNull throws NullPointerException;
     * bannerId is stored without any check.
     */
    public WebScanResults(final int bannerId, final Date submissionDate, final ScanResults results) {
        this.bannerId = bannerId;
        this.results = Objects.requireNonNull(results);
        this.submissionDate = Objects.requireNonNull(submissionDate);
    }

    public int bannerId() {
        return bannerId;
    }

    public ScanResults results() {
        return results;
    }

    public Date submissionDate() {
        return submissionDate;
    }

    @Override
    public String toString() {
        return "WebScanResults{" +
                "bannerId=" + bannerId +
                ", results=" + results +
                ", submissionDate=" + submissionDate +
                '}';
    }
}
