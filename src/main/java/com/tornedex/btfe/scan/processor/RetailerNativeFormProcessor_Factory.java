/*
 * Creates RetailerNativeFormProcessor instances for Dagger from eight providers. get() reads seven
 * of them in constructor order: analytics, UriParser, repository, Android Resources, API service,
 * lifecycle and subscriptions. It builds the processor through newInstance and then injects the
 * logger through ProcessorMembersInjector. create() is the static way to make the factory.
 * newInstance() calls the constructor alone, without the logger step.
 */
package com.tornedex.btfe.scan.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.utility.UriParser;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RetailerNativeFormProcessor_Factory implements Factory<RetailerNativeFormProcessor> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * Supplies the UriParser that the constructor takes as its second argument.
     */
    private final Provider<UriParser> fileManagerProvider;

    private final Provider<RepositoryService> repositoryServiceProvider;

    /**
     * Supplies Android Resources, passed fourth, between the repository service and the API
     * service.
     */
    private final Provider<Resources> resourcesProvider;

    /**
     * Supplies the API service passed fifth, just before the lifecycle.
     */
    private final Provider<BoxTopsApiService> restServiceProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<CompositeDisposable> subscriptionsProvider;

    /**
     * Not passed to the constructor; get() reads it only after construction.
     */
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    /**
     * Stores the providers only; no provider's get() is called here.
     */
    public RetailerNativeFormProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider, Provider<UriParser> fileManagerProvider, Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider, Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.repositoryServiceProvider = repositoryServiceProvider;
        this.resourcesProvider = resourcesProvider;
        this.restServiceProvider = restServiceProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public RetailerNativeFormProcessor get() {
        // Providers are read left to right in the order newInstance declares its parameters, so a
        // reordered constructor needs the same change here.
        RetailerNativeFormProcessor instance = newInstance(analyticsServiceProvider.get(), fileManagerProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get(), restServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
        // Injection happens on the finished instance, so the logger cannot be used during
        // construction.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
        return instance;
    }

    /**
     * Static builder that only forwards the eight providers in constructor order.
     */
    public static RetailerNativeFormProcessor_Factory create(Provider<AnalyticsService> analyticsServiceProvider, Provider<UriParser> fileManagerProvider, Provider<RepositoryService> repositoryServiceProvider, Provider<Resources> resourcesProvider, Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new RetailerNativeFormProcessor_Factory(analyticsServiceProvider, fileManagerProvider, repositoryServiceProvider, resourcesProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
    }

    /**
     * For callers that already hold the seven dependencies; it does not inject the logger.
     */
    public static RetailerNativeFormProcessor newInstance(AnalyticsService analyticsService, UriParser uriParser, RepositoryService repositoryService, Resources resources, BoxTopsApiService restService, Lifecycle lifecycle, CompositeDisposable subscriptions) {
        return new RetailerNativeFormProcessor(analyticsService, uriParser, repositoryService, resources, restService, lifecycle, subscriptions);
    }
}
