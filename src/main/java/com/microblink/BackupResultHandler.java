/*
 * Picks a backup merchant result from a detector's phone-based matches. merchant() looks up the
 * entry stored under the "BLINK" key and returns it only when the validator accepts it; in every
 * other case it returns null.
 */
package com.microblink;

import com.microblink.internal.merchant.MerchantDetector;
import com.microblink.internal.merchant.MerchantHandler;
import com.microblink.internal.merchant.MerchantResult;
import com.microblink.internal.merchant.MerchantResultValidator;
import com.microblink.internal.merchant.MerchantResultValidatorImpl;

import java.util.Map;

public final class BackupResultHandler implements MerchantHandler {

    private MerchantDetector detector;

    private MerchantResultValidator validator = new MerchantResultValidatorImpl();

    public BackupResultHandler(MerchantDetector detector) {
        this.detector = detector;
    }

    @Override
    public MerchantResult merchant() {
        // Stays null when the detector is null, the map is null or lacks the key, or the validator
        // rejects the entry.
        MerchantResult result = null;
        if (detector != null) {
            Map<String, MerchantResult> results = detector.phoneResults();
            if (results != null && results.containsKey("BLINK")) {
                MerchantResult tmp = results.get("BLINK");
                if (validator.valid(tmp)) {
                    result = tmp;
                }
            }
        }
        return result;
    }
}
