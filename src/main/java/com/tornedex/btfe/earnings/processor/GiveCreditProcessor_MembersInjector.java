/*
 * Injects a NonFatalLogger into an existing GiveCreditProcessor, the same post-construction step
 * GiveCreditProcessor_Factory performs, for instances created outside that factory.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiveCreditProcessor_MembersInjector implements MembersInjector<GiveCreditProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public GiveCreditProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public void injectMembers(GiveCreditProcessor instance) {
    // The provider is called on every injection; sharing of loggers between instances depends on
    // the binding's scope.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }

  public static MembersInjector<GiveCreditProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new GiveCreditProcessor_MembersInjector(nonFatalLoggerProvider);
  }
}
