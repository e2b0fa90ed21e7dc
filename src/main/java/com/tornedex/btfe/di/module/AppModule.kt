/*
 * Builds the application-wide objects for a Dagger graph from the Application that the module
 * holds. Most providers cast `EnvironmentProvider.provideConfig()` to `AppEnvironment`, so the
 * selected environment decides the API, graph and URL endpoints and the Melvalor, Kochava and
 * OneTrust identifiers. `@Singleton` providers run at most once per component, so their values,
 * including the environment they read, are fixed at first use. Unscoped providers (Resources,
 * CompositeDisposable, GoogleSignInClient) run again for every injection. Several providers start
 * third-party SDKs as a side effect, so those SDKs start when the graph first asks for their
 * wrappers, not when the module is created.
 */
package com.tornedex.btfe.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.location.Geocoder

import androidx.core.app.NotificationManagerCompat

import com.melvalor.android.ClientConfiguration
import com.melvalor.android.Melvalor
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.tornedex.btfe.R
import com.tornedex.btfe.network.api.BoxTopsAppApi
import com.tornedex.btfe.network.api.BoxTopsGraphApi
import com.tornedex.btfe.network.api.BoxTopsUserApi
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.CrashlyticsWrapper
import com.tornedex.btfe.service.analytics.DefaultAnalyticsService
import com.tornedex.btfe.service.analytics.DefaultCrashlyticsWrapper
import com.tornedex.btfe.service.analytics.DefaultMelvalorWrapper
import com.tornedex.btfe.service.analytics.DefaultFirebaseAnalyticsWrapper
import com.tornedex.btfe.service.analytics.DefaultKochavaWrapper
import com.tornedex.btfe.service.analytics.MelvalorWrapper
import com.tornedex.btfe.service.analytics.FirebaseAnalyticsWrapper
import com.tornedex.btfe.service.analytics.KochavaTrackerInstance
import com.tornedex.btfe.service.analytics.KochavaWrapper
import com.tornedex.btfe.service.analytics.NonFatalLogger
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.http.RetrofitResponseWrapper
import com.tornedex.btfe.service.http.UserTokenStatusService
import com.tornedex.btfe.service.messaging.MessagingService
import com.tornedex.btfe.service.promotion.PromotionGenerator
import com.tornedex.btfe.service.repository.DefaultRepositoryService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.salesforce.SalesforceWrapper
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.service.settings.DefaultApplicationSettingsProvider
import com.tornedex.btfe.service.settings.OneTrustApiWrapper
import com.tornedex.btfe.service.shortcuts.DefaultShortcutManager
import com.tornedex.btfe.service.shortcuts.ShortcutManager
import com.tornedex.btfe.network.env.AuthTokenInterceptor
import com.tornedex.btfe.network.env.DeviceIdInterceptor
import com.tornedex.btfe.network.env.EnvironmentUrls
import com.tornedex.btfe.network.env.GraphEnvironment
import com.tornedex.btfe.network.env.ServerEnvironment
import com.tornedex.btfe.network.gson.ReceiptResponseMapper
import com.tornedex.btfe.rx.AppSchedulers
import com.tornedex.btfe.rx.SchedulerProvider
import com.tornedex.btfe.transformer.FeedSubjectTransformer
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.AppEnvironment
import com.tornedex.btfe.utility.ContentUriFileLoader
import com.tornedex.btfe.utility.UriParser
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.kochava.tracker.Tracker
import com.kochava.tracker.log.LogLevel
import com.livefront.debugger.analytics.AnalyticsListener
import com.livefront.debugger.environment.EnvironmentProvider
import com.livefront.debugger.featureflags.FeatureFlagStore
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

import dagger.Module
import dagger.Provides

import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

import java.time.Clock
import java.util.Locale

import javax.inject.Singleton

/**
 *  This module is used to store all of the Dagger Dependency Injection providing functions as they pertain to the application context.
 *  These do NOT have access to the activity context and cannot be used to inject dependencies that exist only in an activity context.
 */
@Module
class AppModule(val application: Application) {

    /**
     * Returns the shared `Firebase.remoteConfig` instance after applying settings. Outside QA the
     * settings builder is left empty, so the library's default minimum fetch interval applies.
     */
    @Provides
    @Singleton
    fun provideRemoteConfig(environmentProvider: EnvironmentProvider): FirebaseRemoteConfig {
        return Firebase.remoteConfig.apply {
            // The Task returned by `setConfigSettingsAsync` is not awaited, so the instance is
            // returned before the settings have been applied.
            setConfigSettingsAsync(remoteConfigSettings {
                // QA always fetches fresh values
                if (environmentProvider.provideConfig() == AppEnvironment.QA) {
                    // An interval of zero makes every fetch go to the server instead of reusing
                    // values fetched earlier.
                    minimumFetchIntervalInSeconds = 0
                }
            })
        }
    }

