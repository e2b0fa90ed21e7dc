/*
 * Supplies a NonFatalLogger to a LeaderboardProcessor that already exists, repeating the step
 * LeaderboardProcessor_Factory.get() performs after construction.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderboardProcessor_MembersInjector implements MembersInjector<LeaderboardProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public LeaderboardProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public void injectMembers(LeaderboardProcessor instance) {
    // The provider is asked for a logger on every call; whether instances end up with the same
    // logger depends on the binding's scope.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }

  public static MembersInjector<LeaderboardProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new LeaderboardProcessor_MembersInjector(nonFatalLoggerProvider);
  }
}
