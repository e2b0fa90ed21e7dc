/*
 * Builds PromotionGenerator from Android Resources and an AppEnvironment. create() stores both
 * providers. get() resolves them in that order and passes the results to newInstance, which calls
 * the constructor.
 */
package com.tornedex.btfe.service.promotion;

import android.content.res.Resources;

import com.tornedex.btfe.utility.AppEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionGenerator_Factory implements Factory {
  private final Provider resourcesProvider;

  private final Provider btfeEnvironmentsProvider;

  public PromotionGenerator_Factory(Provider resourcesProvider,
      Provider btfeEnvironmentsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.btfeEnvironmentsProvider = btfeEnvironmentsProvider;
  }

  @Override
  public PromotionGenerator get() {
    // Every call produces a new PromotionGenerator. The casts throw ClassCastException if either
    // provider supplies a value of another type.
    return newInstance((Resources) resourcesProvider.get(), (AppEnvironment) btfeEnvironmentsProvider.get());
  }

  public static PromotionGenerator_Factory create(Provider resourcesProvider,
      Provider btfeEnvironmentsProvider) {
    return new PromotionGenerator_Factory(resourcesProvider, btfeEnvironmentsProvider);
  }

  /**
   * Direct construction path for callers that already hold the Resources and the environment
   * object.
   */
  public static PromotionGenerator newInstance(Resources resources,
      AppEnvironment btfeEnvironments) {
    return new PromotionGenerator(resources, btfeEnvironments);
  }
}
