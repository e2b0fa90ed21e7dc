/*
 * Supplies a NonFatalLogger to a MonthlyChallengesDetailsProcessor built elsewhere. It stores a
 * single Provider and, on each injectMembers call, resolves it and forwards the result to the
 * shared ProcessorMembersInjector helper. This is the same step the matching factory runs after
 * its constructor call.
 */
package com.tornedex.btfe.home.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthlyChallengesDetailsProcessor_MembersInjector implements MembersInjector<MonthlyChallengesDetailsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MonthlyChallengesDetailsProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<MonthlyChallengesDetailsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MonthlyChallengesDetailsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(MonthlyChallengesDetailsProcessor instance) {
    // The provider is resolved per call, so repeated injection is not guaranteed to reuse one
    // logger instance.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
