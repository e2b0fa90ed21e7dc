/*
 * Builds the activity-level dependency graph for the scan screens, and also serves the shared
 * activity injections for splash, give-credit, location and lifecycle. The factory null-checks the
 * app component, missed-earnings component, ScanComponent2 and activity module. ScanComponentImpl
 * then keeps the module and the two parent components and wires a provider chain in initialize().
 * Most processors are built fresh on each injection from app-component services and the lifecycle
 * the activity module gives. The walkthrough processor alone goes through a DoubleCheck provider,
 * so one instance serves every walkthrough activity injected through the same component. Each
 * processor gets a new non-fatal logger before it is handed to its screen.
 */
package com.tornedex.btfe.scan.di;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.blinkbase.di.MissedEarningsComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.di.module.ActivityFactory;
import com.tornedex.btfe.di.module.LifecycleFactory;
import com.tornedex.btfe.di.module.LocationModule;
import com.tornedex.btfe.di.module.RxPermissionsFactory;
import com.tornedex.btfe.processor.LifecycleDisposableFactory;
import com.tornedex.btfe.processor.NoOpActionProcessor;
import com.tornedex.btfe.processor.ProcessorFactory;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.processor.SplashProcessor;
import com.tornedex.btfe.scan.processor.ReceiptDateProcessor;
import com.tornedex.btfe.scan.processor.ReceiptDateProcessor_Factory;
import com.tornedex.btfe.scan.processor.ScanProcessor;
import com.tornedex.btfe.scan.processor.ScanProcessor_Factory;
import com.tornedex.btfe.scan.processor.ScanWalkthroughProcessor;
import com.tornedex.btfe.scan.processor.ScanWalkthroughProcessor_Factory;
import com.tornedex.btfe.scan.ui.activity.ReceiptDateActivity;
import com.tornedex.btfe.scan.ui.activity.ScanActivity;
import com.tornedex.btfe.scan.ui.activity.ScanActivityMembersInjector;
import com.tornedex.btfe.scan.ui.activity.ScanWalkthroughActivity;
import com.tornedex.btfe.scan.ui.activity.ScanWalkthroughActivityMembersInjector;
import com.tornedex.btfe.scan.ui.view.ReceiptScanner;
import com.tornedex.btfe.scan.ui.view.ReceiptScannerMembersInjector;
import com.tornedex.btfe.service.analytics.CrashlyticsWrapper;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.analytics.NonFatalLogger_Factory;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.ui.common.BaseFragment_MembersInjector;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity;
import com.tornedex.btfe.ui.splash.SplashScreenActivity;
import com.tornedex.btfe.utility.FileManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class ScanComponentFactories {
  public static ScanComponent.Factory builder() {
    // Null selects the marker constructor, which forwards to the no-argument one; the factory
    // keeps no state.
    return new ScanComponentFactoryImpl(null);
  }

  public static final class ScanComponentFactoryImpl implements ScanComponent.Factory {
    // The unused parameter only tells this constructor apart.
    public ScanComponentFactoryImpl(ScanBindings accessMarker) {
      this();
    }

    public ScanComponentFactoryImpl() {}

    @Override
    public ScanComponent create(
        AppComponent appComponent,
        MissedEarningsComponent blinkComponent,
        ScanComponent2 uiComponent,
        ActivityModule uiModule) {

      // Each check throws NullPointerException before any component exists, so the getters used
      // later can rely on all four arguments being present.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(blinkComponent);
      Preconditions.checkNotNull(uiComponent);
      Preconditions.checkNotNull(uiModule);

      // Arguments are reordered here to match ScanComponentImpl's constructor, which takes the
      // module first.
      return new ScanComponentImpl(
          uiModule,
          appComponent,
          blinkComponent,
          uiComponent,
          null);
    }
  }

  public static final class ScanComponentImpl implements ScanComponent {

    public final ScanComponentImpl componentSelf = this;

    /**
     * Source of the activity, lifecycle and RxPermissions values; it is asked anew on each use
     * rather than through a copy stored here.
     */
    public final ActivityModule uiModule;
    public final AppComponent parentComponent;
    /**
     * Used only for the missed-earnings client that the receipt date corrector wraps.
     */
    public final MissedEarningsComponent blinkComponent;

    /**
     * These raw Provider fields are set once in initialize() and form the chain behind the
     * walkthrough processor; get() on a raw Provider returns Object, hence the cast where the
     * processor is read.
     */
    public Provider commonUiProvider;

    public Provider crashlyticsProvider;

    public Provider nonFatalLoggerFactory;

    /**
     * Provider of the RxPermissions value from the activity module, built by RxPermissionsFactory.
     */
    public Provider scanConfig;

    /**
     * Provider of the activity module's lifecycle, built by LifecycleFactory.
     */
    public Provider scanScope;

    public Provider disposableProvider;

    public Provider scanWalkthroughProcessorProvider;

    // The unused parameter only tells this constructor apart.
    public ScanComponentImpl(
        ActivityModule uiModule,
        AppComponent appComponent,
        MissedEarningsComponent blinkComponent,
        ScanComponent2 uiComponent,
        ScanDependencies accessMarker) {
      this(uiModule, appComponent, blinkComponent, uiComponent);
    }

    public ScanComponentImpl(
        ActivityModule uiModule,
        AppComponent appComponent,
        MissedEarningsComponent blinkComponent,
        ScanComponent2 uiComponent) {
      this.uiModule = uiModule;
      this.parentComponent = appComponent;
      this.blinkComponent = blinkComponent;

      // Called from the constructor, so every Provider field is assigned before the factory
      // returns the component.
      this.initialize(uiModule, appComponent, blinkComponent, uiComponent);
    }

    public final void initialize(ActivityModule uiModule, AppComponent appComponent, MissedEarningsComponent blinkComponent, ScanComponent2 uiComponent) {
      this.commonUiProvider = new CommonUiProvider(appComponent);
      this.scanConfig = RxPermissionsFactory.create(uiModule);
      this.scanScope = LifecycleFactory.create(uiModule);
      this.disposableProvider = new CompositeDisposableProvider(appComponent);
      this.crashlyticsProvider = new CrashlyticsWrapperProvider(appComponent);
      // Must follow the crashlytics assignment: the factory captures the provider passed at this
      // moment, so moving this line up would hand it null.
      this.nonFatalLoggerFactory = NonFatalLogger_Factory.create(this.crashlyticsProvider);
      // DoubleCheck memoizes the first get(), so the walkthrough processor is built once per
      // component and reused; all five inputs must already be assigned above this line.
      this.scanWalkthroughProcessorProvider = DoubleCheck.provider(ScanWalkthroughProcessor_Factory.create(commonUiProvider, scanConfig, scanScope, disposableProvider, nonFatalLoggerFactory));
    }

    @androidx.annotation.NonNull
    public final ReceiptDateProcessor createReceiptDateProcessor() {
      // The lifecycle comes straight from the activity module, without the
      // checkNotNullFromComponent wrapping applied to app-component services.
      return injectReceiptDateProcessor(ReceiptDateProcessor_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(parentComponent.getAnalyticsService()),
          com.tornedex.btfe.di.module.LifecycleFactory.provideLifecycle(uiModule),
          Preconditions.checkNotNullFromComponent(parentComponent.getCompositeDisposable())));
    }


    @androidx.annotation.NonNull
    public final ScanProcessor createScanProcessor() {
      // Twelve arguments in the order ScanProcessor_Factory.newInstance takes them; the receipt
      // date corrector and file manager are new objects made just for this processor.
      return injectScanProcessor(ScanProcessor_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(parentComponent.getRepositoryService()),
          Preconditions.checkNotNullFromComponent(parentComponent.getBoxTopsApiService()),
          Preconditions.checkNotNullFromComponent(parentComponent.getPlatformService()),
          createReceiptDateCorrector(),
          Preconditions.checkNotNullFromComponent(parentComponent.getResources()),
          Preconditions.checkNotNullFromComponent(parentComponent.getSettingsProvider()),
          Preconditions.checkNotNullFromComponent(parentComponent.getFirebasePerformance()),
          createFileManager(),
          Preconditions.checkNotNullFromComponent(parentComponent.getAnalyticsService()),
          Preconditions.checkNotNullFromComponent(parentComponent.getUserPreferences()),
          com.tornedex.btfe.di.module.LifecycleFactory.provideLifecycle(uiModule),
          Preconditions.checkNotNullFromComponent(parentComponent.getCompositeDisposable())));
    }

    @androidx.annotation.NonNull
    private SplashProcessor createSplashProcessor() {
      // Built through ProcessorFactory rather than a per-type factory; injectSplashErrorLogger
      // then sets its logger.
      return injectSplashErrorLogger(ProcessorFactory.create(
          Preconditions.checkNotNullFromComponent(parentComponent.getAnalyticsService()),
          Preconditions.checkNotNullFromComponent(parentComponent.getRepositoryService()),
          Preconditions.checkNotNullFromComponent(parentComponent.getSettingsProvider()),
          Preconditions.checkNotNullFromComponent(parentComponent.getUserPreferences()),
          Preconditions.checkNotNullFromComponent(parentComponent.getRxScheduler()),
          Preconditions.checkNotNullFromComponent(parentComponent.getPlatformService()),
          Preconditions.checkNotNullFromComponent(parentComponent.getKochavaLinksWrapper()),
          Preconditions.checkNotNullFromComponent(parentComponent.getOneTrustApiWrapper()),
          Preconditions.checkNotNullFromComponent(parentComponent.getBoxTopsApiService()),
          com.tornedex.btfe.di.module.LifecycleFactory.provideLifecycle(uiModule),
          Preconditions.checkNotNullFromComponent(parentComponent.getCompositeDisposable())));
    }

    @androidx.annotation.NonNull
    public final FileManager createFileManager() {
      // A new FileManager over the app context for each scan processor; a null context stops
      // construction.
      return new FileManager(Preconditions.checkNotNullFromComponent(parentComponent.getContext()));
    }

    @androidx.annotation.NonNull
    public final ScanProcessor injectScanProcessor(@androidx.annotation.NonNull ScanProcessor instance) {
      // Set after construction, so the processor's constructor cannot depend on the logger.
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    @androidx.annotation.NonNull
    public final ReceiptDateProcessor injectReceiptDateProcessor(@androidx.annotation.NonNull ReceiptDateProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    @androidx.annotation.NonNull
    private SplashProcessor injectSplashErrorLogger(@androidx.annotation.NonNull SplashProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    @androidx.annotation.NonNull
    private NonFatalLogger createNonFatalLogger() {
      // New logger per call; checkNotNullFromComponent throws NullPointerException if the app
      // component yields no crash-reporting wrapper.
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(parentComponent.getCrashlyticsWrapper()));
    }

    @androidx.annotation.NonNull
    public final com.tornedex.btfe.scan.service.ReceiptDateCorrector createReceiptDateCorrector() {
      // Wraps the missed-earnings client from blinkComponent; a null client stops construction
      // with NullPointerException.
      return new com.tornedex.btfe.scan.service.ReceiptDateCorrector(Preconditions.checkNotNullFromComponent(blinkComponent.getMissedEarningsClient()));
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final ReceiptScanner injectReceiptScannerView(@androidx.annotation.NonNull ReceiptScanner instance) {
      // The scanner view receives only the settings provider, with no processor or debugger.
      ReceiptScannerMembersInjector.injectSettingsProvider(instance, Preconditions.checkNotNullFromComponent(parentComponent.getSettingsProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final ScanActivity injectScanActivity(@androidx.annotation.NonNull ScanActivity instance) {
      // The processor is fully built, logger included, before it is stored, and a new one is built
      // for every scan activity injected.
      BaseFragment_MembersInjector.injectProcessor(instance, createScanProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      ScanActivityMembersInjector.injectApplicationSettingsProvider(instance, Preconditions.checkNotNullFromComponent(parentComponent.getSettingsProvider()));
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final ScanWalkthroughActivity injectScanWalkthroughActivity(@androidx.annotation.NonNull ScanWalkthroughActivity instance) {
      // Reads the memoized provider, so repeated walkthrough injections on this component share
      // one processor; the cast is needed because the field is a raw Provider.
      BaseFragment_MembersInjector.injectProcessor(instance, (ScanWalkthroughProcessor) this.scanWalkthroughProcessorProvider.get());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      // RxPermissions is taken directly from the module here, not through the scanConfig provider
      // the processor was built with.
      ScanWalkthroughActivityMembersInjector.injectRxPermissions(instance, com.tornedex.btfe.di.module.RxPermissionsFactory.provideRxPermissions(uiModule));
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final ReceiptDateActivity injectReceiptDateActivity(@androidx.annotation.NonNull ReceiptDateActivity instance) {
      // A fresh ReceiptDateProcessor per injection, followed by the app's debugger core.
      BaseFragment_MembersInjector.injectProcessor(instance, createReceiptDateProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    private NoOpActionProcessor injectErrorLogger(@androidx.annotation.NonNull NoOpActionProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    private SplashScreenActivity injectSplashScreenActivity(@androidx.annotation.NonNull SplashScreenActivity instance) {
      // The splash screen gets a fresh SplashProcessor from createSplashProcessor, with its logger
      // already set.
      BaseFragment_MembersInjector.injectProcessor(instance, createSplashProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    private NoOpActionProcessor createCompositeProcessor() {
      // LifecycleDisposableFactory makes a NoOpActionProcessor bound to the module's lifecycle and
      // the app's disposable container; the give-credit screen takes it as its processor.
      return injectErrorLogger(LifecycleDisposableFactory.create(
          com.tornedex.btfe.di.module.LifecycleFactory.provideLifecycle(uiModule),
          Preconditions.checkNotNullFromComponent(parentComponent.getCompositeDisposable())
      ));
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    private GiveCreditContainerActivity injectGiveCreditContainerActivity(@androidx.annotation.NonNull GiveCreditContainerActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, this.createCompositeProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      return instance;
    }

    @Override
    public void injectReceiptScanner(@androidx.annotation.NonNull ReceiptScanner activity) {
      injectReceiptScannerView(activity);
    }

    @Override
    public void injectScan(@androidx.annotation.NonNull ScanActivity activity) {
      injectScanActivity(activity);
    }

    @Override
    public void injectScanWalkthrough(@androidx.annotation.NonNull ScanWalkthroughActivity activity) {
      injectScanWalkthroughActivity(activity);
    }

    @Override
    public void injectReceiptDate(@androidx.annotation.NonNull ReceiptDateActivity activity) {
      injectReceiptDateActivity(activity);
    }

    @Override
    public Activity getActivity() {
      // Returns whatever activity the module provides, with no caching here.
      return ActivityFactory.provideActivity(uiModule);
    }

    @Override
    public void injectSplashActivity(@androidx.annotation.NonNull SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    @Override
    public void injectGiveCreditActivity(@androidx.annotation.NonNull GiveCreditContainerActivity activity) {
      injectGiveCreditContainerActivity(activity);
    }

    @Override
    @androidx.annotation.NonNull
    public LocationService getLocationService() {
      // A new LocationService per call, combining the module's RxPermissions with the location,
      // geocoding and settings clients from the app component.
      return LocationModule.provideLocationService(
          uiModule,
          Preconditions.checkNotNullFromComponent(parentComponent.getFusedLocationProviderClient()),
          Preconditions.checkNotNullFromComponent(parentComponent.getGeocoder()),
          RxPermissionsFactory.provideRxPermissions(uiModule),
          Preconditions.checkNotNullFromComponent(parentComponent.getSettingsClient()));
    }

    @Override
    @androidx.annotation.NonNull
    public Lifecycle getLifecycle() {
      // The same lifecycle source that the receipt date, scan, splash and give-credit processors
      // are built with.
      return LifecycleFactory.provideLifecycle(uiModule);
    }


    /**
     * Adapts the app component's user preferences getter to a Provider; get() asks the component
     * on every call and throws NullPointerException on a null result.
     */
    public static final class CommonUiProvider implements Provider<UserPreferences> {
      public final AppComponent uiCommon;

      public CommonUiProvider(AppComponent appComponent) {
        this.uiCommon = appComponent;
      }

      @Override
      public UserPreferences get() {
        return Preconditions
            .checkNotNullFromComponent(uiCommon.getUserPreferences())

            ;
      }
    }

    /**
     * Same pattern for the app-wide CompositeDisposable: each get() reads the app component again
     * and rejects null.
     */
    public static final class CompositeDisposableProvider implements Provider<CompositeDisposable> {

      public final AppComponent appComponent;

      public CompositeDisposableProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CompositeDisposable get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable());
      }
    }

    /**
     * Feeds NonFatalLogger_Factory, so every logger made through it wraps the wrapper the app
     * component returns at that moment.
     */
    public static final class CrashlyticsWrapperProvider implements Provider<CrashlyticsWrapper> {

      public final AppComponent appComponent;

      public CrashlyticsWrapperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CrashlyticsWrapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper());
      }
    }

  }
}
