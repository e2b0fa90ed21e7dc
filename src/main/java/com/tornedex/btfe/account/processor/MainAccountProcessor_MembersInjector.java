/*
 * Sets the non-fatal logger on an existing MainAccountProcessor. It fetches a logger from the
 * stored provider and passes the processor and the logger to
 * ProcessorMembersInjector.injectNonFatalLogger, covering instances that were not built through
 * the factory's get.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainAccountProcessor_MembersInjector implements MembersInjector<MainAccountProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MainAccountProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<MainAccountProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MainAccountProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(MainAccountProcessor instance) {
    // Performs one provider lookup per call, and the instance must already be constructed.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
