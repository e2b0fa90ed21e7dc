/*
 * Fetches promotions and debug output from a promotion service, running each request as a Task on
 * the executor the caller supplies. The public constructor wires in PromotionServiceImpl, while
 * the private one accepts any PromotionService. qualified turns receipt values into a
 * PromotionQuery, and debug sends a Promotions result back along with its fields.
 */
package com.microblink.internal.services;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.BlinkReceiptSdk;
import com.microblink.Slug;
import com.microblink.core.Activation;
import com.microblink.core.DateTime;
import com.microblink.core.FloatType;
import com.microblink.core.Product;
import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TasksCompat;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.core.internal.services.ActivationFilter;
import com.microblink.core.internal.services.PromotionQuery;
import com.microblink.core.internal.services.PromotionService;
import com.microblink.core.internal.services.PromotionServiceImpl;
import com.microblink.core.internal.services.Promotions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class PromotionRepository {

    private final PromotionService service;

    public PromotionRepository() {
        this(new PromotionServiceImpl());
    }

    private PromotionRepository(PromotionService service) {
        this.service = service;
    }

    public Task<Promotions> qualified(Executor executor,
                                      String id,
                                      @Nullable DateTime date,
                                      @Nullable StringType storeName,
                                      int itemCount,
                                      @Nullable StringType minPrice,
                                      @Nullable StringType maxPrice,
                                      @Nullable FloatType tax,
                                      @Nullable FloatType total,
                                      @Nullable List<Product> products,
                                      @Nullable List<Slug> slugs,
                                      @Nullable List<Activation> activations,
                                      boolean clientPromotionEnabled) {
        // The query is built inside the callable handed to the executor, so the client user id and
        // web API key are read when the task runs, not when qualified is called.
        return TasksCompat.INSTANCE.call(executor, () -> {
            // With no slugs, the query receives null rather than an empty list.
            List slugModels = CollectionUtils.isNullOrEmpty(slugs) ? null : new SlugMapper().transform(slugs);

            List<Activation> filteredActivations = null;
            // ActivationFilter keeps or drops activations by the plain slug strings; with
            // activations but no slugs it gets an empty list, and with no activations
            // filteredActivations stays null.
            if (!CollectionUtils.isNullOrEmpty(activations)) {
                List<String> slugStrings = new ArrayList<>();
                if (!CollectionUtils.isNullOrEmpty(slugs)) {
                    for (Slug slug : slugs) {
                        slugStrings.add(slug.slug());
                    }
                }
                filteredActivations = new ActivationFilter(slugStrings).filter(activations);
            }

            // Total is passed as a boxed Float only when one is given, else as null, while the
            // other optional values go through TypeValueUtils.value.
            return service.promotions(
                    id,
                    new PromotionQuery(date,
                            TypeValueUtils.value(storeName),
                            itemCount,
                            TypeValueUtils.value(minPrice),
                            TypeValueUtils.value(maxPrice),
                            TypeValueUtils.value(tax),
                            total != null ? Float.valueOf(TypeValueUtils.value(total)) : null,
                            products,
                            clientPromotionEnabled,
                            null)
                            .slugs(slugModels)
                            .clientUserId(BlinkReceiptSdk.clientUserId())
                            .license(BlinkReceiptSdk.webApiKey())
                            .pvpActivations(filteredActivations)
            );
        });
    }

    public Task<String> debug(Executor executor, Promotions promotions) {
        // Fields and store id are read right away on the caller's thread, but code and duration
        // are read later inside the task.
        Map<String, String> products = promotions.fields();
        String store = promotions.id();
        // Null or empty fields become a new empty map, and a missing store id becomes an empty
        // string before reaching the service.
        return TasksCompat.INSTANCE.call(executor,
                () -> service.debug(promotions.code(),
                        CollectionUtils.isNullOrEmpty(products) ? new HashMap<>() : products,
                        promotions,
                        StringUtils.isNullOrEmpty(store) ? "" : store,
                        promotions.duration()
                ));
    }
}
