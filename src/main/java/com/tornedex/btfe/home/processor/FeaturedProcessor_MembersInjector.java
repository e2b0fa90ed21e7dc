/*
 * Sets the NonFatalLogger on an existing FeaturedProcessor: injectMembers fetches a logger from
 * the provider on each call and hands it to ProcessorMembersInjector, so repeated calls may
 * install different loggers, depending on the provider.
 */
package com.tornedex.btfe.home.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedProcessor_MembersInjector implements MembersInjector<FeaturedProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public FeaturedProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<FeaturedProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new FeaturedProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(FeaturedProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
