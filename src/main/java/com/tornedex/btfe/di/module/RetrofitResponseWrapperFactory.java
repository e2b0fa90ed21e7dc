/*
 * Supplies a RetrofitResponseWrapper from ApiServiceModule.provideRetrofitResponseWrapper, which
 * takes an AnalyticsService. The service is read from its provider only when get() runs, and a
 * null result throws NullPointerException.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.http.RetrofitResponseWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitResponseWrapperFactory
    implements Factory<RetrofitResponseWrapper> {
  public final ApiServiceModule module;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public RetrofitResponseWrapperFactory(ApiServiceModule module,
                                        Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public RetrofitResponseWrapper get() {
    // Each get() reads the analytics provider and asks the module again; nothing is cached here.
    return provideRetrofitResponseWrapper(module, analyticsServiceProvider.get());
  }

  public static RetrofitResponseWrapperFactory create(ApiServiceModule module,
                                                      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RetrofitResponseWrapperFactory(module, analyticsServiceProvider);
  }

  public static RetrofitResponseWrapper provideRetrofitResponseWrapper(ApiServiceModule instance,
                                                                        AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitResponseWrapper(analyticsService));
  }
}
