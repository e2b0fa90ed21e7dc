/*
 * Supplies EarningsItemMapper objects built from a Resources provider; the constructor and create
 * only store the provider, and each get call reads it and wraps the result in a new mapper.
 */
package com.tornedex.btfe.transformer;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory to create EarningsItemMapper instances; dependencies injected by Dagger
 */
public final class ResourcesFactory implements Factory<EarningsItemMapper> {
  public final Provider<Resources> resourcesProvider;

  public ResourcesFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public EarningsItemMapper get() {
    return newEarningsItemMapper(resourcesProvider.get());
  }

  public static ResourcesFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesFactory(resourcesProvider);
  }

  public static EarningsItemMapper newEarningsItemMapper(Resources resources) {
    return new EarningsItemMapper(resources);
  }
}
