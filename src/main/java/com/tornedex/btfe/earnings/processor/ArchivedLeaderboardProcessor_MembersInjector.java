/*
 * Gives an already constructed ArchivedLeaderboardProcessor its NonFatalLogger, repeating the
 * post-construction step that ArchivedLeaderboardProcessor_Factory.get() performs for objects it
 * builds itself.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchivedLeaderboardProcessor_MembersInjector implements MembersInjector<ArchivedLeaderboardProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ArchivedLeaderboardProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public void injectMembers(ArchivedLeaderboardProcessor instance) {
    // The provider is asked for a logger on every injection, so whether separate instances share
    // one logger depends on how the NonFatalLogger binding is scoped.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }

  public static MembersInjector<ArchivedLeaderboardProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ArchivedLeaderboardProcessor_MembersInjector(nonFatalLoggerProvider);
  }
}
