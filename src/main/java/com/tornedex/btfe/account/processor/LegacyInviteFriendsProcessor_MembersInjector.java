/*
 * Sets the non-fatal logger on an already constructed LegacyInviteFriendsProcessor. It fetches a
 * logger from the stored provider and passes the processor and the logger to
 * ProcessorMembersInjector.injectNonFatalLogger; no other field is touched.
 */
package com.tornedex.btfe.account.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyInviteFriendsProcessor_MembersInjector implements MembersInjector<LegacyInviteFriendsProcessor> {
  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public LegacyInviteFriendsProcessor_MembersInjector(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  public static MembersInjector<LegacyInviteFriendsProcessor> create(
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new LegacyInviteFriendsProcessor_MembersInjector(nonFatalLoggerProvider);
  }

  @Override
  public void injectMembers(LegacyInviteFriendsProcessor instance) {
    // The provider is asked on every call, so repeated calls each perform their own lookup.
    ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
  }
}
