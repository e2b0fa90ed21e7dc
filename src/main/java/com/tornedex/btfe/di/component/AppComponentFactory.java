/*
 * Builds and holds the application's dependency graph. AppComponentBuilder collects the modules,
 * fills in defaults and constructs AppComponentImpl. Its constructor calls initialize to wire the
 * provider fields in dependency order. Only provider chains are created at that point, and no
 * service is built. Providers wrapped in DoubleCheck build their object on the first get() and
 * return that same instance afterwards. Getters that call a module's provide method directly
 * produce a result on every call. The AppComponent getters and the two inject methods pull from
 * these shared provider fields.
 */
package com.tornedex.btfe.di.component;

import android.content.Context;
import android.content.res.Resources;
import android.location.Geocoder;

import androidx.core.app.NotificationManagerCompat;

import com.tornedex.btfe.di.module.ApiServiceModule;
import com.tornedex.btfe.di.module.BoxTopsAppApiFactory;
import com.tornedex.btfe.di.module.BoxTopsGraphApiFactory;
import com.tornedex.btfe.di.module.BoxTopsUserApiFactory;
import com.tornedex.btfe.di.module.PlatformServiceProvider;
import com.tornedex.btfe.di.module.RetrofitResponseWrapperFactory;
import com.tornedex.btfe.di.module.AppModule;
import com.tornedex.btfe.di.module.AnalyticsServiceFactory;
import com.tornedex.btfe.di.module.ApiEnvironmentFactory;
import com.tornedex.btfe.di.module.AppUtilityFactory;
import com.tornedex.btfe.di.module.ApplicationSettingsFactory;
import com.tornedex.btfe.di.module.BoxTopsApiServiceFactory;
import com.tornedex.btfe.di.module.BoxTopsEnvironmentFactory;
import com.tornedex.btfe.di.module.ClockFactory;
import com.tornedex.btfe.di.module.CompositeDisposableFactory;
import com.tornedex.btfe.di.module.CrashlyticsWrapperFactory;
import com.tornedex.btfe.di.module.EnvironmentConfigFactory;
import com.tornedex.btfe.di.module.MelvalorWrapperFactory;
import com.tornedex.btfe.di.module.FacebookCallbackManagerFactory;
import com.tornedex.btfe.di.module.FirebaseAnalyticsWrapperFactory;
import com.tornedex.btfe.di.module.FirebasePerformanceFactory;
import com.tornedex.btfe.di.module.FusedLocationClientProvider;
import com.tornedex.btfe.di.module.GeocoderProvider;
import com.tornedex.btfe.di.module.GoogleSignInClientFactory;
import com.tornedex.btfe.di.module.KochavaLinksFactory;
import com.tornedex.btfe.di.module.KochavaWrapperFactory;
import com.tornedex.btfe.di.module.LoginManagerFactory;
import com.tornedex.btfe.di.module.MessagingServiceFactory;
import com.tornedex.btfe.di.module.NotificationModule;
import com.tornedex.btfe.di.module.OneTrustFactory;
import com.tornedex.btfe.di.module.PreferenceStoreFactory;
import com.tornedex.btfe.di.module.ContextFactory;
import com.tornedex.btfe.di.module.ResourcesFactory;
import com.tornedex.btfe.di.module.RemoteConfigFactory;
import com.tornedex.btfe.di.module.RepositoryFactory;
import com.tornedex.btfe.di.module.RxSchedulerFactory;
import com.tornedex.btfe.di.module.SettingsClientFactory;
import com.tornedex.btfe.di.module.SharedPreferencesFactory;
import com.tornedex.btfe.di.module.ShortcutManagerFactory;
import com.tornedex.btfe.di.module.UserTokenStatusServiceFactory;
import com.tornedex.btfe.di.module.UtilityFactory;
import com.tornedex.btfe.di.module.DebuggerModule;
import com.tornedex.btfe.di.module.CoreDebuggerFactory;
import com.tornedex.btfe.di.module.DebuggerAnalyticsFactory;
import com.tornedex.btfe.di.module.DebuggerAnalyticsTrackerFactory;
import com.tornedex.btfe.di.module.DebuggerConfigFactory;
import com.tornedex.btfe.di.module.DebuggerCoreFactory;
import com.tornedex.btfe.di.module.DebuggerDetailsFactory;
import com.tornedex.btfe.di.module.DebuggerEnvironmentFactory;
import com.tornedex.btfe.di.module.FeatureFlagsConfigFactory;
import com.tornedex.btfe.di.module.FeatureFlagsFactory;
import com.tornedex.btfe.di.module.NetworkDebuggerConfigFactory;
import com.tornedex.btfe.di.module.NetworkDebuggerFactory;
import com.tornedex.btfe.di.module.NetworkModule;
import com.tornedex.btfe.di.module.CallAdapterFactoryFactory;
import com.tornedex.btfe.di.module.ConverterFactoryFactory;
import com.tornedex.btfe.di.module.GsonFactory;
import com.tornedex.btfe.di.module.HttpClientBuilderFactory;
import com.tornedex.btfe.di.module.NetworkConfigFactory;
import com.tornedex.btfe.di.module.NetworkEnvironmentFactory;
import com.tornedex.btfe.di.module.NetworkEnvironmentFactory2;
import com.tornedex.btfe.di.module.OkHttpClientFactory;
import com.tornedex.btfe.di.module.OkHttpClientFactory2;
import com.tornedex.btfe.di.module.OkHttpClientFactory3;
import com.tornedex.btfe.di.module.OkHttpComponentFactory;
import com.tornedex.btfe.di.module.ProdEnvironmentFactory;
import com.tornedex.btfe.di.module.PromotionGeneratorFactory;
import com.tornedex.btfe.di.module.ResourcesEnvironmentFactory;
import com.tornedex.btfe.di.module.RetrofitFactory;
import com.tornedex.btfe.di.module.RetrofitFactory2;
import com.tornedex.btfe.di.module.RetrofitFactory3;
import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.rx.SchedulerProvider;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.CrashlyticsWrapper;
import com.tornedex.btfe.service.analytics.MelvalorWrapper;
import com.tornedex.btfe.service.analytics.FirebaseAnalyticsWrapper;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.analytics.NonFatalLogger_Factory;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.http.UserTokenStatusService;
import com.tornedex.btfe.service.messaging.MessagingService;
import com.tornedex.btfe.service.platform.PlatformService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.service.settings.OneTrustApiWrapper;
import com.tornedex.btfe.service.shortcuts.ShortcutManager;
import com.tornedex.btfe.service.social.FacebookLoginWrapper;
import com.tornedex.btfe.service.social.FacebookLoginWrapper_Factory;
import com.tornedex.btfe.service.social.GoogleLoginWrapper;
import com.tornedex.btfe.service.social.GoogleLoginWrapper_Factory;
import com.tornedex.btfe.transformer.SettingsProviderFactory;
import com.tornedex.btfe.ui.BtfeApplication;
import com.tornedex.btfe.ui.BtfeApplication_MembersInjector;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tornedex.btfe.utility.AppEnvironment;
import com.tornedex.btfe.utility.ChangeLocaleBroadcastReceiver;
import com.tornedex.btfe.utility.ChangeLocaleBroadcastReceiver_MembersInjector;
import com.tornedex.btfe.utility.UriParser;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.google.firebase.perf.FirebasePerformance;
import com.livefront.debugger.core.DebuggerController;
import com.livefront.debugger.environment.EnvironmentProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.time.Clock;

