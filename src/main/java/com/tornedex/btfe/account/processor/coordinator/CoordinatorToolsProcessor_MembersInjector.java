/*
 * Sets a NonFatalLogger on an existing CoordinatorToolsProcessor. create wraps the provider, and
 * each injectMembers call fetches a logger and delegates to ProcessorMembersInjector.
 */
package com.tornedex.btfe.account.processor.coordinator;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoordinatorToolsProcessor_MembersInjector implements MembersInjector<CoordinatorToolsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public CoordinatorToolsProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<CoordinatorToolsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new CoordinatorToolsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(CoordinatorToolsProcessor instance) {
    // Calls the provider every time, so repeated injection may hand out different loggers unless
    // the provider is scoped.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
