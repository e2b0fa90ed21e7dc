/*
 * Sets the NonFatalLogger on an existing FragmentContainerProcessor: each injectMembers call
 * fetches a logger from the provider and passes it to ProcessorMembersInjector, matching the
 * post-construction step in FragmentContainerProcessor_Factory.get().
 */
package com.tornedex.btfe.home.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentContainerProcessor_MembersInjector implements MembersInjector<FragmentContainerProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public FragmentContainerProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<FragmentContainerProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new FragmentContainerProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(FragmentContainerProcessor instance) {
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
