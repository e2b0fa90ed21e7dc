/*
 * Declares the application-wide graph: getters for services, wrappers, platform clients and
 * utilities, plus two members-injection methods for objects the graph does not construct itself.
 * AppComponentFactory.AppComponentImpl implements it. Some getters return one cached instance per
 * graph, such as the repository, analytics, messaging and API services. Others call a module's
 * provide method on every call. Callers should therefore compare results by identity only for
 * types the implementation caches.
 */
package com.tornedex.btfe.di.component;

import android.content.Context;
import android.content.res.Resources;
import android.location.Geocoder;

import androidx.core.app.NotificationManagerCompat;

import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.rx.SchedulerProvider;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.CrashlyticsWrapper;
import com.tornedex.btfe.service.analytics.MelvalorWrapper;
import com.tornedex.btfe.service.analytics.FirebaseAnalyticsWrapper;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.messaging.MessagingService;
import com.tornedex.btfe.service.platform.PlatformService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.service.settings.OneTrustApiWrapper;
import com.tornedex.btfe.service.shortcuts.ShortcutManager;
import com.tornedex.btfe.service.social.FacebookLoginWrapper;
import com.tornedex.btfe.service.social.GoogleLoginWrapper;
import com.tornedex.btfe.ui.BtfeApplication;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tornedex.btfe.utility.AppEnvironment;
import com.tornedex.btfe.utility.ChangeLocaleBroadcastReceiver;
import com.tornedex.btfe.utility.UriParser;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.google.firebase.perf.FirebasePerformance;
import com.livefront.debugger.core.DebuggerController;
import com.livefront.debugger.environment.EnvironmentProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.time.Clock;

/**
 * This component is the core of the dependency injection design. All
 * top-level components from data stores to network / http interactions etc
 * are pulled and injected into its dependencies from this component.
 */
public interface AppComponent {

    Context getContext();

    /**
     * The implementation derives EnvironmentUrls on each call from the current debugger
     * EnvironmentProvider, so values follow that provider rather than being fixed when the graph
     * is built.
     */
    EnvironmentUrls getEnvironmentSettings();

    EnvironmentProvider getDebuggerEnvironment();

    DebuggerController getDebuggerCore();

    CrashlyticsWrapper getCrashlyticsWrapper();

    MelvalorWrapper getMelvalorWrapper();

    KochavaLinksWrapper getKochavaLinksWrapper();

    FacebookLoginWrapper getFacebookLoginWrapper();

    FirebaseAnalyticsWrapper getFirebaseAnalyticsWrapper();

    FirebasePerformance getFirebasePerformance();

    MessagingService getMessagingService();

    /**
     * The implementation builds this through OneTrustFactory on each call instead of reusing the
     * OneTrust provider that feeds AnalyticsService and MessagingService.
     */
    OneTrustApiWrapper getOneTrustApiWrapper();

    RepositoryService getRepositoryService();

    BoxTopsApiService getBoxTopsApiService();

    PlatformService getPlatformService();

    ApplicationSettingsProvider getSettingsProvider();

    /**
     * The implementation asks the module on each call, so nothing at this layer caches the
     * SchedulerProvider.
     */
    SchedulerProvider getRxScheduler();

    ShortcutManager getShortcutManager();

    /**
     * Returns UserPreferences, built anew on each call.
     */
    UserPreferences getUserPreferences();

    AnalyticsService getAnalyticsService();

    AppEnvironment getAppEnvironment();

    Geocoder getGeocoder();

    UriParser getUriParser();

    Resources getResources();

    FusedLocationProviderClient getFusedLocationProviderClient();

    SettingsClient getSettingsClient();

    /**
     * Each call in the implementation goes to the module rather than returning the disposable held
     * inside MelvalorWrapper.
     */
    CompositeDisposable getCompositeDisposable();

    Clock getClock();

    NotificationManagerCompat getNotificationManager();

    GoogleLoginWrapper getGoogleLoginWrapper();

    // Members injection for the application and the locale receiver, which Dagger does not construct.
    void injectApplication(BtfeApplication btfeApplication);

    void injectLocaleReceiver(ChangeLocaleBroadcastReceiver changeLocaleReceiver);
}
