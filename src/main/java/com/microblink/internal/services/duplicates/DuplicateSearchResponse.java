/*
 * Gson model of the duplicate search reply: an error flag and message, overall duplicate and
 * is_fraudulent flags, and the per-entry results. duplicateBlinkReceiptIds reduces the reply to
 * the receipt ids that are flagged as duplicates.
 */
package com.microblink.internal.services.duplicates;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.internal.services.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

public final class DuplicateSearchResponse extends ServiceResponse {
    @SerializedName("error")
    private boolean error;
    @SerializedName("message")
    private String message;
    @SerializedName("results")
    private List<DuplicateResult> results;
    @SerializedName("duplicate")
    private boolean duplicate;
    @SerializedName("is_fraudulent")
    private boolean fraudulent;

    public boolean duplicate() {
        return duplicate;
    }

    @Nullable
    public List<String> duplicateBlinkReceiptIds() {
        // The result is null when the top-level duplicate flag is false or results is null or
        // empty. Otherwise it is a list, possibly empty, of the non-empty ids from entries whose
        // own duplicate flag is true. Example: duplicate=true with results
        // [{A,true},{B,false},{"",true}] gives [A].
        List<String> ids = null;
        if (duplicate() && !CollectionUtils.isNullOrEmpty(results)) {
            ids = new ArrayList<>();
            for (DuplicateResult result : results) {
                String id = result.blinkReceiptId();
                if (!StringUtils.isNullOrEmpty(id) && result.duplicate()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    public boolean error() {
        return error;
    }

    public boolean fraudulent() {
        return fraudulent;
    }

    @Nullable
    public String message() {
        return message;
    }

    @Nullable
    public List<DuplicateResult> results() {
        return results;
    }

    @Override
    public String toString() {
        return "DuplicateSearchResponse{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", duplicate=" + duplicate +
                ", fraudulent=" + fraudulent +
                ", results=" + results +
                '}';
    }
}
