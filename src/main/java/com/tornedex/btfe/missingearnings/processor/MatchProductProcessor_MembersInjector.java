/*
 * Supplies the NonFatalLogger to a MatchProductProcessor built elsewhere, delegating to the same
 * ProcessorMembersInjector helper that MatchProductProcessor_Factory.get() calls after
 * construction.
 */
package com.tornedex.btfe.missingearnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchProductProcessor_MembersInjector implements MembersInjector<MatchProductProcessor> {
  private final Provider nonFatalLoggerProvider;

  public MatchProductProcessor_MembersInjector(Provider nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<MatchProductProcessor> create(
      Provider nonFatalLoggerProvider) {
    return new MatchProductProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(MatchProductProcessor instance) {
    // A fresh provider lookup on each call; a binding that is not a NonFatalLogger fails the cast
    // here.
    ProcessorMembersInjector.injectNonFatalLogger(instance, (NonFatalLogger) nonFatalLoggerProvider.get());
  }
}
