/*
 * Creates ScanConfirmationProcessor instances for Dagger from seven providers. get() reads six of
 * them in constructor order: analytics, preferences, repository, API service, lifecycle and
 * subscriptions. It passes them to newInstance and then sets the logger through
 * ProcessorMembersInjector. create() builds the factory. newInstance() is the plain constructor
 * call and does not inject the logger.
 */
package com.tornedex.btfe.scan.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ScanConfirmationProcessor_Factory implements Factory<ScanConfirmationProcessor> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * Supplies the UserPreferences passed as the constructor's second argument.
     */
    private final Provider<UserPreferences> preferencesProvider;

    /**
     * Supplies the repository service passed third, before the API service.
     */
    private final Provider<RepositoryService> repositoryServiceProvider;

    private final Provider<BoxTopsApiService> restServiceProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<CompositeDisposable> subscriptionsProvider;

    /**
     * The only provider that is not used by the constructor; it is read in get() after the
     * instance is built.
     */
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    /**
     * Only stores the providers; dependencies are resolved on each get().
     */
    public ScanConfirmationProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider, Provider<UserPreferences> preferencesProvider,
                                             Provider<RepositoryService> repositoryServiceProvider, Provider<BoxTopsApiService> restServiceProvider,
                                             Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.repositoryServiceProvider = repositoryServiceProvider;
        this.restServiceProvider = restServiceProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public ScanConfirmationProcessor get() {
        // Arguments are evaluated left to right, so the providers are queried in the same order as
        // newInstance's parameters.
        ScanConfirmationProcessor instance = newInstance(analyticsServiceProvider.get(), preferencesProvider.get(),
                repositoryServiceProvider.get(), restServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
        // Runs after construction, so the processor's constructor cannot use the logger.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
        return instance;
    }

    /**
     * Static builder that takes the same seven providers in the same order and only forwards them.
     */
    public static ScanConfirmationProcessor_Factory create(Provider<AnalyticsService> analyticsServiceProvider, Provider<UserPreferences> preferencesProvider,
                                                           Provider<RepositoryService> repositoryServiceProvider, Provider<BoxTopsApiService> restServiceProvider,
                                                           Provider<Lifecycle> lifecycleProvider,
                                                           Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new ScanConfirmationProcessor_Factory(analyticsServiceProvider, preferencesProvider, repositoryServiceProvider,
                restServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
    }

    /**
     * Builds from ready dependencies and, unlike get(), leaves the logger injection to the caller.
     */
    public static ScanConfirmationProcessor newInstance(AnalyticsService analyticsService, UserPreferences preferences,
                                                        RepositoryService repositoryService, BoxTopsApiService restService,
                                                        Lifecycle lifecycle, CompositeDisposable subscriptions) {
        return new ScanConfirmationProcessor(analyticsService, preferences, repositoryService, restService, lifecycle,
                subscriptions);
    }
}
