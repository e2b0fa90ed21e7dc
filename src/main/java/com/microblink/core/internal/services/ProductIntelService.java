/*
 * Contract for product lookups that run on a caller-supplied Executor. Each lookup takes a list of
 * LookupSearch entries and returns a Task that completes with a ProductIntelLookupResults. The two
 * overloads differ only in the accountLinking flag.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.Executor;

public interface ProductIntelService {

    /**
     * Form without accountLinking. ProductIntelServiceImpl forwards it to the full form with
     * accountLinking false.
     */
    Task<ProductIntelLookupResults> search(Executor executor,
                                           List<LookupSearch> searches,
                                           int bannerId,
                                           @Nullable String qrCode,
                                           @Nullable String decodingBanner,
                                           boolean performFuzzyMerge,
                                           boolean qsr);

    /**
     * Full form. Every flag and optional string here ends up as a request parameter in the
     * implementation.
     */
    Task<ProductIntelLookupResults> search(final Executor executor,
                                           final List<LookupSearch> searches,
                                           final int bannerId,
                                           @Nullable final String qrCode,
                                           @Nullable final String decodingBanner,
                                           final boolean performFuzzyMerge,
                                           final boolean accountLinking,
                                           final boolean qsr);
}
