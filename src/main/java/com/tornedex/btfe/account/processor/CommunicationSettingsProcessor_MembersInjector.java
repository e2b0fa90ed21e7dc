/*
 * Sets the non-fatal logger on a CommunicationSettingsProcessor that already exists. It asks the
 * stored provider for a logger and hands the processor and the logger to
 * ProcessorMembersInjector.injectNonFatalLogger.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicationSettingsProcessor_MembersInjector implements MembersInjector<CommunicationSettingsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public CommunicationSettingsProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<CommunicationSettingsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new CommunicationSettingsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(CommunicationSettingsProcessor instance) {
    // The provider is read on every injectMembers call, not cached, so each injection gets
    // whatever the provider returns at that moment.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
