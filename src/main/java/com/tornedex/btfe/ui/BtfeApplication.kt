package com.tornedex.btfe.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.bumptech.glide.Glide
import com.tornedex.btfe.R
import com.tornedex.btfe.di.component.AppComponent
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.component.AppComponentFactory
import com.tornedex.btfe.di.module.AppModule
import com.tornedex.btfe.di.module.NetworkModule
import com.tornedex.btfe.models.NotificationPreferences
import com.tornedex.btfe.models.ScanReminderPreferences
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.network.request.NotificationUpdateRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.rx.SchedulerProvider
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.NonFatalException
import com.tornedex.btfe.service.analytics.NonFatalLogger
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.http.TokenStatus
import com.tornedex.btfe.service.http.UserTokenStatusService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.FeatureFlag
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.salesforce.marketingcloud.MarketingCloudSdk
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject
import okio.ByteString.Companion.encode
import timber.log.Timber

/**
 * Application context definition
 */
class BtfeApplication : Application(), AppComponentHolder, OnMapsSdkInitializedCallback {
    @Inject lateinit var tokenStatusService: UserTokenStatusService
    @Inject lateinit var repositoryService: RepositoryService
    @Inject lateinit var analyticsService: AnalyticsService
    @Inject lateinit var nonFatalLogger: NonFatalLogger
    @Inject lateinit var messagingService: com.tornedex.btfe.service.messaging.MessagingService
    @Inject lateinit var schedulers: SchedulerProvider
    @Inject lateinit var preferences: UserPreferences
    @Inject lateinit var restService: BoxTopsApiService
    @Inject lateinit var applicationSettingsProvider: ApplicationSettingsProvider

    /**
     * Application level [CompositeDisposable] for holding all Rx observers for the lifetime of the application.
     */
    private val disposables = CompositeDisposable()

    override lateinit var appComponent: AppComponent

    /**
     * Override of default onCreate to hook code in before dispatching the 'onCreate()' call to the below classes and
     * application singletons.
     */
    override fun onCreate() {
        // Firebase is set up before anything else so that FirebaseMessaging.getInstance() in
        // registerPushToken, and any injected service that uses Firebase, finds a default app
        // already in place.
        initFirebase()
        super.onCreate()

        setupHook()
        // Injection must run before observeFeatureFlags and setupServices: both read @Inject
        // lateinit fields, which throw until injectApplication has filled them.
        setupDependencyInjection()
        // This also installs the global Rx error handler, so it runs before setupServices starts
        // the long-lived subscriptions.
        observeFeatureFlags()
        setupServices()
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    /**
     * Override of default maps init hook to confirm initialization of maps engine
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        Timber.i(
            when (renderer) {
                MapsInitializer.Renderer.LEGACY -> "Using legacy maps renderer"
                MapsInitializer.Renderer.LATEST -> "Using latest maps renderer"
            }
        )
    }

    /**
     * Setup for any static variables/methods
     */
    private fun setupHook() {}

    /**
     * Setup Dagger 2 dependency injection
     */
    private fun setupDependencyInjection() {
        appComponent = AppComponentFactory
            .builder()
            .setAppModule(AppModule(this))
            .setNetworkModule(NetworkModule())
            .build()
        appComponent.injectApplication(this)
    }

    /**
     * Initialize Firebase services
     */
    private fun initFirebase() {
        // Options are built from string resources and passed explicitly rather than left to
        // automatic configuration.
        val options = FirebaseOptions.Builder()
            .setApplicationId(getString(R.string.google_app_id))
            .setApiKey(getString(R.string.google_api_key))
            .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
            .setStorageBucket(getString(R.string.google_storage_bucket))
            .setProjectId(getString(R.string.project_id))
            .setDatabaseUrl(getString(R.string.firebase_database_url))
            .build()
        FirebaseApp.initializeApp(this, options)
    }

    /**
     * Setup any provided service objects
     */
    private fun setupServices() {
        repositoryService.startService()
        watchTokenExpiration()
        preferences.run {
            // These flags only last one session, so they are reset on every process start.
            seenScreens = emptySet()
            isHasSeenPromotionGateSheetThisSession = false
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Communication settings are only synced on devices prior to Android 13 (SDK level 33)
                syncCommunicationSettings()
            } else {
                // On Android 13+ the notification primer flag is reset on every app launch
                isHasSeenNotificationPrimerThisSession = false
            }
        }
        // Runs after injection because it writes into repositoryService.
        storeHashedDeviceId()
        applicationSettingsProvider.initialize()
        // Passing this registers onMapsSdkInitialized as the callback that reports which renderer
        // was actually chosen.
        MapsInitializer.initialize(
            applicationContext,
            MapsInitializer.Renderer.LATEST,
            this,
        )
    }

