/*
 * Gson model of the raw-text retailer identification response, holding two scored lists read from
 * the JSON keys channel and retailer; a list is null when its key is absent.
 */
package com.microblink.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RawTextRetailer {

    @SerializedName("channel")
    private List<RawTextRetailerItem> channel;

    @SerializedName("retailer")
    private List<RawTextRetailerItem> retailer;

    @Nullable
    public List<RawTextRetailerItem> channel() {
        return channel;
    }

    @Nullable
    public List<RawTextRetailerItem> retailer() {
        return retailer;
    }

    @Override
    public String toString() {
        return "IdentifiedRetailer{" +
                "channel=" + channel +
                ", retailer=" + retailer +
                '}';
    }
}
