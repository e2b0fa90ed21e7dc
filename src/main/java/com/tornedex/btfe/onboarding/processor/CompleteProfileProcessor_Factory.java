/*
 * Creates CompleteProfileProcessor instances for Dagger from thirteen providers. get() resolves
 * twelve of them, casts each value to its declared type and passes them to newInstance, which
 * calls the processor constructor; it then resolves the NonFatalLogger and sets it on the new
 * processor through ProcessorMembersInjector. create() is a static shortcut for the constructor,
 * while newInstance builds a processor from ready values and does not set the logger.
 */
package com.tornedex.btfe.onboarding.processor;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.onboarding.transformer.BirthdateWarningFormatter;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CompleteProfileProcessor_Factory implements Factory {

    /**
     * Providers are stored as raw types, so nothing checks what they yield until get() casts each
     * value; a provider of the wrong type fails there with ClassCastException.
     */
    private final Provider appSettingsProvider;

    private final Provider kochavaLinksWrapperProvider;

    private final Provider restServiceProvider;

    private final Provider repositoryServiceProvider;

    private final Provider preferencesProvider;

    private final Provider analyticsServiceProvider;

    private final Provider environmentUrlsProvider;

    /**
     * Its value is cast to BirthdateWarningFormatter, whatever the field name says.
     */
    private final Provider birthdateWarningTransformerProvider;

    private final Provider resourcesProvider;

    /**
     * Its value is cast to RxPermissions from the rxpermissions3 library, named in full in get()
     * and newInstance.
     */
    private final Provider rxPermissionsProvider;

    private final Provider lifecycleProvider;

    /**
     * Supplies the CompositeDisposable that the processor receives as its disposables argument.
     */
    private final Provider subscriptionsProvider;

    /**
     * Not a constructor input; get() resolves it last, after the processor exists.
     */
    private final Provider nonFatalLoggerProvider;

    /**
     * Only stores the providers; none is called until get(). All parameters share the raw Provider
     * type, so the compiler cannot catch two swapped arguments, and a swap shows up only at
     * runtime as a ClassCastException in get().
     */
    public CompleteProfileProcessor_Factory(Provider appSettingsProvider, Provider kochavaLinksWrapperProvider, Provider restServiceProvider,
                                            Provider repositoryServiceProvider, Provider preferencesProvider, Provider analyticsServiceProvider, Provider environmentUrlsProvider,
                                            Provider birthdateWarningTransformerProvider, Provider resourcesProvider, Provider rxPermissionsProvider, Provider lifecycleProvider,
                                            Provider subscriptionsProvider, Provider nonFatalLoggerProvider) {

        this.appSettingsProvider = appSettingsProvider;
        this.kochavaLinksWrapperProvider = kochavaLinksWrapperProvider;
        this.restServiceProvider = restServiceProvider;
        this.repositoryServiceProvider = repositoryServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.environmentUrlsProvider = environmentUrlsProvider;
        this.birthdateWarningTransformerProvider = birthdateWarningTransformerProvider;
        this.resourcesProvider = resourcesProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public CompleteProfileProcessor get() {

        // Java evaluates arguments left to right, so the twelve providers are called in this
        // order, each once per get(); the casts must line up with newInstance's parameter order,
        // which matches the constructor's.
        var completeProfileProcessor = CompleteProfileProcessor_Factory.newInstance(
            (ApplicationSettingsProvider) appSettingsProvider.get(),
            (KochavaLinksWrapper) kochavaLinksWrapperProvider.get(),
            (BoxTopsApiService) restServiceProvider.get(),
            (RepositoryService) repositoryServiceProvider.get(),
            (UserPreferences) preferencesProvider.get(),
            (AnalyticsService) analyticsServiceProvider.get(),
            (EnvironmentUrls) environmentUrlsProvider.get(),
            (BirthdateWarningFormatter) birthdateWarningTransformerProvider.get(),
            (Resources) resourcesProvider.get(),
            (com.tbruyelle.rxpermissions3.RxPermissions) rxPermissionsProvider.get(),
            (Lifecycle) lifecycleProvider.get(),
            (CompositeDisposable) subscriptionsProvider.get()
        );

        // The logger is set after the constructor has returned, so code running inside the
        // CompleteProfileProcessor constructor cannot rely on it; if nonFatalLoggerProvider
        // throws, the constructed processor is never returned.
        ProcessorMembersInjector.injectNonFatalLogger(
            completeProfileProcessor,
            (NonFatalLogger) nonFatalLoggerProvider.get()
        );

        // Each call returns a distinct processor; the factory caches nothing.
        return completeProfileProcessor;
    }

    /**
     * Takes the thirteen providers in the constructor's order and wraps them without calling any.
     */
    public static CompleteProfileProcessor_Factory create(Provider appSettingsProvider,
                                                          Provider kochavaLinksWrapperProvider,
                                                          Provider restServiceProvider,
                                                          Provider repositoryServiceProvider,
                                                          Provider preferencesProvider,
                                                          Provider analyticsServiceProvider,
                                                          Provider environmentUrlsProvider,
                                                          Provider birthdateWarningTransformerProvider,
                                                          Provider resourcesProvider,
                                                          Provider rxPermissionsProvider,
                                                          Provider lifecycleProvider,
                                                          Provider subscriptionsProvider,
                                                          Provider nonFatalLoggerProvider) {

        return new CompleteProfileProcessor_Factory(
            appSettingsProvider,
            kochavaLinksWrapperProvider,
            restServiceProvider,
            repositoryServiceProvider,
            preferencesProvider,
            analyticsServiceProvider,
            environmentUrlsProvider,
            birthdateWarningTransformerProvider,
            resourcesProvider,
            rxPermissionsProvider,
            lifecycleProvider,
            subscriptionsProvider,
            nonFatalLoggerProvider
        );
    }

    /**
     * Builds a processor from already resolved values, one new instance per call. Unlike get() it
     * leaves the NonFatalLogger unset, so a caller using it directly has to inject the logger
     * separately, as CompleteProfileProcessor_MembersInjector does.
     */
    public static CompleteProfileProcessor newInstance(ApplicationSettingsProvider appSettingsProvider,
                                                       KochavaLinksWrapper kochavaLinksWrapper,
                                                       BoxTopsApiService restService,
                                                       RepositoryService repositoryService,
                                                       UserPreferences userPreferences,
                                                       AnalyticsService analyticsService,
                                                       EnvironmentUrls environmentUrls,
                                                       BirthdateWarningFormatter birthdateWarningFormatter,
                                                       Resources resources,
                                                       com.tbruyelle.rxpermissions3.RxPermissions rxPermissions,
                                                       Lifecycle lifecycle,
                                                       CompositeDisposable disposables) {

        // Passes the values straight through in the same order, so adding a constructor parameter
        // means updating newInstance, get() and the provider fields together.
        return new CompleteProfileProcessor(
            appSettingsProvider,
            kochavaLinksWrapper,
            restService,
            repositoryService,
            userPreferences,
            analyticsService,
            environmentUrls,
            birthdateWarningFormatter,
            resources,
            rxPermissions,
            lifecycle,
            disposables
        );
    }

}
