/*
 * Builds DigitalReceiptRetailersProcessor instances for Dagger from nine providers. get() takes a
 * value from eight of them, passes them to newInstance in constructor order, and then sets the
 * non-fatal logger through ProcessorMembersInjector before returning. The logger therefore arrives
 * only after the constructor has finished. create() is the static way to build the factory.
 * newInstance() wraps the bare constructor without the logger step. No instance is cached, so each
 * get() makes a new processor.
 */
package com.tornedex.btfe.scan.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.scan.transformer.DigitalReceiptRetailersTransformer;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DigitalReceiptRetailersProcessor_Factory implements Factory<DigitalReceiptRetailersProcessor> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

    /**
     * Supplies the EnvironmentProvider passed as the constructor's third argument.
     */
    private final Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider;

    /**
     * Supplies the transformer passed as the constructor's fourth argument, between the
     * environment provider and the user preferences.
     */
    private final Provider<DigitalReceiptRetailersTransformer> digitalReceiptRetailersTransformerProvider;

    private final Provider<UserPreferences> preferencesProvider;

    private final Provider<BoxTopsApiService> restServiceProvider;

    /**
     * Lifecycle and CompositeDisposable come last in the constructor, as they do in each processor
     * factory in this package.
     */
    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<CompositeDisposable> subscriptionsProvider;

    /**
     * This is the only provider that is not passed to the constructor; it is read in get() after
     * construction.
     */
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    /**
     * Stores the providers only and calls get() on none of them, so every dependency is resolved
     * again on each call to get().
     */
    public DigitalReceiptRetailersProcessor_Factory(Provider<AnalyticsService> analyticsServiceProvider, Provider<ApplicationSettingsProvider> applicationSettingsProvider, Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider, Provider<DigitalReceiptRetailersTransformer> digitalReceiptRetailersTransformerProvider, Provider<UserPreferences> preferencesProvider, Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.applicationSettingsProvider = applicationSettingsProvider;
        this.btfeEnvironmentsSwitcherProvider = btfeEnvironmentsSwitcherProvider;
        this.digitalReceiptRetailersTransformerProvider = digitalReceiptRetailersTransformerProvider;
        this.preferencesProvider = preferencesProvider;
        this.restServiceProvider = restServiceProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public DigitalReceiptRetailersProcessor get() {
        // Java evaluates arguments left to right, so the providers are queried in this order,
        // which matches newInstance's parameter list; any change to the constructor's parameter
        // order must be made here as well.
        DigitalReceiptRetailersProcessor instance = newInstance(analyticsServiceProvider.get(), applicationSettingsProvider.get(), btfeEnvironmentsSwitcherProvider.get(), digitalReceiptRetailersTransformerProvider.get(), preferencesProvider.get(), restServiceProvider.get(), lifecycleProvider.get(), subscriptionsProvider.get());
        // Injection runs on the finished instance, so the processor cannot rely on the logger
        // while its constructor runs.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
        return instance;
    }

    /**
     * Static builder that takes the same nine providers in the same order as the constructor and
     * only forwards them.
     */
    public static DigitalReceiptRetailersProcessor_Factory create(Provider<AnalyticsService> analyticsServiceProvider, Provider<ApplicationSettingsProvider> applicationSettingsProvider, Provider<EnvironmentProvider> btfeEnvironmentsSwitcherProvider, Provider<DigitalReceiptRetailersTransformer> digitalReceiptRetailersTransformerProvider, Provider<UserPreferences> preferencesProvider, Provider<BoxTopsApiService> restServiceProvider, Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new DigitalReceiptRetailersProcessor_Factory(analyticsServiceProvider, applicationSettingsProvider, btfeEnvironmentsSwitcherProvider, digitalReceiptRetailersTransformerProvider, preferencesProvider, restServiceProvider, lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
    }

    /**
     * For callers that already hold the eight dependencies; unlike get(), it does not inject the
     * logger, so that step is left to the caller.
     */
    public static DigitalReceiptRetailersProcessor newInstance(AnalyticsService analyticsService, ApplicationSettingsProvider applicationSettingsProvider, EnvironmentProvider btfeEnvironmentsSwitcher, DigitalReceiptRetailersTransformer digitalReceiptRetailersTransformer, UserPreferences preferences, BoxTopsApiService restService, Lifecycle lifecycle, CompositeDisposable subscriptions) {
        return new DigitalReceiptRetailersProcessor(analyticsService, applicationSettingsProvider, btfeEnvironmentsSwitcher, digitalReceiptRetailersTransformer, preferences, restService, lifecycle, subscriptions);
    }
}
