/*
 * Sets the non-fatal logger on an existing LegalAndPrivacyProcessor. This is the same step the
 * factory's get performs after construction: it fetches a logger and passes it to
 * ProcessorMembersInjector.injectNonFatalLogger.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalAndPrivacyProcessor_MembersInjector implements MembersInjector<LegalAndPrivacyProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public LegalAndPrivacyProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<LegalAndPrivacyProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new LegalAndPrivacyProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(LegalAndPrivacyProcessor instance) {
    // The provider is queried each time injectMembers runs, and nothing is cached in this class.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
