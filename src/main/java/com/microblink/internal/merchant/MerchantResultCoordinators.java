/*
 * Tracks the lookups started for search keys of type T and keeps the last result the validator
 * accepts. A key must be registered with put(search) before put(search, merchant) can record
 * anything. statusForSearch reports PENDING, FOUND or NOT_FOUND, and UNKNOWN for keys never
 * registered or cleared by cancel.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.microblink.Cancelable;
import com.microblink.internal.services.LookupStatus;

public class MerchantResultCoordinators<T> implements Cancelable {
    @Nullable
    private MerchantResult foundResult;

    private MerchantResultValidator validator;
    /**
     * Static, so every coordinator instance shares this one lock and their map operations run one
     * at a time.
     */
    private static final Object lock = new Object();

    public MerchantResultCoordinators(MerchantResultValidator validator) {
        this.validator = validator;
        lookUp  = new ArrayMap();
    }

    // Lookup
    public static final class DetectedMerchantResponse {
        MerchantResult response;
        LookupStatus lookupStatus = LookupStatus.PENDING;

        @Override
        public String toString() {
            return "DetectedMerchantResponse{" +
                    "storeLookUpResponse=" + response +
                    ", lookupStatus=" + lookupStatus +
                    '}';
        }
    }

    private ArrayMap lookUp;

    @Override
    public void cancel() {
        // Clearing forgets all keys but keeps foundResult, so hasResult and foundMerchant still
        // report an earlier result.
        synchronized (lock) {
            if (lookUp != null) {
                lookUp.clear();
            }
        }
    }

    public void put(@Nullable T search) {
        synchronized (lock) {
            // Registering a key again keeps its current status instead of resetting it to PENDING.
            if (!lookUp.containsKey(search)) {
                lookUp.put(search, new DetectedMerchantResponse());
            }
        }
    }

    public void put(@Nullable T search, @Nullable MerchantResult merchant) {
        synchronized (lock) {
            // Results for unregistered keys are dropped. Each accepted result replaces
            // foundResult, so the last valid one wins. A rejected result marks the key NOT_FOUND
            // and leaves foundResult alone.
            if (lookUp.containsKey(search)) {
                DetectedMerchantResponse detectedMerchantResponse = (DetectedMerchantResponse) lookUp.get(search);
                if (detectedMerchantResponse != null) {
                    if (validator.valid(merchant)) {
                        detectedMerchantResponse.response = merchant;
                        detectedMerchantResponse.lookupStatus = LookupStatus.FOUND;

                        foundResult = merchant;
                    }
                    else {
                        detectedMerchantResponse.lookupStatus = LookupStatus.NOT_FOUND;
                    }
                }
            }
        }
    }

    @Nullable
    public MerchantResult foundMerchant() {
        return foundResult;
    }

    public boolean hasResult() {
        return foundResult != null;
    }

    public LookupStatus statusForSearch(@Nullable T search) {
        synchronized (lock) {
            if (!lookUp.containsKey(search)) {
                return LookupStatus.UNKNOWN;
            }
            DetectedMerchantResponse detectedMerchantResponse = (DetectedMerchantResponse) lookUp.get(search);
            return detectedMerchantResponse != null ? detectedMerchantResponse.lookupStatus : LookupStatus.UNKNOWN;
        }
    }
}
