/*
 * Gives an existing MomentsProcessor its NonFatalLogger, the same post-construction step that
 * MomentsProcessor_Factory.get() performs.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsProcessor_MembersInjector implements MembersInjector<MomentsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MomentsProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public void injectMembers(MomentsProcessor instance) {
    // A logger is fetched from the provider on every injection rather than held in this object.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }

  public static MembersInjector<MomentsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MomentsProcessor_MembersInjector(nonFatalLoggerProvider);
  }
}
