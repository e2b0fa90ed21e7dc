/*
 * Sets the NonFatalLogger on a CompleteProfileProcessor that already exists, the same step its
 * factory runs after construction. The Object overload, needed for the raw MembersInjector
 * interface, casts and forwards to the typed overload, so passing another type throws
 * ClassCastException; each injection calls the provider again.
 */
package com.tornedex.btfe.onboarding.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteProfileProcessor_MembersInjector implements MembersInjector {

    private final Provider nonFatalLoggerProvider;

    public void injectMembers(Object instance) {

        injectMembers((CompleteProfileProcessor) instance);
    }

    public void injectMembers(CompleteProfileProcessor instance) {

        ProcessorMembersInjector.injectNonFatalLogger(instance,
            (NonFatalLogger) nonFatalLoggerProvider.get());
    }

    public CompleteProfileProcessor_MembersInjector(Provider nonFatalLoggerProvider) {
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    public static MembersInjector create(Provider nonFatalLoggerProvider) {
        return new CompleteProfileProcessor_MembersInjector(nonFatalLoggerProvider);
    }
}
