/*
 * Holds the outcome of a merchant lookup: the chosen result if there is one, plus optional phone
 * lookup candidates and a string-keyed map of results. toString leaves the map out.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Map;

public class MerchantDetection {
    @Nullable public MerchantResult merchantResult;
    @Nullable public ArrayList<MerchantResult> candidateForPhoneLookup;
    @Nullable public Map<String, MerchantResult> phoneLookupMap;

    @Override
    public String toString() {
        return "MerchantDetection{" +
                "merchantResult=" + merchantResult +
                ", candidateForPhoneLookup=" + candidateForPhoneLookup +
                '}';
    }
}