/**
 * Many provider fields are raw Provider types and are passed into factories that take typed
 * providers, which raises the unchecked and rawtypes warnings suppressed here for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class AppComponentFactory {

  // Each call returns an independent builder. Two built graphs therefore keep separate DoubleCheck
  // caches and separate scoped instances.
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    public AppModule appModule;

    /**
     * Neither this field nor apiServiceModule has a setter. Unless assigned directly they stay
     * null and build substitutes a no-argument default.
     */
    public DebuggerModule debuggerModule;

    public NetworkModule networkModule;

    public ApiServiceModule apiServiceModule;

    public AppComponentBuilder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a missing module is
     * reported at this call rather than inside build. Returns the builder for chaining.
     */
    public AppComponentBuilder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional. If it is never called, build creates a default NetworkModule. Null is rejected
     * here the same way as in setAppModule.
     */
    public AppComponentBuilder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * AppModule is the only module with no default: checkBuilderRequirement throws
     * IllegalStateException when it is still null. The other three modules are created only if
     * still null, so any module supplied earlier is kept. Calling build twice returns two separate
     * graphs that share the same module objects.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (debuggerModule == null) {
        this.debuggerModule = new DebuggerModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      return new AppComponentImpl(appModule, debuggerModule, networkModule, apiServiceModule);
    }
  }

  // Holds one provider field per binding, all assigned in initialize during construction, so every
  // getter sees a fully wired graph once the constructor returns.
  public static final class AppComponentImpl implements AppComponent {
    /**
     * The modules are kept as fields because several getters call their provide methods directly.
     * The DebuggerModule is used only during initialize and is not stored.
     */
    public final AppModule appModule;

    public final NetworkModule networkModule;

    public final ApiServiceModule apiServiceModule;

    public final AppComponentImpl appComponentImpl = this;

    /**
     * Scoped, so BtfeApplication injection and BoxTopsApiService draw the same
     * UserTokenStatusService from this graph.
     */
    public Provider<UserTokenStatusService> userTokenStatusServiceProvider;

    /**
     * Not cached here. It is an input to the preference store, debugger environment, network
     * debugger config and feature flags config providers.
     */
    public Provider sharedPreferencesProvider;

    /**
     * Not cached here. It feeds the preference store, the converter factory and BoxTopsApiService.
     */
    public Provider gsonProvider;

    public Provider<UserPreferences> preferenceStoreProvider;

    /**
     * Scoped, so whatever the repository and the first OkHttp client obtain from it is one shared
     * interceptor instance.
     */
    public Provider appAuthTokenInterceptorProvider;

    /**
     * Scoped and shared by the repository and the second OkHttp client, the one behind the user
     * API.
     */
    public Provider userAuthTokenInterceptorProvider;

    /**
     * Scoped and passed to both the repository and clientBuilderProvider, so every client built
     * from that builder path receives this same interceptor.
     */
    public Provider deviceIdInterceptorProvider;

    public Provider<RepositoryService> repositoryProvider;

    public Provider debuggerAnalyticsProvider;

    public Provider debuggerAnalyticsTrackerProvider;

    public Provider debuggerEnvironmentProvider;

    /**
     * Scoped EnvironmentProvider read by MelvalorWrapper, the Kochava wrapper, OneTrust, the
     * boxTops, graph and app environment providers, remote config and several getters, all through
     * one shared object.
     */
    public Provider<EnvironmentProvider> debuggerConfigProvider;

    public Provider<CompositeDisposable> compositeDisposableProvider;

    public Provider<MelvalorWrapper> melvalorWrapperProvider;

    public Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

    public Provider<Context> provideContextProvider;

    public Provider kochavaWrapperProvider;

    public Provider<OneTrustApiWrapper> oneTrustProvider;

    public Provider<Resources> provideResourcesProvider;

    public Provider<AnalyticsService> analyticsServiceProvider;

    public Provider<CrashlyticsWrapper> crashlyticsWrapperProvider;

    public Provider<MessagingService> messagingServiceProvider;

    /**
     * Unscoped provider handed to BoxTopsApiService. It is separate from nonFatalLogger(), which
     * the application injection uses.
     */
    public Provider<NonFatalLogger> nonFatalLoggerProvider;

    public Provider boxTopsEnvironmentProvider;

    public Provider localeInterceptorProvider;

    public Provider userAgentInterceptorProvider;

    /**
     * Not cached here. All three OkHttp client factories draw their builder through this one
     * provider.
     */
    public Provider clientBuilderProvider;

    public Provider loggingInterceptorProvider;

    public Provider networkDebuggerConfigProvider;

    public Provider networkDebuggerProvider;

    public Provider okHttpClientProvider;

    public Provider callAdapterFactoryProvider;

    public Provider converterFactoryProvider;

    public Provider retrofitProvider;

    public Provider boxTopsAppApiProvider;

    public Provider okHttpClientProvider2;

    public Provider retrofitProvider2;

    public Provider boxTopsUserApiProvider;

    public Provider graphEnvironmentProvider;

    public Provider okHttpClientProvider3;

    public Provider retrofitProvider3;

    public Provider boxTopsGraphApiProvider;

    public Provider<AppEnvironment> appEnvironmentProvider;

    public Provider promotionGeneratorProvider;

    public Provider retrofitResponseWrapperProvider;

    public Provider remoteConfigProvider;

    public Provider featureFlagsConfigProvider;

    public Provider featureFlagsProvider;

    public Provider<SchedulerProvider> rxSchedulerFactoryProvider;

    public Provider<ApplicationSettingsProvider> applicationSettingsProvider;

    /**
     * Built from the scoped application settings and consumed by BoxTopsApiService.
     */
    public Provider receiptResponseMapperProvider;

    public Provider<BoxTopsApiService> boxTopsApiServiceProvider;

    public Provider<ShortcutManager> shortcutManagerProvider;

    public Provider debuggerDetailsProvider;

    public Provider<DebuggerController> provideDebuggerCoreProvider;

    public Provider debuggerCoreProvider;

    public Provider loginManagerProvider;

    public Provider provideCallbackManagerProvider;

    public Provider<FacebookLoginWrapper> facebookLoginWrapperProvider;

    public Provider<UriParser> uriParserProvider;

    public Provider<FirebasePerformance> providesFirebasePerformanceProvider;

    public Provider providesSignInClientProvider;

    public Provider<GoogleLoginWrapper> googleLoginWrapperProvider;

    /**
     * Derived from the application settings and passed only to the KochavaLinksWrapper factory.
     */
    public Provider feedSubjectTransformerProvider;

    public Provider<KochavaLinksWrapper> providesKochavaLinksWrapperProvider;

    /**
     * debuggerModuleParam reaches initialize but is not kept, unlike the other three modules.
     */
    public AppComponentImpl(AppModule appModuleParam, DebuggerModule debuggerModuleParam,
        NetworkModule networkModuleParam, ApiServiceModule apiServiceModuleParam) {
      this.appModule = appModuleParam;
      this.networkModule = networkModuleParam;
      this.apiServiceModule = apiServiceModuleParam;
      initialize(appModuleParam, debuggerModuleParam, networkModuleParam, apiServiceModuleParam);

    }

    /**
     * Creates a new NonFatalLogger on each call around the scoped CrashlyticsWrapper, so loggers
     * differ while the wrapper is shared.
     */
    public final NonFatalLogger nonFatalLogger() {
      return new NonFatalLogger(crashlyticsWrapperProvider.get());
    }

    /**
     * The receiver is created by the caller, and only its two fields are set here. The first such
     * call may trigger construction of the scoped ShortcutManager and repository, together with
     * their inputs such as resources and the interceptors.
     */
    public final ChangeLocaleBroadcastReceiver injectChangeLocaleBroadcastReceiver(
        ChangeLocaleBroadcastReceiver instance) {
      ChangeLocaleBroadcastReceiver_MembersInjector.injectShortcutManager(instance, shortcutManagerProvider.get());
      ChangeLocaleBroadcastReceiver_MembersInjector.injectRepositoryService(instance, repositoryProvider.get());
      return instance;
    }

    /**
     * The UserPreferences passed here comes from getUserPreferences(). It is a new instance, not one
     * shared with AnalyticsService or the repository.
     */
    public final BtfeApplication injectBtfeApplication(BtfeApplication instance) {
      // On the first injection these get() calls build the scoped token service, repository,
      // analytics stack, messaging service, BoxTopsApiService and settings provider. Later
      // injections receive those same instances.
      BtfeApplication_MembersInjector.injectUserTokenStatusService(instance, userTokenStatusServiceProvider.get());
      BtfeApplication_MembersInjector.injectRepositoryService(instance, repositoryProvider.get());
      BtfeApplication_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      // A new logger is built for each injection, not taken from nonFatalLoggerProvider.
      BtfeApplication_MembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      BtfeApplication_MembersInjector.injectMessagingService(instance, messagingServiceProvider.get());
      // Taken straight from the module, bypassing rxSchedulerFactoryProvider, and nothing here
      // caches the result.
      BtfeApplication_MembersInjector.injectRxScheduler(instance, RxSchedulerFactory.provideRxScheduler(appModule));
      BtfeApplication_MembersInjector.injectPreferences(instance, getUserPreferences());
      BtfeApplication_MembersInjector.injectBoxTopsApiService(instance, boxTopsApiServiceProvider.get());
      BtfeApplication_MembersInjector.injectSettingsProvider(instance, applicationSettingsProvider.get());
      return instance;
    }

    /**
     * Each assignment passes the current values of earlier fields into a factory, so order is a
     * rule. A field read before its own assignment is still null, and the factory would keep that
     * null. For example, repositoryProvider needs the three interceptor providers above it, and
     * melvalorWrapperProvider needs repositoryProvider. Only provider objects are created here,
     * and no service is built until something calls get().
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam,
        final DebuggerModule debuggerModuleParam, final NetworkModule networkModuleParam,
        final ApiServiceModule apiServiceModuleParam) {
      // DoubleCheck.provider memoizes. The first get() calls the factory, and later calls return
      // that stored object, giving one instance per graph.
      this.userTokenStatusServiceProvider = DoubleCheck.provider(UserTokenStatusServiceFactory.create(appModuleParam));
      // Left unwrapped, so each get() goes back to the factory.
      this.sharedPreferencesProvider = SharedPreferencesFactory.create(appModuleParam);
      this.gsonProvider = GsonFactory.create(networkModuleParam);
      this.preferenceStoreProvider = PreferenceStoreFactory.create(appModuleParam, sharedPreferencesProvider, gsonProvider);
      // The factory names differ from the field names here. ProdEnvironmentFactory fills the
      // app-token interceptor, NetworkEnvironmentFactory2 the user-token interceptor and
      // NetworkEnvironmentFactory the device-id interceptor. Follow the fields when tracing
      // consumers.
      this.appAuthTokenInterceptorProvider = DoubleCheck.provider(ProdEnvironmentFactory.create(networkModuleParam));
      this.userAuthTokenInterceptorProvider = DoubleCheck.provider(NetworkEnvironmentFactory2.create(networkModuleParam));
      this.deviceIdInterceptorProvider = DoubleCheck.provider(NetworkEnvironmentFactory.create(networkModuleParam));
      // The repository is scoped and takes all three interceptor providers. It is built on first
      // get(), not here.
      this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(appModuleParam, preferenceStoreProvider, appAuthTokenInterceptorProvider, userAuthTokenInterceptorProvider, deviceIdInterceptorProvider));
      this.debuggerAnalyticsProvider = DoubleCheck.provider(DebuggerAnalyticsFactory.create(debuggerModuleParam));
      this.debuggerAnalyticsTrackerProvider = DoubleCheck.provider(DebuggerAnalyticsTrackerFactory.create(debuggerModuleParam, debuggerAnalyticsProvider));
      // The debugger environment is read from shared preferences, and debuggerConfigProvider below
      // is built on top of it.
      this.debuggerEnvironmentProvider = DoubleCheck.provider(DebuggerEnvironmentFactory.create(debuggerModuleParam, sharedPreferencesProvider));
      this.debuggerConfigProvider = DoubleCheck.provider(DebuggerConfigFactory.create(debuggerModuleParam, debuggerEnvironmentProvider));
      // Unscoped. MelvalorWrapper is scoped, so it pulls one CompositeDisposable once and keeps
      // it.
      this.compositeDisposableProvider = CompositeDisposableFactory.create(appModuleParam);
      this.melvalorWrapperProvider = DoubleCheck.provider(MelvalorWrapperFactory.create(appModuleParam, debuggerAnalyticsTrackerProvider, debuggerConfigProvider, repositoryProvider, compositeDisposableProvider));
      this.firebaseAnalyticsWrapperProvider = DoubleCheck.provider(FirebaseAnalyticsWrapperFactory.create(appModuleParam, debuggerAnalyticsTrackerProvider));
      this.provideContextProvider = ContextFactory.create(appModuleParam);
      this.kochavaWrapperProvider = DoubleCheck.provider(KochavaWrapperFactory.create(appModuleParam, provideContextProvider, debuggerConfigProvider, debuggerAnalyticsTrackerProvider));
      // Not wrapped in DoubleCheck. AnalyticsService and MessagingService each pull from this
      // provider, and getOneTrustApiWrapper bypasses it entirely.
      this.oneTrustProvider = OneTrustFactory.create(appModuleParam, provideContextProvider, debuggerConfigProvider);
      this.provideResourcesProvider = ResourcesFactory.create(appModuleParam);
      // Scoped aggregate of the three analytics wrappers, OneTrust, the preference store, the
      // repository and resources. It must follow all of them, and retrofitResponseWrapperProvider
      // later depends on it.
      this.analyticsServiceProvider = DoubleCheck.provider(AnalyticsServiceFactory.create(appModuleParam, melvalorWrapperProvider, firebaseAnalyticsWrapperProvider, kochavaWrapperProvider, oneTrustProvider, preferenceStoreProvider, repositoryProvider, provideResourcesProvider));
      this.crashlyticsWrapperProvider = DoubleCheck.provider(CrashlyticsWrapperFactory.create(appModuleParam));
      this.messagingServiceProvider = DoubleCheck.provider(MessagingServiceFactory.create(appModuleParam, oneTrustProvider, repositoryProvider));
      this.nonFatalLoggerProvider = NonFatalLogger_Factory.create(crashlyticsWrapperProvider);
      // Unscoped base environment for the app and user APIs. It is re-derived from the debugger
      // config on each get().
      this.boxTopsEnvironmentProvider = BoxTopsEnvironmentFactory.create(appModuleParam, debuggerConfigProvider);
      this.localeInterceptorProvider = DoubleCheck.provider(ResourcesEnvironmentFactory.create(networkModuleParam, provideResourcesProvider));
      this.userAgentInterceptorProvider = DoubleCheck.provider(NetworkConfigFactory.create(networkModuleParam));
      // The shared builder carries the locale, device-id and user-agent interceptors. Each client
      // below then adds logging, the network debugger and its own auth interceptor, if it has one.
      this.clientBuilderProvider = HttpClientBuilderFactory.create(networkModuleParam, localeInterceptorProvider, deviceIdInterceptorProvider, userAgentInterceptorProvider);
      this.loggingInterceptorProvider = OkHttpComponentFactory.create(networkModuleParam);
      this.networkDebuggerConfigProvider = DoubleCheck.provider(NetworkDebuggerConfigFactory.create(debuggerModuleParam, sharedPreferencesProvider));
      this.networkDebuggerProvider = DoubleCheck.provider(NetworkDebuggerFactory.create(debuggerModuleParam, networkDebuggerConfigProvider));
      // The three clients differ only in auth: this one adds the app-token interceptor,
      // okHttpClientProvider2 the user-token interceptor, and okHttpClientProvider3 neither.
      this.okHttpClientProvider = OkHttpClientFactory.create(networkModuleParam, clientBuilderProvider, loggingInterceptorProvider, appAuthTokenInterceptorProvider, networkDebuggerProvider);
      this.callAdapterFactoryProvider = CallAdapterFactoryFactory.create(networkModuleParam);
      this.converterFactoryProvider = ConverterFactoryFactory.create(networkModuleParam, gsonProvider);
      // The app API and user API Retrofit instances share boxTopsEnvironmentProvider for their
      // base. The graph API uses graphEnvironmentProvider instead.
      this.retrofitProvider = RetrofitFactory.create(networkModuleParam, boxTopsEnvironmentProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
      this.boxTopsAppApiProvider = BoxTopsAppApiFactory.create(apiServiceModuleParam, retrofitProvider);
      // The suffixes do not line up: okHttpClientProvider2 comes from OkHttpClientFactory3,
      // retrofitProvider2 from RetrofitFactory3, and the provider3 pair from the Factory2 classes.
      this.okHttpClientProvider2 = OkHttpClientFactory3.create(networkModuleParam, clientBuilderProvider, loggingInterceptorProvider, userAuthTokenInterceptorProvider, networkDebuggerProvider);
      this.retrofitProvider2 = RetrofitFactory3.create(networkModuleParam, boxTopsEnvironmentProvider, okHttpClientProvider2, callAdapterFactoryProvider, converterFactoryProvider);
      this.boxTopsUserApiProvider = BoxTopsUserApiFactory.create(apiServiceModuleParam, retrofitProvider2);
      this.graphEnvironmentProvider = ApiEnvironmentFactory.create(appModuleParam, debuggerConfigProvider);
      // This client has no auth interceptor. Its Retrofit instance is based on
      // graphEnvironmentProvider, which is built just above from the debugger config.
      this.okHttpClientProvider3 = OkHttpClientFactory2.create(networkModuleParam, clientBuilderProvider, loggingInterceptorProvider, networkDebuggerProvider);
      this.retrofitProvider3 = RetrofitFactory2.create(networkModuleParam, graphEnvironmentProvider, okHttpClientProvider3, callAdapterFactoryProvider, converterFactoryProvider);
      this.boxTopsGraphApiProvider = BoxTopsGraphApiFactory.create(apiServiceModuleParam, retrofitProvider3);
      this.appEnvironmentProvider = AppUtilityFactory.create(appModuleParam, debuggerConfigProvider);
      this.promotionGeneratorProvider = PromotionGeneratorFactory.create(networkModuleParam, appEnvironmentProvider, provideResourcesProvider);
      // Wraps API responses with access to the scoped AnalyticsService, so it must follow
      // analyticsServiceProvider.
      this.retrofitResponseWrapperProvider = RetrofitResponseWrapperFactory.create(apiServiceModuleParam, analyticsServiceProvider);
      this.remoteConfigProvider = RemoteConfigFactory.create(appModuleParam, debuggerConfigProvider);
      this.featureFlagsConfigProvider = DoubleCheck.provider(FeatureFlagsConfigFactory.create(debuggerModuleParam, sharedPreferencesProvider));
      // Feature flags read their config from shared preferences through the scoped
      // featureFlagsConfigProvider. The debugger core also reuses that config provider.
      this.featureFlagsProvider = DoubleCheck.provider(FeatureFlagsFactory.create(debuggerModuleParam, featureFlagsConfigProvider));
      this.rxSchedulerFactoryProvider = RxSchedulerFactory.create(appModuleParam);
      // Scoped settings built from remote config, feature flags and the scheduler. The receipt
      // mapper, the feed transformer and KochavaLinksWrapper all depend on it.
      this.applicationSettingsProvider = DoubleCheck.provider(ApplicationSettingsFactory.create(appModuleParam, remoteConfigProvider, featureFlagsProvider, rxSchedulerFactoryProvider));
      // Fully qualified because the imported di.module GsonFactory already occupies the simple
      // name GsonFactory in this file.
      this.receiptResponseMapperProvider = com.tornedex.btfe.network.gson.GsonFactory.create(applicationSettingsProvider);
      // Scoped service that takes twelve providers, so it must come after all of them.
      // graphEnvironmentProvider is passed both directly and as the graph API's Retrofit base.
      this.boxTopsApiServiceProvider = DoubleCheck.provider(BoxTopsApiServiceFactory.create(appModuleParam, nonFatalLoggerProvider, boxTopsAppApiProvider, boxTopsUserApiProvider, boxTopsGraphApiProvider, graphEnvironmentProvider, promotionGeneratorProvider, repositoryProvider, userTokenStatusServiceProvider, retrofitResponseWrapperProvider, receiptResponseMapperProvider, gsonProvider));
      this.shortcutManagerProvider = DoubleCheck.provider(ShortcutManagerFactory.create(appModuleParam, provideResourcesProvider));
      this.debuggerDetailsProvider = DoubleCheck.provider(DebuggerDetailsFactory.create(debuggerModuleParam));
      // The debugger core combines the network debugger config, details, feature flags config,
      // environment and analytics providers. provideDebuggerCoreProvider then derives the
      // DebuggerController from it.
      this.debuggerCoreProvider = DoubleCheck.provider(DebuggerCoreFactory.create(debuggerModuleParam, networkDebuggerConfigProvider, debuggerDetailsProvider, featureFlagsConfigProvider, debuggerEnvironmentProvider, debuggerAnalyticsProvider));
      this.provideDebuggerCoreProvider = DoubleCheck.provider(CoreDebuggerFactory.create(debuggerModuleParam, debuggerCoreProvider));
      this.loginManagerProvider = DoubleCheck.provider(LoginManagerFactory.create(appModuleParam));
      this.provideCallbackManagerProvider = DoubleCheck.provider(FacebookCallbackManagerFactory.create(appModuleParam));
      // Both Facebook inputs are scoped, so the wrapper and any other holder share one login
      // manager and one callback manager.
      this.facebookLoginWrapperProvider = DoubleCheck.provider(FacebookLoginWrapper_Factory.create(loginManagerProvider, provideCallbackManagerProvider));
      this.uriParserProvider = DoubleCheck.provider(UtilityFactory.create(appModuleParam));
      this.providesFirebasePerformanceProvider = DoubleCheck.provider(FirebasePerformanceFactory.create(appModuleParam));
      this.providesSignInClientProvider = DoubleCheck.provider(GoogleSignInClientFactory.create(appModuleParam, provideContextProvider));
      // The Google wrapper is scoped over a scoped sign-in client built from the context.
      this.googleLoginWrapperProvider = DoubleCheck.provider(GoogleLoginWrapper_Factory.create(providesSignInClientProvider));
      this.feedSubjectTransformerProvider = SettingsProviderFactory.create(applicationSettingsProvider);
      // Assigned last because it needs boxTopsApiServiceProvider, applicationSettingsProvider and
      // feedSubjectTransformerProvider, which are all set above.
      this.providesKochavaLinksWrapperProvider = DoubleCheck.provider(KochavaLinksFactory.create(appModuleParam, boxTopsApiServiceProvider, applicationSettingsProvider, feedSubjectTransformerProvider));
    }

    @Override
    public Context getContext() {
      // Calls the module each time rather than provideContextProvider. Both routes end in
      // ContextFactory.provideContext.
      return ContextFactory.provideContext(appModule);
    }

    @Override
    public EnvironmentUrls getEnvironmentSettings() {
      // Recomputed per call from the scoped EnvironmentProvider, and nothing here caches the
      // EnvironmentUrls.
      return EnvironmentConfigFactory.provideEnvironmentConfig(appModule, debuggerConfigProvider.get());
    }

    @Override
    public EnvironmentProvider getDebuggerEnvironment() {
      return debuggerConfigProvider.get();
    }

    @Override
    public DebuggerController getDebuggerCore() {
      // Both the controller provider and the core beneath it are scoped, so repeated calls return
      // the same controller.
      return provideDebuggerCoreProvider.get();
    }

    @Override
    public CrashlyticsWrapper getCrashlyticsWrapper() {
      return crashlyticsWrapperProvider.get();
    }

    @Override
    public MelvalorWrapper getMelvalorWrapper() {
      return melvalorWrapperProvider.get();
    }

    @Override
    public KochavaLinksWrapper getKochavaLinksWrapper() {
      return providesKochavaLinksWrapperProvider.get();
    }

    @Override
    public FacebookLoginWrapper getFacebookLoginWrapper() {
      return facebookLoginWrapperProvider.get();
    }

    @Override
    public FirebaseAnalyticsWrapper getFirebaseAnalyticsWrapper() {
      return firebaseAnalyticsWrapperProvider.get();
    }

    @Override
    public FirebasePerformance getFirebasePerformance() {
      return providesFirebasePerformanceProvider.get();
    }

    @Override
    public MessagingService getMessagingService() {
      return messagingServiceProvider.get();
    }

    @Override
    public OneTrustApiWrapper getOneTrustApiWrapper() {
      // Built through OneTrustFactory on every call, bypassing oneTrustProvider. Nothing here ties
      // the result to the object AnalyticsService or MessagingService received.
      return OneTrustFactory.provideOneTrust(appModule, ContextFactory.provideContext(appModule), debuggerConfigProvider.get());
    }

    @Override
    public AnalyticsService getAnalyticsService() {
      return analyticsServiceProvider.get();
    }

    @Override
    public RepositoryService getRepositoryService() {
      return repositoryProvider.get();
    }

    @Override
    public BoxTopsApiService getBoxTopsApiService() {
      return boxTopsApiServiceProvider.get();
    }

    @Override
    public PlatformService getPlatformService() {
      // This is the only getter that uses apiServiceModule after construction, which is why that
      // module is kept as a field.
      return PlatformServiceProvider.providePlatformService(apiServiceModule);
    }

    @Override
    public ApplicationSettingsProvider getSettingsProvider() {
      return applicationSettingsProvider.get();
    }

    @Override
    public SchedulerProvider getRxScheduler() {
      // Bypasses rxSchedulerFactoryProvider, while ApplicationSettingsProvider obtains its
      // scheduler through that provider instead.
      return RxSchedulerFactory.provideRxScheduler(appModule);
    }

    @Override
    public ShortcutManager getShortcutManager() {
      return shortcutManagerProvider.get();
    }

    @Override
    public UserPreferences getUserPreferences() {
      // Runs the same chain inline that preferenceStoreProvider follows through its factories:
      // shared preferences and Gson first, then the preference store. None of the three graph
      // providers is used.
      return PreferenceStoreFactory.providePreferenceStore(appModule, SharedPreferencesFactory.provideSharedPreferences(appModule), GsonFactory.provideGson(networkModule));
    }

    @Override
    public AppEnvironment getAppEnvironment() {
      // Derived per call from the scoped debugger environment, like getEnvironmentSettings, rather
      // than from appEnvironmentProvider.
      return AppUtilityFactory.provideAppUtility(appModule, debuggerConfigProvider.get());
    }

    @Override
    public Geocoder getGeocoder() {
      // This and the next few getters call the module on every request. Any reuse of the returned
      // object depends on the module, not on this class.
      return GeocoderProvider.provideGeocoder(appModule);
    }

    @Override
    public UriParser getUriParser() {
      return uriParserProvider.get();
    }

    @Override
    public Resources getResources() {
      return ResourcesFactory.provideResources(appModule);
    }

    @Override
    public FusedLocationProviderClient getFusedLocationProviderClient() {
      return FusedLocationClientProvider.provideFusedLocationProviderClient(appModule);
    }

    @Override
    public SettingsClient getSettingsClient() {
      return SettingsClientFactory.provideSettingsClient(appModule);
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
      // Each call goes to the module. Callers should not assume they share the disposable held by
      // MelvalorWrapper.
      return CompositeDisposableFactory.provideCompositeDisposable(appModule);
    }

    @Override
    public Clock getClock() {
      // Supplied by the module on each call, and no caching happens at this layer.
      return ClockFactory.provideClock(appModule);
    }

    @Override
    public NotificationManagerCompat getNotificationManager() {
      // Passes a Context taken from the module, not from provideContextProvider.
      return NotificationModule.provideNotificationManager(appModule, ContextFactory.provideContext(appModule));
    }

    @Override
    public GoogleLoginWrapper getGoogleLoginWrapper() {
      return googleLoginWrapperProvider.get();
    }

    @Override
    public void injectApplication(BtfeApplication btfeApplication) {
      // Delegates to injectBtfeApplication and drops its return value, which is the same
      // application object passed in.
      injectBtfeApplication(btfeApplication);
    }

    @Override
    public void injectLocaleReceiver(ChangeLocaleBroadcastReceiver changeLocaleReceiver) {
      // Delegates to injectChangeLocaleBroadcastReceiver and drops its return value, which is the
      // receiver passed in.
      injectChangeLocaleBroadcastReceiver(changeLocaleReceiver);
    }
  }
}
