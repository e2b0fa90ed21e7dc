/*
 * Attaches a NonFatalLogger to a PrivacySettingsProcessor that was instantiated outside
 * PrivacySettingsProcessor_Factory.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacySettingsProcessor_MembersInjector implements MembersInjector<PrivacySettingsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public PrivacySettingsProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<PrivacySettingsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new PrivacySettingsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(PrivacySettingsProcessor instance) {
    // Delegates to ProcessorMembersInjector, so factory-built and externally built processors
    // receive the logger in one shared way; the provider is consulted on every call.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
