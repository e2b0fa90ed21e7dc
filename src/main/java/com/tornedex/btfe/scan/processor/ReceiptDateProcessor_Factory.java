/*
 * Creates ReceiptDateProcessor objects for Dagger. The factory keeps four providers. get() takes
 * three of them, in constructor order, and builds the processor through newInstance. It then
 * injects the logger from the fourth provider with ProcessorMembersInjector. newInstance() can be
 * called without the factory, but it leaves out the logger step.
 */
package com.tornedex.btfe.scan.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new ReceiptDateProcessor on every get(), with the analytics service, lifecycle and
 * subscriptions passed to the constructor.
 */
public final class ReceiptDateProcessor_Factory implements Factory<ReceiptDateProcessor> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<CompositeDisposable> subscriptionsProvider;

    /**
     * Kept apart from the constructor inputs; it is read only after the processor exists.
     */
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    /**
     * Stores the providers only; no provider's get() is called until the factory's get() runs.
     */
    public ReceiptDateProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider, Provider<Lifecycle> lifecycleProvider,
                                        Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {

        this.analyticsServiceProvider = analyticsServiceProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public ReceiptDateProcessor get() {
        // The arguments are evaluated left to right: analytics, then lifecycle, then
        // subscriptions, in the order newInstance declares them.
        ReceiptDateProcessor instance = newInstance(analyticsServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
        // Runs on the constructed instance, so the logger is not available during construction.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
        return instance;
    }

    /**
     * Static builder that takes the providers in the same order as the constructor and only
     * forwards them.
     */
    public static ReceiptDateProcessor_Factory create(Provider<AnalyticsService> analyticsServiceProvider,
                                                      Provider<Lifecycle> lifecycleProvider,
                                                      Provider<CompositeDisposable> subscriptionsProvider,
                                                      Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new ReceiptDateProcessor_Factory(analyticsServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
    }

    /**
     * For callers that already hold the three dependencies; it does not inject the logger.
     */
    public static ReceiptDateProcessor newInstance(AnalyticsService analyticsService,
                                                   Lifecycle lifecycle, CompositeDisposable subscriptions) {
        return new ReceiptDateProcessor(analyticsService, lifecycle, subscriptions);
    }
}
