/*
 * Injects the non-fatal logger into a RetailerNativeFormProcessor that already exists, through
 * ProcessorMembersInjector. It is the same post-construction step that the factory's get()
 * performs.
 */
package com.tornedex.btfe.scan.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetailerNativeFormProcessor_MembersInjector implements MembersInjector<RetailerNativeFormProcessor> {
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    public RetailerNativeFormProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public void injectMembers(RetailerNativeFormProcessor instance) {
        // The provider is asked on every call, so what is supplied depends on the provider's
        // binding.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    }

    /**
     * Static builder that only forwards the provider.
     */
    public static MembersInjector<RetailerNativeFormProcessor> create(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new RetailerNativeFormProcessor_MembersInjector(nonFatalLoggerProvider);    }
}
