/*
 * Supplies the NonFatalLogger to a ChangeNameProcessor created elsewhere; create wraps the
 * provider and injectMembers fetches and applies one logger per call.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNameProcessor_MembersInjector implements MembersInjector<ChangeNameProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangeNameProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ChangeNameProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangeNameProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  /**
   * Uses the same ProcessorMembersInjector call as ChangeNameProcessor_Factory, keeping logger
   * setup identical for factory-built and externally built processors.
   */
  @Override
  public void injectMembers(ChangeNameProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