    /**
     * Initialize the messaging service and, once it completes, register the FirebaseMessaging push token
     */
    private fun initMessagingService() {
        // The push token is registered only when initialization completes; on error it is only
        // logged and no token is sent.
        messagingService.initialize(this)
            .subscribeOn(schedulers.mainScheduler)
            .subscribeBy(
                onError = TokenErrorLogger,
                onComplete = ::retryPushTokenRegistration,
            )
            .addTo(disposables)
    }

    /**
     * Set up and observe configured feature flags
     */
    private fun observeFeatureFlags() {
        setupRxErrorHandler()
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the two
        // observeOn switches.
        applicationSettingsProvider.getSettingChangesForFeatureFlag<Boolean>(FeatureFlag.ClearGlideCache)
            .filter(EnabledFlagFilter)
            .observeOn(schedulers.mainScheduler)
            .doOnEach { Glide.get(this).clearMemory() }
            .observeOn(schedulers.ioScheduler)
            .doOnEach { Glide.get(this).clearDiskCache() }
            .subscribe()

        // If initialization has not started, the token is registered after it completes; otherwise
        // the token is requested straight away.
        if (!messagingService.isInitialized() && !messagingService.isInitializing()) {
            initMessagingService()
            return
        }

        registerPushToken()
    }

    /**
     * Setup error handler for RxJava error emissions that could not be delivered
     */
    private fun setupRxErrorHandler() {
        // This replaces any earlier global handler and receives errors that Rx could not deliver
        // to a subscriber, such as ones raised after disposal.
        RxJavaPlugins.setErrorHandler {
            var error = it
            if (error is UndeliverableException) {
                // The wrapper is unwrapped so the checks below match the real cause; if there is
                // no cause, the wrapper itself is kept.
                error = error.cause ?: error
                if (error is FirebaseRemoteConfigClientException
                    || error is IOException
                    || error is SocketException
                ) {
                    // fine, irrelevant network problem or API that throws on cancellation
                    Timber.d(error, "Undeliverable exception thrown! " + error.message)
                    nonFatalLogger.logNonFatal(NonFatalException.UndeliverableRxException(error))
                } else {
                    // bubble up the exception back through the UncaughtExceptionHandler
                    Thread.currentThread().apply {
                        uncaughtExceptionHandler?.uncaughtException(this, error)
                    }
                }
            } else {
                // bubble up the exception back through the UncaughtExceptionHandler
                Thread.currentThread().apply {
                    uncaughtExceptionHandler?.uncaughtException(this, error)
                }
            }
        }
    }

    /**
     * Observe the user token status and, if it expires, navigate the user back to the gate screen
     */
    private fun watchTokenExpiration() {
        // Only TOKEN_EXPIRED acts; every other status is just logged.
        tokenStatusService.tokenStatusObservable
            .observeOn(schedulers.ioScheduler)
            .subscribe(
                {
                    when (it) {
                        TokenStatus.TOKEN_EXPIRED -> {
                            Timber.d("Token expired, kicking user back to the gate screen")
                            startActivity(OnboardingIntents.buildClearTopIntent())
                        }
                        else -> Timber.d("Received unexpected non 'TOKEN_EXPIRED' status watching the token state: $it")
                    }
                },
                TokenWatchErrorConsumer,
            )
            .addTo(disposables)
    }