    /**
     * One `RepositoryService` instance is shared by the analytics, Melvalor, messaging and API
     * service providers below, so they all see the same stored state.
     */
    @Provides
    @Singleton
    fun provideRepositoryService(
            preferences: UserPreferences,
            appInterceptor: AuthTokenInterceptor,
            userInterceptor: AuthTokenInterceptor,
            deviceIdInterceptor: DeviceIdInterceptor
    ): RepositoryService = DefaultRepositoryService(preferences, appInterceptor, userInterceptor, deviceIdInterceptor)

    /**
     * Unscoped, so each injection reads `application.resources` again instead of caching a copy in
     * the component.
     */
    @Provides
    fun provideResources(): Resources = application.resources

    /**
     * Singleton, so every consumer of `SchedulerProvider` gets the same `AppSchedulers` instance.
     */
    @Provides
    @Singleton
    fun provideSchedulers(): SchedulerProvider = AppSchedulers()

    /**
     * Built from the Application, so the location `SettingsClient` is not tied to any activity's
     * lifecycle.
     */
    @Provides
    @Singleton
    fun provideSettingsClient(): SettingsClient = LocationServices.getSettingsClient(application)

    /**
     * Values are stored in the private file "btfe_prefs". `UserPreferences` reads through this
     * binding, so renaming the file would leave earlier values behind in the old file.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences =
            application.getSharedPreferences("btfe_prefs", Context.MODE_PRIVATE)

    /**
     * Gets the Application together with the injected `Resources`.
     */
    @Provides
    @Singleton
    fun provideShortcutManager(resources: Resources): ShortcutManager =
            DefaultShortcutManager(application, resources)

    /**
     * Has no dependencies. As a singleton, the same token status object is handed to
     * `BoxTopsApiService` and to anything else that injects it.
     */
    @Provides
    @Singleton
    fun provideUserTokenStatusService(): UserTokenStatusService = UserTokenStatusService()

    /**
     * Every analytics backend wrapper is passed in, so building this also initializes Melvalor and
     * Kochava through their providers.
     */
    @Provides
    @Singleton
    fun provideAnalyticsService(
            melvalorWrapper: MelvalorWrapper,
            firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
            kochavaWrapper: KochavaWrapper,
            oneTrustApiWrapper: OneTrustApiWrapper,
            preferences: UserPreferences,
            repositoryService: RepositoryService,
            resources: Resources
    ): AnalyticsService = DefaultAnalyticsService(
            melvalorWrapper,
            firebaseAnalyticsWrapper,
            kochavaWrapper,
            oneTrustApiWrapper,
            preferences,
            repositoryService,
            resources
    )

    /**
     * The config is read twice, once for the log line and once for the conversion. For an
     * environment named qa, the log shows "==== USING QA ENDPOINT ====" because the name is
     * uppercased with `Locale.US`.
     */
    @Provides
    @Singleton
    fun provideApiEnvironment(environmentProvider: EnvironmentProvider): ServerEnvironment {
        Timber.i("==== USING %1s ENDPOINT ====", (environmentProvider.provideConfig() as AppEnvironment).name.uppercase(Locale.US))
        return (environmentProvider.provideConfig() as AppEnvironment).toApiEnvironment()
    }

    /**
     * Any class that injects `Context` receives the Application itself, never an activity.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = application

    /**
     * Combines remote config values with the local `FeatureFlagStore`, and passes the schedulers
     * in for the provider's asynchronous work.
     */
    @Provides
    @Singleton
    fun provideApplicationSettingsProvider(
            remoteConfig: FirebaseRemoteConfig,
            featureFlagManager: FeatureFlagStore,
            schedulers: SchedulerProvider
    ): ApplicationSettingsProvider = DefaultApplicationSettingsProvider(
            remoteConfig,
            featureFlagManager,
            schedulers
    )

    /**
     * Brings the three Retrofit API interfaces together with token status, response wrapping,
     * receipt mapping and Gson into one service. `KochavaLinksWrapper` depends on this service.
     */
    @Provides
    @Singleton
    fun provideBoxTopsApiService(
            nonFatalLogger: NonFatalLogger,
            appApi: BoxTopsAppApi,
            userApi: BoxTopsUserApi,
            graphApi: BoxTopsGraphApi,
            graphEnvironment: GraphEnvironment,
            promotionGenerator: PromotionGenerator,
            repositoryService: RepositoryService,
            userTokenStatusService: UserTokenStatusService,
            responseWrapper: RetrofitResponseWrapper,
            receiptEarningsResponseTransformer: ReceiptResponseMapper,
            gson: Gson
    ): BoxTopsApiService = BoxTopsApiService(
            nonFatalLogger,
            appApi,
            userApi,
            graphApi,
            graphEnvironment,
            promotionGenerator,
            repositoryService,
            userTokenStatusService,
            responseWrapper,
            receiptEarningsResponseTransformer,
            gson
    )

