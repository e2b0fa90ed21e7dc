/*
 * Builds the dependencies for the missing-earnings screens and for the splash and give-credit
 * screens. The builder null-checks an AppComponent, a MissedEarningsComponent, a LocationComponent
 * and an ActivityModule, then passes them to MissingEarningsComponentImpl, which only stores them.
 * Each inject method builds a processor from parent services and the ActivityModule's lifecycle;
 * for barcode scanning it also uses the location component's lookup. It gives that processor a new
 * NonFatalLogger, then sets the processor and a debugger into the activity. Nothing is cached
 * here, so every call creates fresh processors, repositories, item builders and loggers.
 */
package com.tornedex.btfe.missingearnings.di;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.blinkbase.di.MissedEarningsComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.di.module.ActivityFactory;
import com.tornedex.btfe.di.module.LifecycleFactory;
import com.tornedex.btfe.di.module.LocationModule;
import com.tornedex.btfe.di.module.RxPermissionsFactory;
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor;
import com.tornedex.btfe.missingearnings.processor.BarcodeScanProcessor_Factory;
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor;
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor_Factory;
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor;
import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor_Factory;
import com.tornedex.btfe.missingearnings.service.MissedEarningsRepository;
import com.tornedex.btfe.missingearnings.transformer.CategoryItemsTransformer;
import com.tornedex.btfe.missingearnings.transformer.MissingEarningsItemBuilder;
import com.tornedex.btfe.missingearnings.ui.activity.BarcodeScanActivity;
import com.tornedex.btfe.missingearnings.ui.activity.MatchProductActivity;
import com.tornedex.btfe.missingearnings.ui.activity.ReportMissingEarningsActivity;
import com.tornedex.btfe.missingearnings.ui.activity.ReportMissingEarningsActivityInjector;
import com.tornedex.btfe.processor.NoOpActionProcessor;
import com.tornedex.btfe.processor.LifecycleDisposableFactory;
import com.tornedex.btfe.processor.ProcessorFactory;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.processor.SplashProcessor;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.ui.common.BaseFragment_MembersInjector;
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity;
import com.tornedex.btfe.ui.splash.SplashScreenActivity;

