/*
 * Supplies a NonFatalLogger to a NoEarningsFoundProcessor that already exists. The stored provider
 * is resolved on every injectMembers call and handed to
 * ProcessorMembersInjector.injectNonFatalLogger, mirroring the post-construction step in the
 * matching factory.
 */
package com.tornedex.btfe.home.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoEarningsFoundProcessor_MembersInjector implements MembersInjector<NoEarningsFoundProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public NoEarningsFoundProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<NoEarningsFoundProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new NoEarningsFoundProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(NoEarningsFoundProcessor instance) {
    // A fresh Provider.get per call means repeated injection can pass different loggers if the
    // provider is unscoped.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
