/*
 * Injects the NonFatalLogger into an existing RequestPasswordResetProcessor, the same step its
 * factory's get() performs after construction. The Object overload exists for the raw
 * MembersInjector interface and casts before forwarding, so a different type throws
 * ClassCastException; every injection calls the provider again rather than reusing a logger.
 */
package com.tornedex.btfe.onboarding.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestPasswordResetProcessor_MembersInjector implements MembersInjector {

    private final Provider nonFatalLoggerProvider;

    public void injectMembers(Object instance) {

        injectMembers((RequestPasswordResetProcessor) instance);
    }

    public void injectMembers(RequestPasswordResetProcessor instance) {

        ProcessorMembersInjector.injectNonFatalLogger(instance,
            (NonFatalLogger) nonFatalLoggerProvider.get());
    }

    public RequestPasswordResetProcessor_MembersInjector(Provider nonFatalLoggerProvider) {
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    public static MembersInjector create(Provider nonFatalLoggerProvider) {
        return new RequestPasswordResetProcessor_MembersInjector(nonFatalLoggerProvider);
    }

}
