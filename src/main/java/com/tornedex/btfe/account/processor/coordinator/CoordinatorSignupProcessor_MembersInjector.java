/*
 * Sets a NonFatalLogger on an existing CoordinatorSignupProcessor. create wraps the provider, and
 * injectMembers fetches a logger per call and passes it to ProcessorMembersInjector.
 */
package com.tornedex.btfe.account.processor.coordinator;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoordinatorSignupProcessor_MembersInjector implements MembersInjector<CoordinatorSignupProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public CoordinatorSignupProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<CoordinatorSignupProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new CoordinatorSignupProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(CoordinatorSignupProcessor instance) {
    // A value is requested on each call rather than cached, so a scoped provider is what makes
    // instances share one logger.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
