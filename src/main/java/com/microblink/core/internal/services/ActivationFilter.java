/*
 * Keeps the activations whose slug is in a configured slug list, in their input order. When the
 * list is null or empty, every activation passes through unchanged into a new list.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.core.Activation;
import com.microblink.core.internal.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public final class ActivationFilter {

    @Nullable
    private final List<String> slugs;

    public ActivationFilter(@Nullable List<String> slugs) {
        this.slugs = slugs;
    }

    public List<Activation> filter(List<Activation> toFilter) {
        final List<Activation> filtered = new ArrayList<>();
        // Copying into a HashSet gives constant-time lookups and drops duplicate slugs. A null
        // list becomes an empty set, which the check below treats as no filter at all.
        final Set<String> filterSlugs = slugs != null ? new HashSet<>(slugs) : new HashSet<>();

        for (int i = 0; i < toFilter.size(); i++) {
            final Activation activation = toFilter.get(i);
            if (CollectionUtils.isNullOrEmpty(filterSlugs) || filterSlugs.contains(activation.slug())) {
                filtered.add(activation);
            }
        }

        return filtered;
    }
}