    /**
     * The cast happens once, and the result stays the same for the rest of the component's life.
     */
    @Provides
    @Singleton
    fun provideBuildEnvironment(environmentProvider: EnvironmentProvider): AppEnvironment =
            environmentProvider.provideConfig() as AppEnvironment

    /**
     * Reads and writes through the private "btfe_prefs" file from `provideSharedPreferences` and
     * gets the shared `Gson`.
     */
    @Provides
    @Singleton
    fun provideUserPreferences(
            sharedPreferences: SharedPreferences,
            gson: Gson
    ): UserPreferences = UserPreferences(sharedPreferences, gson)

    /**
     * `systemDefaultZone` captures the zone in effect when this runs. Because the clock is a
     * singleton, a later change to the device time zone is not reflected in its zone.
     */
    @Provides
    @Singleton
    fun provideClock(): Clock = Clock.systemDefaultZone()

    /**
     * Unscoped, so each injection point gets its own `CompositeDisposable`, and disposing one does
     * not dispose the others.
     */
    @Provides
    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()

    /**
     * Wraps the process-wide Crashlytics instance.
     */
    @Provides
    @Singleton
    fun provideCrashlyticsWrapper(): CrashlyticsWrapper =
            DefaultCrashlyticsWrapper(FirebaseCrashlytics.getInstance())

    @Provides
    @Singleton
    fun provideEnvironmentUrls(environmentProvider: EnvironmentProvider): EnvironmentUrls {
        Timber.i("==== USING %1s Environment URLs ====", (environmentProvider.provideConfig() as AppEnvironment).name.uppercase(Locale.US))
        return (environmentProvider.provideConfig() as AppEnvironment).toEnvironmentUrls()
    }

    @Provides
    @Singleton
    fun provideMelvalorWrapper(
            analyticsTranscriber: AnalyticsListener,
            environmentProvider: EnvironmentProvider,
            repositoryService: RepositoryService,
            compositeDisposable: CompositeDisposable
    ): MelvalorWrapper {
        // Account and dataset both come from the current environment, so switching environments
        // points Melvalor at a different dataset.
        val melvalorAccount = (environmentProvider.provideConfig() as AppEnvironment).melvalorAccount
        // For example, a QA build reads both the account and the dataset from `AppEnvironment.QA`.
        val melvalorDataset = (environmentProvider.provideConfig() as AppEnvironment).melvalorDataset
        // Push notifications are enabled unconditionally, in every environment.
        val melvalorConfig = ClientConfiguration.Builder()
                .account(melvalorAccount)
                .dataset(melvalorDataset)
                .usePushNotifications(true)
                .build()
        // Initialization runs before `getInstance()` on the next line, so the instance fetched
        // there is the one bound to this Application.
        Melvalor.initialize(application)
        val melvalorInstance = Melvalor.getInstance()
        // The user id is cleared before `start`, so the session begins with no user id attached.
        melvalorInstance.setUserId(null)
        // Starts with the config built above. The wrapper is then given this started instance
        // along with its own `CompositeDisposable`.
        melvalorInstance.start(melvalorConfig)
        return DefaultMelvalorWrapper(
                melvalorInstance,
                analyticsTranscriber,
                repositoryService,
                compositeDisposable
        )
    }

    /**
     * One `CallbackManager` is shared across the app for Facebook login callbacks.
     */
    @Provides
    @Singleton
    fun provideFacebookCallbackManager(): CallbackManager = CallbackManager.Factory.create()

    /**
     * Hands out the SDK's shared `LoginManager` instance.
     */
    @Provides
    @Singleton
    fun provideFacebookLoginManager(): LoginManager = LoginManager.getInstance()

    /**
     * Binds the `UriParser` interface to a loader that works through the Application's
     * `ContentResolver`.
     */
    @Provides
    @Singleton
    fun provideContentResolverWrapper(): UriParser = ContentUriFileLoader(application.contentResolver)

    /**
     * Gets the same `AnalyticsListener` that is passed to the Melvalor and Kochava wrappers, so
     * all three backends report to one listener.
     */
    @Provides
    @Singleton
    fun provideFirebaseAnalyticsWrapper(
            analyticsTranscriber: AnalyticsListener
    ): FirebaseAnalyticsWrapper =
            DefaultFirebaseAnalyticsWrapper(analyticsTranscriber, FirebaseAnalytics.getInstance(application))

