/*
 * Injects the NonFatalLogger into a MessageCenterProcessor that already exists, for cases where
 * Dagger did not construct the object itself.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterProcessor_MembersInjector implements MembersInjector<MessageCenterProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MessageCenterProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<MessageCenterProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MessageCenterProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(MessageCenterProcessor instance) {
    // Asks the provider for a logger on every call and hands it to the shared
    // ProcessorMembersInjector helper, the same step the processor factories run after
    // construction.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
