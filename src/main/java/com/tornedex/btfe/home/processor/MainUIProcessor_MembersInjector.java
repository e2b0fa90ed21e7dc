/*
 * Supplies a NonFatalLogger to a MainUIProcessor that already exists. The injector captures a
 * Provider when it is built. Each injectMembers call then resolves that provider and passes the
 * logger to ProcessorMembersInjector.injectNonFatalLogger.
 */
package com.tornedex.btfe.home.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainUIProcessor_MembersInjector implements MembersInjector<MainUIProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MainUIProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<MainUIProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MainUIProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(MainUIProcessor instance) {
    // Provider.get runs on every call, so injecting twice may hand over a different logger unless
    // the provider is scoped.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
