/*
 * Value pairing a slug with an optional date, which Gson fills from the JSON keys slug and
 * activation_date through SerializedName.
 */
package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A promotion (by its slug) the user activated, and when.
 */
@Keep
public final class Activation {

    @SerializedName("slug")
    private final String slug;

    @SerializedName("activation_date")
    private final Date activationDate;

    public Activation(String slug, @Nullable Date activationDate) {
        this.slug = slug;
        this.activationDate = activationDate;
    }

    public String slug() {
        return slug;
    }

    @Nullable
    public Date activationDate() {
        return activationDate;
    }

    /**
     * The activation date as yyyy-MM-dd, or null.
     */
    @Nullable
    public String activationDateAsString() {
        // Makes a new formatter on each call because SimpleDateFormat instances are not
        // thread-safe, and Locale.US keeps the digits ASCII whatever the device locale.
        return activationDate != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(activationDate) : null;
    }
}
