/*
 * Attaches a NonFatalLogger to an already constructed ChangePasswordProcessor; the stored provider
 * is queried on each injectMembers call, and the value is passed to ProcessorMembersInjector.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordProcessor_MembersInjector implements MembersInjector<ChangePasswordProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChangePasswordProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<ChangePasswordProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChangePasswordProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  /**
   * Shares the ProcessorMembersInjector call used by ChangePasswordProcessor_Factory.get, so
   * logger setup does not differ between factory-built and externally built processors.
   */
  @Override
  public void injectMembers(ChangePasswordProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
