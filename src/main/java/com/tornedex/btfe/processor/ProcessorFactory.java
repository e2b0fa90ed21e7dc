/*
 * Static create builds a new SplashProcessor from nine service dependencies plus a Lifecycle and a
 * CompositeDisposable. Being abstract and declaring no get(), the class serves only as this static
 * helper. Each call yields a separate processor, but the service objects are passed by reference,
 * so processors built from the same arguments share them.
 */
package com.tornedex.btfe.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.rx.SchedulerProvider;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.platform.PlatformService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.service.settings.OneTrustApiWrapper;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class ProcessorFactory implements Factory<SplashProcessor> {

    public static SplashProcessor create(AnalyticsService analyticsService,
            RepositoryService repositoryService,
            ApplicationSettingsProvider applicationSettingsProvider, UserPreferences userPreferences,
            SchedulerProvider schedulerProvider, PlatformService platformService,
            KochavaLinksWrapper kochavaLinksWrapper, OneTrustApiWrapper oneTrustApiWrapper,
            BoxTopsApiService boxTopsApiService, Lifecycle lifecycle, CompositeDisposable disposable) {
        // Every argument goes through unchanged and in the order declared. Nothing is checked or
        // wrapped here, so a null service reaches the SplashProcessor constructor as is.
        return new SplashProcessor(analyticsService, repositoryService, applicationSettingsProvider,
                userPreferences, schedulerProvider, platformService, kochavaLinksWrapper,
                oneTrustApiWrapper, boxTopsApiService, lifecycle, disposable);
    }
}
