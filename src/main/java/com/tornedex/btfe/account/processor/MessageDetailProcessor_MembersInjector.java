/*
 * Sets the NonFatalLogger on a MessageDetailProcessor built elsewhere, applying the same logger
 * step that MessageDetailProcessor_Factory.get() runs after it constructs one.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailProcessor_MembersInjector implements MembersInjector<MessageDetailProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public MessageDetailProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<MessageDetailProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new MessageDetailProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(MessageDetailProcessor instance) {
    // Calls get() on the provider each time; this injector caches nothing, so injecting twice may
    // hand over two different loggers if the binding is unscoped.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
