/*
 * Sets the NonFatalLogger on a TermsProcessor that already exists. It takes a logger from its
 * provider and passes both to ProcessorMembersInjector.injectNonFatalLogger, and create is a
 * static shortcut for the constructor.
 */
package com.tornedex.btfe.onboarding.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsProcessor_MembersInjector implements MembersInjector<TermsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public TermsProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<TermsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new TermsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(TermsProcessor instance) {
    // The provider is called on each injection, so separate processors get the same logger only if
    // the provider returns a shared one.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
