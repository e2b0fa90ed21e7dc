/*
 * Supplies a NonFatalLogger to a WhatsNewProcessor that already exists. The stored provider is
 * resolved on each injectMembers call and forwarded to
 * ProcessorMembersInjector.injectNonFatalLogger, the same step the factory runs after
 * construction.
 */
package com.tornedex.btfe.home.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhatsNewProcessor_MembersInjector implements MembersInjector<WhatsNewProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public WhatsNewProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<WhatsNewProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new WhatsNewProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(WhatsNewProcessor instance) {
    // The provider is resolved on every call, so repeated injection shares one logger only if the
    // provider is scoped.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
