/*
 * Sets the NonFatalLogger on a WelcomeBackProcessor that already exists. It takes a logger from
 * its provider and passes both to ProcessorMembersInjector.injectNonFatalLogger, and create is a
 * static shortcut for the constructor.
 */
package com.tornedex.btfe.onboarding.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeBackProcessor_MembersInjector implements MembersInjector<WelcomeBackProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public WelcomeBackProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<WelcomeBackProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new WelcomeBackProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(WelcomeBackProcessor instance) {
    // The provider is called on every injection, so processors share one logger only if the
    // provider returns a shared instance.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