import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class DaggerMissingEarningsComponent {

  // builder() passes null to the one-argument constructor, which chains to the no-argument one;
  // the builder holds nothing between create calls.
  public static MissingEarningsComponent.Builder builder() {
    return new Builder(null);
  }

  public static final class Builder implements MissingEarningsComponent.Builder {
    /** Delegates to the no-arg constructor; the parameter is unused. */
    public Builder(PlaceholderModule placeholderModule) {
      this();
    }

    public Builder() {
    }

    @Override
    public MissingEarningsComponent create(AppComponent appComponent,
        MissedEarningsComponent blinkbaseComponent, LocationComponent locationComponent,
        ActivityModule activityModule) {
      // All four inputs are checked here, so a missing one fails at build time rather than when an
      // activity is first injected.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(blinkbaseComponent);
      Preconditions.checkNotNull(locationComponent);
      Preconditions.checkNotNull(activityModule);
      // Every create returns a new component, and since it holds no caches, two components never
      // share objects built here.
      return new MissingEarningsComponentImpl(activityModule, appComponent, blinkbaseComponent, locationComponent, null);
    }
  }

  public static final class MissingEarningsComponentImpl implements MissingEarningsComponent {
    public final MissingEarningsComponentImpl self = this;

    /**
     * Together with self, these four references, set once in the constructor, are the component's
     * only state; every provision method reads from them on demand.
     */
    public final ActivityModule activityModule;

    public final AppComponent parentComponent;

    public final LocationComponent locationComponent;

    public final MissedEarningsComponent blinkbaseComponent;

    /** Delegates to the four-argument constructor; the last parameter is unused. */
    public MissingEarningsComponentImpl(ActivityModule activityModuleParam,
        AppComponent parentComponentParam, MissedEarningsComponent blinkbaseComponentParam,
        LocationComponent locationComponentParam, NoArgsModule noArgsModule) {
      this(activityModuleParam, parentComponentParam, blinkbaseComponentParam, locationComponentParam);
    }

    public MissingEarningsComponentImpl(ActivityModule activityModuleParam,
        AppComponent parentComponentParam, MissedEarningsComponent blinkbaseComponentParam,
        LocationComponent locationComponentParam) {

      this.activityModule = activityModuleParam;
      this.parentComponent = parentComponentParam;
      this.locationComponent = locationComponentParam;
      this.blinkbaseComponent = blinkbaseComponentParam;

    }

    public final MissedEarningsRepository missedEarningsRepository() {
      // A new repository per call, wrapping the client from blinkbaseComponent; this is the
      // component's only use of blinkbaseComponent.
      return new MissedEarningsRepository(Preconditions.checkNotNullFromComponent(blinkbaseComponent.getMissedEarningsClient()));
    }

    public final MissingEarningsItemBuilder missingEarningsItemBuilder() {
      // A new item builder per call, reading resources from parentComponent.
      return new MissingEarningsItemBuilder(Preconditions.checkNotNullFromComponent(parentComponent.getResources()));
    }

    public final ReportMissingEarningsProcessor reportMissingEarningsProcessor() {
      // Arguments are evaluated left to right, so a null from any parent getter throws before the
      // factory runs. The repository and item builder come fresh from the two methods above, and
      // the logger is added only after construction succeeds.
      return injectReportMissingEarningsProcessor(ReportMissingEarningsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(parentComponent.getAnalyticsService()), missedEarningsRepository(), Preconditions.checkNotNullFromComponent(parentComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(parentComponent.getResources()), missingEarningsItemBuilder(), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(parentComponent.getCompositeDisposable())));
    }

    @Override
    public LocationService getLocationService() {
      // Builds a new LocationService per call from the activity module, three parent services and
      // RxPermissions from the same module.
      return LocationModule.provideLocationService(activityModule, Preconditions.checkNotNullFromComponent(parentComponent.getFusedLocationProviderClient()), Preconditions.checkNotNullFromComponent(parentComponent.getGeocoder()), RxPermissionsFactory.provideRxPermissions(activityModule), Preconditions.checkNotNullFromComponent(parentComponent.getSettingsClient()));
    }

    @Override
    public void injectGiveCreditActivity(GiveCreditContainerActivity giveCreditContainerActivity) {
      // The public inject methods forward to helpers that return the instance; the returned
      // instance is discarded because these entry points return void.
      injectGiveCreditContainerActivity(giveCreditContainerActivity);
    }

    @Override
    public void injectSplashActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }

    @Override
    public void injectBarcodeScanActivity(BarcodeScanActivity barcodeScanActivity) {
      injectBarcodeScan(barcodeScanActivity);
    }

    @Override
    public void injectReportMissingEarningsActivity(
        ReportMissingEarningsActivity reportMissingEarningsActivity) {
      injectReportMissingEarnings(reportMissingEarningsActivity);
    }

    @Override
    public void injectMatchProductActivity(MatchProductActivity matchProductActivity) {
      injectMatchProduct(matchProductActivity);
    }

    @Override
    public Activity getActivity() {
      // Asks ActivityFactory on each call; the result is not stored.
      return ActivityFactory.provideActivity(activityModule);
    }

    @Override
    public Lifecycle getLifecycle() {
      // Asks LifecycleFactory on each call; every processor here gets the lifecycle the same way.
      return LifecycleFactory.provideLifecycle(activityModule);
    }

    private GiveCreditContainerActivity injectGiveCreditContainerActivity(
        GiveCreditContainerActivity instance) {
      // The processor is set before the debugger; each call builds a new processor, so a second
      // injection passes a different processor.
      BaseFragment_MembersInjector.injectProcessor(instance, createGiveCreditProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      return instance;
    }

    private NoOpActionProcessor createGiveCreditProcessor() {
      // Give-credit gets a NoOpActionProcessor built from just the lifecycle and composite
      // disposable, then the same logger step as the other processors.
      return injectProcessor(LifecycleDisposableFactory.create(LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(parentComponent.getCompositeDisposable())));
    }

    private NoOpActionProcessor injectProcessor(NoOpActionProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      // Same two-step injection as give-credit, with the splash processor in place of the no-op
      // one.
      BaseFragment_MembersInjector.injectProcessor(instance, createSplashProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      return instance;
    }

    private SplashProcessor injectSplashProcessor(SplashProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    private NonFatalLogger createNonFatalLogger() {
      // A new logger for each processor, around a wrapper object from parentComponent; no two
      // processors share a logger instance.
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(parentComponent.getCrashlyticsWrapper()));
    }

    private SplashProcessor createSplashProcessor() {
      // The splash processor takes eleven arguments, ten from parentComponent and the lifecycle
      // from activityModule, all checked for null before the factory is called; the logger is
      // injected afterwards.
      return injectSplashProcessor(ProcessorFactory.create(Preconditions.checkNotNullFromComponent(parentComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(parentComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(parentComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(parentComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(parentComponent.getRxScheduler()), Preconditions.checkNotNullFromComponent(parentComponent.getPlatformService()), Preconditions.checkNotNullFromComponent(parentComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(parentComponent.getOneTrustApiWrapper()), Preconditions.checkNotNullFromComponent(parentComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(parentComponent.getCompositeDisposable())));
    }

    public final BarcodeScanProcessor injectBarcodeScanProcessor(BarcodeScanProcessor instance) {
      // Like the splash, report and match variants, this only sets a new NonFatalLogger, and it
      // runs after the processor's constructor.
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final BarcodeScanActivity injectBarcodeScan(BarcodeScanActivity instance) {
      // The processor comes from barcodeScanProcessor, so each injection also reads the product
      // lookup from locationComponent.
      BaseFragment_MembersInjector.injectProcessor(instance, barcodeScanProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      return instance;
    }

    /**
     * The product lookup argument comes from locationComponent, so each BarcodeScanProcessor shares
     * that component's cached instance.
     */
    public final BarcodeScanProcessor barcodeScanProcessor() {
      // With DaggerLocationComponent behind locationComponent, the first call here builds the
      // lookup and its recognizer client; a null lookup throws before the factory runs.
      return injectBarcodeScanProcessor(BarcodeScanProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(parentComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(locationComponent.getProductLookup()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(parentComponent.getCompositeDisposable())));
    }

    public final ReportMissingEarningsProcessor injectReportMissingEarningsProcessor(
        ReportMissingEarningsProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final ReportMissingEarningsActivity injectReportMissingEarnings(
        ReportMissingEarningsActivity instance) {
      // Four injections in order: processor, debugger, user preferences as the activity helper,
      // then an RxPermissions object; only this activity receives the last two.
      BaseFragment_MembersInjector.injectProcessor(instance, reportMissingEarningsProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      ReportMissingEarningsActivityInjector.injectActivityHelper(instance, Preconditions.checkNotNullFromComponent(parentComponent.getUserPreferences()));
      ReportMissingEarningsActivityInjector.injectPermissions(instance, RxPermissionsFactory.provideRxPermissions(activityModule));
      return instance;
    }

    public final MatchProductProcessor injectMatchProcessor(MatchProductProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final MatchProductActivity injectMatchProduct(MatchProductActivity instance) {
      // Same processor-then-debugger order as the other screens.
      BaseFragment_MembersInjector.injectProcessor(instance, matchProductProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(parentComponent.getDebuggerCore()));
      return instance;
    }

    public final MatchProductProcessor matchProductProcessor() {
      // The matching processor uses neither locationComponent nor blinkbaseComponent. Its
      // transformer is created directly with new, and the other three values come from
      // parentComponent and activityModule.
      return injectMatchProcessor(MatchProductProcessor_Factory.newInstance(new CategoryItemsTransformer(), Preconditions.checkNotNullFromComponent(parentComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(parentComponent.getCompositeDisposable())));
    }
  }
}
