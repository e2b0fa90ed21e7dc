/*
 * Injects the non-fatal logger into a ScanConfirmationProcessor that already exists, by delegating
 * to ProcessorMembersInjector. It matches the step that the factory's get() performs after
 * construction.
 */
package com.tornedex.btfe.scan.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanConfirmationProcessor_MembersInjector implements MembersInjector<ScanConfirmationProcessor> {
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    public ScanConfirmationProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public void injectMembers(ScanConfirmationProcessor instance) {
        // A value is taken from the provider on every call instead of being cached in this
        // injector.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    }

    /**
     * Static builder that only passes the provider on.
     */
    public static MembersInjector<ScanConfirmationProcessor> create(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new ScanConfirmationProcessor_MembersInjector(nonFatalLoggerProvider);    }
}
