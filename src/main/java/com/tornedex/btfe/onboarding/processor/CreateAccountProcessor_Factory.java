/*
 * Creates CreateAccountProcessor instances for Dagger from eight raw providers. get() resolves
 * seven, casts them and passes them through newInstance to the constructor, then resolves the
 * NonFatalLogger and sets it on the new processor through ProcessorMembersInjector; newInstance
 * alone leaves the logger unset.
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

public final class CreateAccountProcessor_Factory implements Factory {

    /**
     * Constructor parameters start with analytics and put the REST service fifth, an order that
     * differs from the other processor factories, so argument lists cannot be copied between them.
     */
    private final Provider analyticsServiceProvider;

    private final Provider preferencesProvider;

    private final Provider repositoryServiceProvider;

    private final Provider resourcesProvider;

    private final Provider restServiceProvider;

    private final Provider lifecycleProvider;

    private final Provider subscriptionsProvider;

    /**
     * Not a constructor input; get() resolves it after the processor is built.
     */
    private final Provider nonFatalLoggerProvider;

    /**
     * Only stores the providers. They all share the raw Provider type, so a swapped pair compiles
     * and surfaces later as a ClassCastException in get().
     */
    public CreateAccountProcessor_Factory(
        Provider analyticsServiceProvider,
        Provider preferencesProvider,
        Provider repositoryServiceProvider,
        Provider resourcesProvider,
        Provider restServiceProvider,
        Provider lifecycleProvider,
        Provider subscriptionsProvider,
        Provider nonFatalLoggerProvider) {

        this.analyticsServiceProvider = analyticsServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.repositoryServiceProvider = repositoryServiceProvider;
        this.resourcesProvider = resourcesProvider;
        this.restServiceProvider = restServiceProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public CreateAccountProcessor get() {

        // Providers are called left to right in this order, once each per get(); the casts must
        // follow newInstance's parameter order.
        var createAccountProcessor = CreateAccountProcessor_Factory.newInstance(
            (AnalyticsService) analyticsServiceProvider.get(),
            (UserPreferences) preferencesProvider.get(),
            (RepositoryService) repositoryServiceProvider.get(),
            (Resources) resourcesProvider.get(),
            (BoxTopsApiService) restServiceProvider.get(),
            (Lifecycle) lifecycleProvider.get(),
            (CompositeDisposable) subscriptionsProvider.get()
        );

        // The logger arrives after construction, so the CreateAccountProcessor constructor cannot
        // use it; if this provider throws, the new processor is never returned.
        ProcessorMembersInjector.injectNonFatalLogger(
            createAccountProcessor,
            (NonFatalLogger) nonFatalLoggerProvider.get()
        );

        // Every call returns a fresh processor; nothing is cached.
        return createAccountProcessor;
    }

    /**
     * Static shortcut for the constructor, with the same argument order; no provider is called.
     */
    public static CreateAccountProcessor_Factory create(Provider analyticsServiceProvider,
                                                        Provider preferencesProvider,
                                                        Provider repositoryServiceProvider,
                                                        Provider resourcesProvider,
                                                        Provider restServiceProvider,
                                                        Provider lifecycleProvider,
                                                        Provider subscriptionsProvider,
                                                        Provider nonFatalLoggerProvider) {

        return new CreateAccountProcessor_Factory(
            analyticsServiceProvider,
            preferencesProvider,
            repositoryServiceProvider,
            resourcesProvider,
            restServiceProvider,
            lifecycleProvider,
            subscriptionsProvider,
            nonFatalLoggerProvider
        );
    }

    /**
     * Builds a processor from resolved values, one instance per call, without setting the
     * NonFatalLogger; CreateAccountProcessor_MembersInjector performs that step for an instance
     * made this way.
     */
    public static CreateAccountProcessor newInstance(AnalyticsService analyticsService,
                                                     UserPreferences userPreferences,
                                                     RepositoryService repositoryService,
                                                     Resources resources,
                                                     BoxTopsApiService restService,
                                                     Lifecycle lifecycle,
                                                     CompositeDisposable disposables) {

        // Values pass through in the order received.
        return new CreateAccountProcessor(
            analyticsService,
            userPreferences,
            repositoryService,
            resources,
            restService,
            lifecycle,
            disposables
        );
    }
}
