/*
 * Applies the NonFatalLogger to a MyEarningsProcessor that already exists, using the same
 * ProcessorMembersInjector call that MyEarningsProcessor_Factory.get() makes after construction.
 */
package com.tornedex.btfe.earnings.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyEarningsProcessor_MembersInjector implements MembersInjector<MyEarningsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MyEarningsProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<MyEarningsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MyEarningsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(MyEarningsProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
