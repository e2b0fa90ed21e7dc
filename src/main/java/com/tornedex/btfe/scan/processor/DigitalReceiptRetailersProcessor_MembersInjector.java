/*
 * Injects the non-fatal logger into a DigitalReceiptRetailersProcessor that already exists, by
 * delegating to ProcessorMembersInjector. It repeats the step the factory's get() performs after
 * construction, so it is useful for instances built without get().
 */
package com.tornedex.btfe.scan.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DigitalReceiptRetailersProcessor_MembersInjector implements MembersInjector<DigitalReceiptRetailersProcessor> {
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    public DigitalReceiptRetailersProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public void injectMembers(DigitalReceiptRetailersProcessor instance) {
        // The provider is asked again on every call, so whether the same logger object is reused
        // depends on that provider.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    }

    /**
     * Static builder that only forwards the provider to the constructor.
     */
    public static MembersInjector<DigitalReceiptRetailersProcessor> create(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new DigitalReceiptRetailersProcessor_MembersInjector(nonFatalLoggerProvider);    }
}
