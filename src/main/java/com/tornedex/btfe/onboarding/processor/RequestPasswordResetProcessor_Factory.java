/*
 * Creates RequestPasswordResetProcessor instances for Dagger from six raw providers. get()
 * resolves five constructor inputs, analytics, REST service, resources, lifecycle and disposables,
 * builds the processor through newInstance, then sets the NonFatalLogger through
 * ProcessorMembersInjector. No repository or preferences provider is involved, unlike the other
 * processor factories.
 */
package com.tornedex.btfe.onboarding.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.processor.ProcessorMembersInjector;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RequestPasswordResetProcessor_Factory implements Factory {

    /**
     * Raw Provider fields; the casts in get() check the value types, throwing ClassCastException
     * on a mismatch.
     */
    private final Provider analyticsServiceProvider;

    private final Provider restServiceProvider;

    private final Provider resourcesProvider;

    private final Provider lifecycleProvider;

    private final Provider subscriptionsProvider;

    /**
     * Resolved after construction, separately from the constructor inputs.
     */
    private final Provider nonFatalLoggerProvider;

    /**
     * Stores the providers without calling them; because every parameter is a raw Provider,
     * swapped arguments compile and fail only at runtime.
     */
    public RequestPasswordResetProcessor_Factory(
        Provider analyticsServiceProvider,
        Provider restServiceProvider,
        Provider resourcesProvider,
        Provider lifecycleProvider,
        Provider subscriptionsProvider,
        Provider nonFatalLoggerProvider) {

        this.analyticsServiceProvider = analyticsServiceProvider;
        this.restServiceProvider = restServiceProvider;
        this.resourcesProvider = resourcesProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public RequestPasswordResetProcessor get() {

        // Providers are called left to right in this order, each once per get(), and the casts
        // must follow newInstance's parameter order.
        var requestPasswordResetProcessor = RequestPasswordResetProcessor_Factory.newInstance(
            (AnalyticsService) analyticsServiceProvider.get(),
            (BoxTopsApiService) restServiceProvider.get(),
            (Resources) resourcesProvider.get(),
            (Lifecycle) lifecycleProvider.get(),
            (CompositeDisposable) subscriptionsProvider.get()
        );

        // The logger is set once the constructor has returned, so the constructor cannot depend on
        // it; if this provider throws, no processor is returned.
        ProcessorMembersInjector.injectNonFatalLogger(
            requestPasswordResetProcessor,
            (NonFatalLogger) nonFatalLoggerProvider.get()
        );

        return requestPasswordResetProcessor;
    }

    /**
     * Wraps the providers in constructor order without resolving any.
     */
    public static RequestPasswordResetProcessor_Factory create(Provider analyticsServiceProvider,
                                                               Provider restServiceProvider,
                                                               Provider resourcesProvider,
                                                               Provider lifecycleProvider,
                                                               Provider subscriptionsProvider,
                                                               Provider nonFatalLoggerProvider) {

        return new RequestPasswordResetProcessor_Factory(
            analyticsServiceProvider,
            restServiceProvider,
            resourcesProvider,
            lifecycleProvider,
            subscriptionsProvider,
            nonFatalLoggerProvider
        );
    }

    /**
     * Builds a processor from resolved values, one per call, leaving the NonFatalLogger unset;
     * RequestPasswordResetProcessor_MembersInjector can supply it afterwards.
     */
    public static RequestPasswordResetProcessor newInstance(AnalyticsService analyticsService,
                                                            BoxTopsApiService restService,
                                                            Resources resources,
                                                            Lifecycle lifecycle,
                                                            CompositeDisposable disposables) {

        return new RequestPasswordResetProcessor(
            analyticsService,
            restService,
            resources,
            lifecycle,
            disposables
        );
    }
}
