/*
 * Builds a FeedAnalyticsTracker around an AnalyticsService. get() takes the service from the
 * stored raw Provider, casts it and passes it to newInstance, so each call returns a new tracker.
 */
package com.tornedex.btfe.home.service;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsServiceFactory implements Factory {
  public final Provider provider;

  public AnalyticsServiceFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public FeedAnalyticsTracker get() {
    // The Provider is raw, so a value that is not an AnalyticsService fails here with a
    // ClassCastException.
    return newInstance((AnalyticsService) provider.get());
  }

  public static AnalyticsServiceFactory create(Provider provider) {
    return new AnalyticsServiceFactory(provider);
  }

  public static FeedAnalyticsTracker newInstance(AnalyticsService analyticsService) {
    return new FeedAnalyticsTracker(analyticsService);
  }
}
