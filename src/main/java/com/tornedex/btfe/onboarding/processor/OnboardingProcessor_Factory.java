/*
 * Creates OnboardingProcessor instances for Dagger from eight raw providers. get() resolves the
 * seven constructor inputs, casts them and builds the processor through newInstance, then resolves
 * the NonFatalLogger and sets it through ProcessorMembersInjector. The REST service comes first
 * here, unlike the other processor factories.
 */
package com.tornedex.btfe.onboarding.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class OnboardingProcessor_Factory implements Factory {

    /**
     * Fields are raw Provider types, so value types are checked by the casts in get(), where a
     * mismatch throws ClassCastException.
     */
    private final Provider restServiceProvider;

    private final Provider repositoryServiceProvider;

    private final Provider preferencesProvider;

    private final Provider resourcesProvider;

    private final Provider analyticsServiceProvider;

    private final Provider lifecycleProvider;

    private final Provider subscriptionsProvider;

    /**
     * Kept apart from the constructor inputs; get() uses it once the processor exists.
     */
    private final Provider nonFatalLoggerProvider;

    /**
     * Stores the providers without calling any. A swapped pair still compiles because every
     * parameter has the same raw type.
     */
    public OnboardingProcessor_Factory(Provider restServiceProvider,
                                       Provider repositoryServiceProvider,
                                       Provider preferencesProvider,
                                       Provider resourcesProvider,
                                       Provider analyticsServiceProvider,
                                       Provider lifecycleProvider,
                                       Provider subscriptionsProvider,
                                       Provider nonFatalLoggerProvider) {

        this.restServiceProvider = restServiceProvider;
        this.repositoryServiceProvider = repositoryServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public OnboardingProcessor get() {

        // Arguments are evaluated left to right, so the providers run in this order, once per
        // get(); the casts must match newInstance's parameter list of REST, repository,
        // preferences, resources, analytics, lifecycle, disposables.
        var onboardingProcessor = OnboardingProcessor_Factory.newInstance(
            (BoxTopsApiService) restServiceProvider.get(),
            (RepositoryService) repositoryServiceProvider.get(),
            (UserPreferences) preferencesProvider.get(),
            (Resources) resourcesProvider.get(),
            (AnalyticsService) analyticsServiceProvider.get(),
            (Lifecycle) lifecycleProvider.get(),
            (CompositeDisposable) subscriptionsProvider.get()
        );

        // Runs after the constructor returns, so the OnboardingProcessor constructor never sees
        // the logger; a throw from this provider means no processor is returned.
        ProcessorMembersInjector.injectNonFatalLogger(
            onboardingProcessor,
            (NonFatalLogger) nonFatalLoggerProvider.get()
        );

        // Each get() yields a new processor; the factory keeps no instance.
        return onboardingProcessor;
    }

    /**
     * Static shortcut for the constructor, same argument order, no provider called.
     */
    public static OnboardingProcessor_Factory create(Provider restServiceProvider,
                                                     Provider repositoryServiceProvider,
                                                     Provider preferencesProvider,
                                                     Provider resourcesProvider,
                                                     Provider analyticsServiceProvider,
                                                     Provider lifecycleProvider,
                                                     Provider subscriptionsProvider,
                                                     Provider nonFatalLoggerProvider) {

        return new OnboardingProcessor_Factory(
            restServiceProvider,
            repositoryServiceProvider,
            preferencesProvider,
            resourcesProvider,
            analyticsServiceProvider,
            lifecycleProvider,
            subscriptionsProvider,
            nonFatalLoggerProvider
        );
    }

    /**
     * Builds a processor directly from resolved values, one per call. It does not set the
     * NonFatalLogger; OnboardingProcessor_MembersInjector does that for an instance created this
     * way.
     */
    public static OnboardingProcessor newInstance(BoxTopsApiService restService,
                                                  RepositoryService repositoryService,
                                                  UserPreferences userPreferences,
                                                  Resources resources,
                                                  AnalyticsService analyticsService,
                                                  Lifecycle lifecycle,
                                                  CompositeDisposable disposables) {

        // Passes values on unchanged and in order, so a new constructor parameter must be threaded
        // through here, get() and the provider fields together.
        return new OnboardingProcessor(
            restService,
            repositoryService,
            userPreferences,
            resources,
            analyticsService,
            lifecycle,
            disposables
        );
    }

}
