/*
 * Builds the Dagger component for the earnings screen. factory() returns a factory whose create
 * checks its three arguments and constructs EarningsComponentImpl from an ActivityModule and the
 * app-wide AppComponent. Each inject method builds a fresh processor, gives it a new
 * NonFatalLogger, and then sets that processor and a debugger on the target screen. Nothing is
 * cached between calls, so each inject or getter call makes new processors, loggers and location
 * services; the lifecycle comes from the activity module and other dependencies from AppComponent.
 */
package com.tornedex.btfe.earnings.di;

import dagger.internal.Preconditions;

import android.app.Activity;

import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.di.module.ActivityFactory;
import com.tornedex.btfe.di.module.LifecycleFactory;
import com.tornedex.btfe.di.module.LocationModule;
import com.tornedex.btfe.di.module.RxPermissionsFactory;
import com.tornedex.btfe.earnings.di.EarningsComponent.EarningsComponentFactory;
import com.tornedex.btfe.earnings.processor.EarningsProcessor;
import com.tornedex.btfe.earnings.processor.EarningsProcessor_Factory;
import com.tornedex.btfe.earnings.ui.activity.EarningsActivity;
import com.tornedex.btfe.processor.LifecycleDisposableFactory;
import com.tornedex.btfe.processor.NoOpActionProcessor;
import com.tornedex.btfe.processor.ProcessorFactory;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.processor.SplashProcessor;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.ui.common.BaseFragment_MembersInjector;
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity;
import com.tornedex.btfe.ui.splash.SplashScreenActivity;

public abstract class DaggerEarningsComponent {
  /**
   * Each call returns a new factory that holds no state.
   */
  public static EarningsComponentFactory factory() {
    return new EarningsComponentFactoryImpl();
  }

  /**
   * Stores only the activity module and the app component; every provided object is built from
   * them on demand rather than kept.
   */
  public static final class EarningsComponentImpl implements EarningsComponent {
    public final EarningsComponentImpl component = this;

    public final ActivityModule activityModule;

    /**
     * Every value read from it passes through checkNotNullFromComponent, so a null from
     * AppComponent fails with NullPointerException where it is used.
     */
    public final AppComponent applicationComponent;

    public EarningsComponentImpl(ActivityModule activityModuleParam, AppComponent applicationComponentParam,
        GiveCreditFragmentComponent giveCreditFragmentComponentParam) {
      this.activityModule = activityModuleParam;
      this.applicationComponent = applicationComponentParam;

    }

    // EarningsComponent

    @Override
    public void inject(EarningsActivity earningsActivity) {
      injectEarningsActivity(earningsActivity);
    }

    // ActivityComponent

    @Override
    public Activity getActivity() {
      // Delegates to ActivityFactory on every call; this component keeps no copy of the result.
      return ActivityFactory.provideActivity(activityModule);
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
      return LifecycleFactory.provideLifecycle(activityModule);
    }

    @Override
    public void injectGiveCreditActivity(GiveCreditContainerActivity giveCreditContainerActivity) {
      injectGiveCreditContainer(giveCreditContainerActivity);
    }

    @Override
    public LocationService getLocationService() {
      // Builds a new LocationService on each call from the activity module, three location-related
      // objects from AppComponent and a permission helper made from the module; a caller needing
      // one instance must keep it itself.
      return LocationModule.provideLocationService(activityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getFusedLocationProviderClient()), Preconditions.checkNotNullFromComponent(applicationComponent.getGeocoder()), RxPermissionsFactory.provideRxPermissions(activityModule), Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsClient()));
    }

    @Override
    public void injectSplashActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreen(splashScreenActivity);
    }

    /**
     * createEarningsProcessor runs this right after construction, so the processor handed to the
     * activity already has its logger set.
     */
    public final EarningsProcessor injectEarningsProcessor(EarningsProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }

    /**
     * All three processor injectors use this; each call wraps the wrapper supplied by AppComponent
     * in a new NonFatalLogger, so processors do not share a logger object.
     */
    private NonFatalLogger createLogger() {
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(applicationComponent.getCrashlyticsWrapper()));
    }

    /**
     * The processor is built and given its logger first; only then are the processor and the
     * debugger set on the activity through the shared base injector.
     */
    public final EarningsActivity injectEarningsActivity(EarningsActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createEarningsProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDebuggerCore()));
      return instance;
    }

    public final EarningsProcessor createEarningsProcessor() {
      // The processor receives the activity module's lifecycle and the CompositeDisposable
      // supplied by AppComponent, in that argument order.
      return injectEarningsProcessor(EarningsProcessor_Factory.newInstance(LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable())));
    }

    private GiveCreditContainerActivity injectGiveCreditContainer(GiveCreditContainerActivity instance) {
      // The give-credit activity gets a NoOpActionProcessor built from the same lifecycle and
      // disposable inputs as the earnings processor.
      BaseFragment_MembersInjector.injectProcessor(instance, createProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDebuggerCore()));
      return instance;
    }

    private NoOpActionProcessor createProcessor() {
      return injectBaseProcessor(LifecycleDisposableFactory.create(LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable())));
    }

    private NoOpActionProcessor injectBaseProcessor(NoOpActionProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }

    private SplashScreenActivity injectSplashScreen(SplashScreenActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createSplashProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDebuggerCore()));
      return instance;
    }

    private SplashProcessor createSplashProcessor() {
      // Takes ten values from AppComponent plus the module's lifecycle, in the order
      // ProcessorFactory.create expects; a null from any of the AppComponent getters stops
      // construction here.
      return injectSplashProcessor(ProcessorFactory.create(Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(applicationComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(applicationComponent.getRxScheduler()), Preconditions.checkNotNullFromComponent(applicationComponent.getPlatformService()), Preconditions.checkNotNullFromComponent(applicationComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(applicationComponent.getOneTrustApiWrapper()), Preconditions.checkNotNullFromComponent(applicationComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable())));
    }

    private SplashProcessor injectSplashProcessor(SplashProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }
  }

  public static final class EarningsComponentFactoryImpl implements EarningsComponentFactory {
    public EarningsComponentFactoryImpl() {
    }

    @Override
    public EarningsComponent create(AppComponent appComponent,
        GiveCreditFragmentComponent giveCreditFragmentComponent, ActivityModule activityModule) {
      // All three arguments must be non-null; checkNotNull throws NullPointerException before any
      // component is built.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(giveCreditFragmentComponent);
      Preconditions.checkNotNull(activityModule);
      // The constructor takes the module first and the app component second, the reverse of this
      // method's parameter order.
      return new EarningsComponentImpl(activityModule, appComponent, giveCreditFragmentComponent);
    }
  }
}
