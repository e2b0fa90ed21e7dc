/*
 * Creates RetailerEmailForwardingProcessor instances for Dagger from six providers. get() reads
 * five of them in constructor order: analytics, environment, repository, lifecycle and
 * subscriptions. It passes them to newInstance and then injects the logger through
 * ProcessorMembersInjector. create() builds the factory. newInstance() is the constructor call
 * alone, so an instance built there has no logger until the members injector runs.
 */
package com.tornedex.btfe.scan.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.utility.AppEnvironment;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RetailerEmailForwardingProcessor_Factory implements Factory<RetailerEmailForwardingProcessor> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * Supplies the AppEnvironment passed as the constructor's second argument.
     */
    private final Provider<AppEnvironment> btfeEnvironmentsProvider;

    /**
     * Supplies the repository service passed third, between the environment and the lifecycle.
     */
    private final Provider<RepositoryService> repositoryServiceProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<CompositeDisposable> subscriptionsProvider;

    /**
     * The only provider that is not used by the constructor; get() reads it after the instance is
     * built.
     */
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    /**
     * Only stores the providers; nothing is resolved at this point.
     */
    public RetailerEmailForwardingProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider, Provider<AppEnvironment> btfeEnvironmentsProvider, Provider<RepositoryService> repositoryServiceProvider, Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.btfeEnvironmentsProvider = btfeEnvironmentsProvider;
        this.repositoryServiceProvider = repositoryServiceProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public RetailerEmailForwardingProcessor get() {
        // Arguments are evaluated left to right, so the providers are queried in the order
        // newInstance declares its parameters.
        RetailerEmailForwardingProcessor instance = newInstance(analyticsServiceProvider.get(), btfeEnvironmentsProvider.get(), repositoryServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
        // Because the logger is set after the constructor returns, code inside the constructor
        // cannot use it.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
        return instance;
    }

    /**
     * Static builder that takes the same six providers in the same order and only forwards them.
     */
    public static RetailerEmailForwardingProcessor_Factory create(Provider<AnalyticsService> analyticsServiceProvider, Provider<AppEnvironment> btfeEnvironmentsProvider, Provider<RepositoryService> repositoryServiceProvider, Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new RetailerEmailForwardingProcessor_Factory(analyticsServiceProvider, btfeEnvironmentsProvider, repositoryServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
    }

    /**
     * Builds the processor from ready dependencies without the logger step that get() adds.
     */
    public static RetailerEmailForwardingProcessor newInstance(AnalyticsService analyticsService, AppEnvironment btfeEnvironments, RepositoryService repositoryService, Lifecycle lifecycle, CompositeDisposable subscriptions) {
        return new RetailerEmailForwardingProcessor(analyticsService, btfeEnvironments, repositoryService, lifecycle, subscriptions);
    }
}
