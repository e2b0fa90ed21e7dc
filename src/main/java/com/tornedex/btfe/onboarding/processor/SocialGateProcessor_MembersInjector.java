/*
 * Sets the NonFatalLogger on a SocialGateProcessor that already exists. It takes the logger from
 * its provider and passes both to ProcessorMembersInjector.injectNonFatalLogger, and create is a
 * static shortcut for the constructor.
 */
package com.tornedex.btfe.onboarding.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialGateProcessor_MembersInjector implements MembersInjector<SocialGateProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public SocialGateProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<SocialGateProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new SocialGateProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(SocialGateProcessor instance) {
    // The provider is asked again on each call, so each injected processor shares a logger only if
    // the provider returns a shared one.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
