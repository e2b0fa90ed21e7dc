/*
 * Sets the non-fatal logger on an existing NextBestActionProcessor, which is the step the
 * factory's get() performs after construction, for instances built another way. It stores only the
 * logger provider.
 */
package com.tornedex.btfe.confirmation.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NextBestActionProcessor_MembersInjector implements MembersInjector<NextBestActionProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public NextBestActionProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<NextBestActionProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new NextBestActionProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(NextBestActionProcessor instance) {
    // The provider is called on every injection, and ProcessorMembersInjector receives the result
    // and performs the write.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
