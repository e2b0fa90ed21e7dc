/*
 * Creates AccountNumberLinkProcessor objects from only a Lifecycle and a CompositeDisposable, then
 * sets the NonFatalLogger on the finished instance. It is the smallest of the processor factories
 * shown, with no analytics or network service passed in.
 */
package com.tornedex.btfe.account.processor.connectedaccounts;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AccountNumberLinkProcessor_Factory implements Factory<AccountNumberLinkProcessor> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CompositeDisposable> subscriptionsProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public AccountNumberLinkProcessor_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  @Override
  public AccountNumberLinkProcessor get() {
    // Construction needs just two values; the logger is attached right after, through the same
    // helper the members injector uses.
    AccountNumberLinkProcessor instance = newInstance(lifecycleProvider.get(), subscriptionsProvider.get());
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    return instance;
  }

  public static AccountNumberLinkProcessor_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CompositeDisposable> subscriptionsProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new AccountNumberLinkProcessor_Factory(lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
  }

  /**
   * The two parameter types differ, so swapping the arguments at a call site fails to compile; no
   * logger is injected here.
   */
  public static AccountNumberLinkProcessor newInstance(Lifecycle lifecycle,
      CompositeDisposable subscriptions) {
    return new AccountNumberLinkProcessor(lifecycle, subscriptions);
  }
}