    /**
     * If we haven't opted into notification marketing preferences and we're logged in, opt us in for all notifications
     *
     * NOTE: This should only be used on devices with versions below Android 13
     */
    private fun syncCommunicationSettings() {
        // take(1) after the logged-in filter sends at most one update per launch, on the first
        // user emission while logged in. If the user never logs in, nothing is sent and the flag
        // stays unset.
        repositoryService.currentUserObservable
            .filter { repositoryService.isLoggedIn() }
            .take(1)
            .flatMapMaybe {
                if (preferences.isHasOptedIntoNotifications) {
                    // Already opted in: the empty Maybe completes without a request.
                    Maybe.empty()
                } else {
                    restService.updateCommunicationSettings(
                        NotificationUpdateRequest.UpdateRequest(
                            NotificationPreferences(
                                sendTransactionalNotifications = true,
                                sendMarketingNotifications = true,
                                sendScanRemindersNotifications = true,
                                scanReminderPreferences = ScanReminderPreferences(
                                    ScanReminderPreferences.ReminderCadence.DEFAULT,
                                    null,
                                ),
                            ),
                            null,
                        )
                    ).toMaybe()
                }
            }
            .subscribeOn(schedulers.mainScheduler)
            // Only a successful update counts, so a failed one is tried again on the next launch.
            .doOnNext { if (it is NetworkResponse.Success) preferences.isHasOptedIntoNotifications = true }
            .subscribe(SettingsUpdateConsumer, SettingsUpdateErrorConsumer)
            .addTo(disposables)
    }

    /**
     * Store the hashed device id
     */
    @SuppressLint("HardwareIds")
    private fun storeHashedDeviceId() {
        // ANDROID_ID may be null, in which case hashedDeviceId is stored as null.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // SHA-256 of the UTF-8 bytes, written as 64 lowercase hex characters, so the raw id is not
        // stored.
        val hashedId = androidId?.encode(Charsets.UTF_8)?.sha256()?.hex()

        repositoryService.hashedDeviceId = hashedId
    }

    /**
     * Fetch Firebase messaging FCM token and sync with the MC SDK
     */
    private fun registerPushToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(::onFcmTokenComplete)
    }

    /**
     * Firebase cloud messaging token completion handler
     */
    private fun onFcmTokenComplete(task: Task<String>) {
        // On failure no token reaches Marketing Cloud; a non-fatal is logged only when the task
        // carries an exception.
        if (!task.isSuccessful) {
            Timber.d("Failed to retrieve FirebaseMessaging token")
            task.exception?.also {
                nonFatalLogger.logNonFatal(NonFatalException.FirebaseTokenException(it))
            }
            return
        }

        // The block runs once the Marketing Cloud SDK is ready, so the token is not lost if it is
        // still starting.
        MarketingCloudSdk.requestSdk {
            it.pushMessageManager.setPushToken(task.result)
        }
    }

    /**
     * Register the push token once the messaging service is initialized
     */
    private fun retryPushTokenRegistration() = registerPushToken()

    /**
     * Listener for updates to the NotificationPreferences
     */
    private object SettingsUpdateConsumer : Consumer<NetworkResponse<Unit>> {
        override fun accept(response: NetworkResponse<Unit>) {
            // no-op
        }
    }

    /**
     * Error handler for updating notification Settings
     */
    private object SettingsUpdateErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) = Timber.d(t, "Failure opting user into notification settings: " + t.message)
    }

    /**
     * Tracker for activity lifecycle events.
     */
    inner class ActivityTracker : ActivityLifecycleCallbacks {
        /**
         * Number of activities between onStart and onStop; 0 means none is visible.
         */
        private var startedCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // no-op
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }

        override fun onActivityResumed(activity: Activity) {
            // no-op
        }

        override fun onActivityPaused(activity: Activity) {
            // no-op
        }

        override fun onActivityStopped(activity: Activity) {
            // The counter is decremented first, so the flag is set when the last started activity
            // stops, for example going from 1 to 0.
            if (--startedCount == 0) {
                // we have minimized the application
                preferences.isShouldRefreshFeaturedFragment = true
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // no-op
        }

        override fun onActivityDestroyed(activity: Activity) {
            // no-op
        }
    }

    /**
     * Error handler for the messaging service initialization
     */
    private object TokenErrorLogger : (Throwable) -> Unit {
        override fun invoke(t: Throwable) = Timber.e(t)
    }

    /**
     * Error handler for watching token expiration responses
     */
    private object TokenWatchErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) = Timber.d(t, "Failure watching token expiration events: " + t.message)
    }

    /**
     * Flag filter
     */
    private object EnabledFlagFilter : Predicate<Boolean> {
        /**
         * Identity test: only true flag values pass.
         */
        override fun test(t: Boolean): Boolean = t
    }
}
