/*
 * Gives an existing ChangeEmailProcessor its NonFatalLogger; the provider is stored by the
 * constructor or create and is read again on each injectMembers call.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailProcessor_MembersInjector implements MembersInjector<ChangeEmailProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangeEmailProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ChangeEmailProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangeEmailProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  /**
   * Delegates to ProcessorMembersInjector, the same routine ChangeEmailProcessor_Factory.get
   * calls, so a processor receives its logger in the same way whichever path built it.
   */
  @Override
  public void injectMembers(ChangeEmailProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
