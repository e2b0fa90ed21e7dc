/*
 * Builds RetrofitResponseWrapper from a single AnalyticsService provider. create() stores the
 * provider, and get() resolves it and passes it to newInstance, which calls the constructor.
 */
package com.tornedex.btfe.service.http;

import com.tornedex.btfe.service.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitResponseWrapper_Factory implements Factory {
  private final Provider analyticsServiceProvider;

  public RetrofitResponseWrapper_Factory(Provider analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public RetrofitResponseWrapper get() {
    // Resolves the provider on every call, so each get() returns a new wrapper. A value that is
    // not an AnalyticsService fails the cast.
    return newInstance((AnalyticsService) analyticsServiceProvider.get());
  }

  public static RetrofitResponseWrapper_Factory create(Provider analyticsServiceProvider) {
    return new RetrofitResponseWrapper_Factory(analyticsServiceProvider);
  }

  public static RetrofitResponseWrapper newInstance(AnalyticsService analyticsService) {
    return new RetrofitResponseWrapper(analyticsService);
  }
}
