/*
 * Injects the non-fatal logger into a ReceiptDateProcessor that already exists, through
 * ProcessorMembersInjector. It is the same step the factory's get() performs after construction.
 */
package com.tornedex.btfe.scan.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptDateProcessor_MembersInjector implements MembersInjector<ReceiptDateProcessor> {
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    public ReceiptDateProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public void injectMembers(ReceiptDateProcessor instance) {
        // The provider is asked on each call, so the object supplied depends on how that provider
        // is bound.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    }

    /**
     * Static builder that only forwards the provider.
     */
    public static MembersInjector<ReceiptDateProcessor> create(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new ReceiptDateProcessor_MembersInjector(nonFatalLoggerProvider);    }
}