    /**
     * Exposes the shared Firebase Performance instance for injection.
     */
    @Provides
    @Singleton
    fun provideFirebasePerformance(): FirebasePerformance = FirebasePerformance.getInstance()

    /**
     * Built from the Application, so the fused location client outlives individual screens.
     */
    @Provides
    @Singleton
    fun provideFusedLocationProviderClient(): FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(application)

    /**
     * `Geocoder(context)` uses the default locale at construction, and the singleton keeps that
     * locale afterwards.
     */
    @Provides
    @Singleton
    fun provideGeocoder(): Geocoder = Geocoder(application)

    /**
     * Unscoped, so a new client is built on each injection. It asks for an ID token for the server
     * client id stored in resources, and for the user's email.
     */
    @Provides
    fun provideGoogleSignInClient(context: Context): GoogleSignInClient {
        return GoogleSignIn.getClient(
                context,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(context.getString(R.string.google_login_server_client_id))
                        .requestEmail()
                        .build()
        )
    }

    /**
     * Follows the same pattern as `provideApiEnvironment`: it logs the uppercased environment name
     * and then converts it to a `GraphEnvironment`.
     */
    @Provides
    @Singleton
    fun provideGraphEnvironment(environmentProvider: EnvironmentProvider): GraphEnvironment {
        Timber.i("==== USING %1s GRAPH ENDPOINT ====", (environmentProvider.provideConfig() as AppEnvironment).name.uppercase(Locale.US))
        return (environmentProvider.provideConfig() as AppEnvironment).toGraphEnvironment()
    }

    /**
     * Needs `BoxTopsApiService`, so building this also builds the full API stack, including
     * `RepositoryService` and `UserTokenStatusService`.
     */
    @Provides
    @Singleton
    fun provideKochavaLinksWrapper(
            restService: BoxTopsApiService,
            appSettingsProvider: ApplicationSettingsProvider,
            feedItemTransformer: FeedSubjectTransformer
    ): KochavaLinksWrapper =
            KochavaLinksWrapper.DefaultKochavaLinksWrapper(appSettingsProvider, feedItemTransformer, restService)

    @Provides
    @Singleton
    fun provideKochavaWrapper(
            context: Context,
            environmentProvider: EnvironmentProvider,
            analyticsTranscriber: AnalyticsListener
    ): KochavaWrapper {

        // Logs the environment whose Kochava GUID is about to be used.
        Timber.i("==== USING %1s KOCHAVA SETTINGS ====", (environmentProvider.provideConfig() as AppEnvironment).name.uppercase(Locale.US))

        // Kochava logging is off in every environment, including QA.
        val logLevel = LogLevel.NONE

        val kochavaGuid = (environmentProvider.provideConfig() as AppEnvironment).kochavaGuid

        // Set KochavaTracker settings.
        Tracker.getInstance().apply {
            // Limit-ad-tracking is set to false before the tracker starts, so the setting is in
            // place from the start.
            setAppLimitAdTracking(false)
            // The tracker starts with the GUID for the current environment, so different
            // environments report to different Kochava apps.
            startWithAppGuid(context, kochavaGuid)
            setLogLevel(logLevel)
        }

        // Created with no arguments after the global tracker has already been started above.
        val kochavaTrackerInstance = KochavaTrackerInstance()

        return DefaultKochavaWrapper(analyticsTranscriber, kochavaTrackerInstance)
    }

    /**
     * `MessagingService` is implemented by `SalesforceWrapper`, which gets the same
     * `OneTrustApiWrapper` and `RepositoryService` singletons as the analytics service.
     */
    @Provides
    @Singleton
    fun provideMessagingService(
            oneTrustApiWrapper: OneTrustApiWrapper,
            repositoryService: RepositoryService
    ): MessagingService = SalesforceWrapper(oneTrustApiWrapper, repositoryService)

    /**
     * Built from the Application context, so it does not depend on any activity.
     */
    @Provides
    @Singleton
    fun provideNotificationManager(context: Context): NotificationManagerCompat =
            NotificationManagerCompat.from(context)

    /**
     * The OneTrust SDK is created from the Application context, and its app id comes from the
     * current environment. This single wrapper is shared by analytics and messaging.
     */
    @Provides
    @Singleton
    fun provideOneTrustApiWrapper(context: Context, environmentProvider: EnvironmentProvider): OneTrustApiWrapper {
        return OneTrustApiWrapper(
                OTPublishersHeadlessSDK(context),
                (environmentProvider.provideConfig() as AppEnvironment).oneTrustAppId
        )
    }
}
