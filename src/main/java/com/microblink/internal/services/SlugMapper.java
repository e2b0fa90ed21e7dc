/*
 * Turns a list of Slug objects into the list of their slug strings, skipping any null or empty
 * slug. A null or empty input list gives null rather than an empty list, while a non-empty input
 * whose slugs are all blank gives an empty list.
 */
package com.microblink.internal.services;

import androidx.annotation.Nullable;

import com.microblink.Slug;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class SlugMapper implements Mapper<List<String>, List<Slug>> {

    @Nullable
    @Override
    public List<String> transform(List<Slug> slugs) {
        List<String> names = null;

        if (!CollectionUtils.isNullOrEmpty(slugs)) {
            names = new ArrayList<>();
            for (Slug slug : slugs) {
                String name = slug.slug();
                if (!StringUtils.isNullOrEmpty(name)) {
                    names.add(name);
                }
            }
        }

        return names;
    }

    public SlugMapper() {}
}
