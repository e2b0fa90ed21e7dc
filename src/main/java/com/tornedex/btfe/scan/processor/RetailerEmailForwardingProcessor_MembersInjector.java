/*
 * Injects the non-fatal logger into a RetailerEmailForwardingProcessor that already exists, by
 * delegating to ProcessorMembersInjector. It performs the same step the factory's get() runs after
 * construction.
 */
package com.tornedex.btfe.scan.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetailerEmailForwardingProcessor_MembersInjector implements MembersInjector<RetailerEmailForwardingProcessor> {
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    public RetailerEmailForwardingProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public void injectMembers(RetailerEmailForwardingProcessor instance) {
        // A value is taken from the provider on every call, so repeated injections may use
        // different logger objects.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    }

    /**
     * Static builder that only passes the provider on.
     */
    public static MembersInjector<RetailerEmailForwardingProcessor> create(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new RetailerEmailForwardingProcessor_MembersInjector(nonFatalLoggerProvider);    }
}
