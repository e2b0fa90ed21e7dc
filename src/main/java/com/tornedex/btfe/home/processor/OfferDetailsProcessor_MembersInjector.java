/*
 * Supplies a NonFatalLogger to an OfferDetailsProcessor that was constructed elsewhere. The
 * captured provider is resolved on each injectMembers call and forwarded to
 * ProcessorMembersInjector.injectNonFatalLogger, the same step the factory performs after
 * construction.
 */
package com.tornedex.btfe.home.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferDetailsProcessor_MembersInjector implements MembersInjector<OfferDetailsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public OfferDetailsProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<OfferDetailsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new OfferDetailsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(OfferDetailsProcessor instance) {
    // Resolving per call means repeated injection may not reuse one logger unless the provider is
    // scoped.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
