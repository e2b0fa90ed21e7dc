/*
 * Builds BirthdateWarningFormatter objects for a Dagger graph. get() pulls a Resources from the
 * stored provider on every call and hands it to newInstance, so each call yields a new formatter.
 * create and newInstance let code build the factory or a formatter without the graph.
 */
package com.tornedex.btfe.onboarding.transformer;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<BirthdateWarningFormatter> {
    public final Provider<Resources> resourcesProvider;

    public ResourcesFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourcesFactory create(Provider<Resources> resourcesProvider) {
        return new ResourcesFactory(resourcesProvider);
    }

    public static BirthdateWarningFormatter newInstance(Resources resources) {
        return new BirthdateWarningFormatter(resources);
    }

    @Override
    public BirthdateWarningFormatter get() {
        return newInstance(resourcesProvider.get());
    }
}
