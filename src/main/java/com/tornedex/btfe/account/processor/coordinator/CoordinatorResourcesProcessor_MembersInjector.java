/*
 * Sets a NonFatalLogger on an already built CoordinatorResourcesProcessor. create wraps the
 * provider, and each injectMembers call fetches a value and hands it to the shared
 * ProcessorMembersInjector helper.
 */
package com.tornedex.btfe.account.processor.coordinator;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoordinatorResourcesProcessor_MembersInjector implements MembersInjector<CoordinatorResourcesProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public CoordinatorResourcesProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<CoordinatorResourcesProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new CoordinatorResourcesProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(CoordinatorResourcesProcessor instance) {
    // The provider is asked on every call, so whether instances share one logger depends on that
    // provider's scope.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
