/*
 * Supplies a NonFatalLogger to an OffersProcessor built elsewhere. On each injectMembers call, the
 * stored provider is resolved and its result forwarded to
 * ProcessorMembersInjector.injectNonFatalLogger, the same step the factory runs after
 * construction.
 */
package com.tornedex.btfe.home.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OffersProcessor_MembersInjector implements MembersInjector<OffersProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public OffersProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<OffersProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new OffersProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(OffersProcessor instance) {
    // Each call resolves the provider again, so repeated injection can hand over different loggers
    // if it is unscoped.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
