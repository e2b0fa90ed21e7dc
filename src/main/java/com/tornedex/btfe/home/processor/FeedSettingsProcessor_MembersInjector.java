/*
 * Sets the NonFatalLogger on an already built FeedSettingsProcessor: each injectMembers call takes
 * a logger from the provider and passes it to ProcessorMembersInjector, the same step the
 * processor's factory performs after construction.
 */
package com.tornedex.btfe.home.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedSettingsProcessor_MembersInjector implements MembersInjector<FeedSettingsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public FeedSettingsProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<FeedSettingsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new FeedSettingsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(FeedSettingsProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
