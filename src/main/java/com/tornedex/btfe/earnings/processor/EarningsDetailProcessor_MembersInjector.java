/*
 * Injects a NonFatalLogger into an existing EarningsDetailProcessor, the same step
 * EarningsDetailProcessor_Factory runs after construction, for objects built some other way.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarningsDetailProcessor_MembersInjector implements MembersInjector<EarningsDetailProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public EarningsDetailProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public void injectMembers(EarningsDetailProcessor instance) {
    // The provider is called each time this runs; whether the same logger comes back depends on
    // the scope of the NonFatalLogger binding.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }

  public static MembersInjector<EarningsDetailProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new EarningsDetailProcessor_MembersInjector(nonFatalLoggerProvider);
  }
}
