/*
 * Applies the NonFatalLogger to a PastLeaderboardDetailProcessor that already exists, through the
 * same ProcessorMembersInjector call used by PastLeaderboardDetailProcessor_Factory.get() after it
 * builds one.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastLeaderboardDetailProcessor_MembersInjector implements MembersInjector<PastLeaderboardDetailProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public PastLeaderboardDetailProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<PastLeaderboardDetailProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new PastLeaderboardDetailProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(PastLeaderboardDetailProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
