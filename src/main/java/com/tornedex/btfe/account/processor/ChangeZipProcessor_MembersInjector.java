/*
 * Provides the NonFatalLogger for a ChangeZipProcessor built outside ChangeZipProcessor_Factory;
 * create stores the provider, and injectMembers fetches a logger and applies it on each call.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeZipProcessor_MembersInjector implements MembersInjector<ChangeZipProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangeZipProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ChangeZipProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangeZipProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  /**
   * Calls the same ProcessorMembersInjector routine as the factory, so externally built processors
   * receive the logger exactly as factory-built ones do.
   */
  @Override
  public void injectMembers(ChangeZipProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
