/*
 * Sets the NonFatalLogger on an existing CreateAccountProcessor, matching the step
 * CreateAccountProcessor_Factory.get() runs after construction. The Object overload, required by
 * the raw MembersInjector interface, casts and forwards, so any other type throws
 * ClassCastException; the provider is called again on every injection.
 */
package com.tornedex.btfe.onboarding.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountProcessor_MembersInjector implements MembersInjector {

    private final Provider nonFatalLoggerProvider;

    public void injectMembers(Object instance) {

        injectMembers((CreateAccountProcessor) instance);
    }

    public void injectMembers(CreateAccountProcessor instance) {

        ProcessorMembersInjector.injectNonFatalLogger(instance,
            (NonFatalLogger) nonFatalLoggerProvider.get());
    }

    public CreateAccountProcessor_MembersInjector(Provider nonFatalLoggerProvider) {
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    public static MembersInjector create(Provider nonFatalLoggerProvider) {
        return new CreateAccountProcessor_MembersInjector(nonFatalLoggerProvider);
    }
}
