/*
 * Implements ChangeSchoolComponent by wiring objects from an AppComponent and an ActivityModule.
 * Factory.create checks its arguments and builds a ChangeSchoolComponentImpl, whose inject methods
 * set an activity's processor and debugger fields. Each processor is built by a provider method
 * that passes the activity lifecycle and the app's composite disposable (plus other services for
 * the splash case) to a factory, then sets a NonFatalLogger on the result. No provider here stores
 * its result in a field; each call re-runs the factories and builds a new NonFatalLogger.
 */
package com.tornedex.btfe.changeschool.di;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.changeschool.processor.ChangeSchoolProcessor;
import com.tornedex.btfe.changeschool.processor.ChangeSchoolProcessor_Factory;
import com.tornedex.btfe.changeschool.ui.activity.ChangeSchoolActivity;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityFactory;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.di.module.LifecycleFactory;
import com.tornedex.btfe.di.module.LocationModule;
import com.tornedex.btfe.di.module.RxPermissionsFactory;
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

import dagger.internal.Preconditions;

public abstract class DaggerChangeSchoolComponent {

  /**
   * Returns a new Factory on each call; Factory has no fields, so a caller may keep one instance
   * and reuse it.
   */
  public static ChangeSchoolComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Reads every binding from the two fields below. Because it also implements ActivityComponent,
   * it can be passed to SchoolSearchComponent.Factory as the activity-level parent for child
   * screens.
   */
  public static final class ChangeSchoolComponentImpl implements ChangeSchoolComponent {
    public final AppComponent appComponent;

    public final ActivityModule activityModule;

    public final ChangeSchoolComponentImpl changeSchoolComponentImpl = this;

    /**
     * Parameter order differs from Factory.create, with the module first; this constructor does no
     * null checks and relies on the factory for them.
     */
    public ChangeSchoolComponentImpl(ActivityModule activityModuleParam,
        AppComponent appComponentParam, LandingSubcomponent landingSubcomponentParam) {
      this.activityModule = activityModuleParam;
      this.appComponent = appComponentParam;
    }

    /**
     * Builds the processor for GiveCreditContainerActivity: the lifecycle and composite disposable
     * go to LifecycleDisposableFactory.create, then the result gets its NonFatalLogger;
     * checkNotNullFromComponent throws NullPointerException if the AppComponent getter returns
     * null.
     */
    private NoOpActionProcessor provideProcessor() {
      return injectNoOpActionProcessor(LifecycleDisposableFactory.create(
          LifecycleFactory.provideLifecycle(activityModule),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    private NoOpActionProcessor injectNoOpActionProcessor(NoOpActionProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      return instance;
    }

    private SplashProcessor injectSplashProcessor(SplashProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      return instance;
    }

    /**
     * Builds a new NonFatalLogger from the AppComponent's wrapper on every call, so each processor
     * injected by this component gets its own logger.
     */
    private NonFatalLogger nonFatalLogger() {
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper()));
    }

    /**
     * Passes eleven dependencies to ProcessorFactory.create by position: ten are AppComponent
     * getters checked with checkNotNullFromComponent, and the lifecycle comes from the
     * ActivityModule. A null from any getter therefore fails here rather than inside the
     * processor.
     */
    private SplashProcessor provideSplashProcessor() {
      return injectSplashProcessor(ProcessorFactory.create(
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
          Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()),
          Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()),
          Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()),
          Preconditions.checkNotNullFromComponent(appComponent.getRxScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getPlatformService()),
          Preconditions.checkNotNullFromComponent(appComponent.getKochavaLinksWrapper()),
          Preconditions.checkNotNullFromComponent(appComponent.getOneTrustApiWrapper()),
          Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()),
          LifecycleFactory.provideLifecycle(activityModule),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    /**
     * Constructs the change-school processor from the activity lifecycle and the app's composite
     * disposable, then sets its logger before any activity receives it.
     */
    public final ChangeSchoolProcessor changeSchoolProcessor() {
      return injectChangeSchoolProcessor(ChangeSchoolProcessor_Factory.newInstance(
          LifecycleFactory.provideLifecycle(activityModule),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    /**
     * The logger is set only after the constructor returns, so it is not yet present while the
     * processor is being constructed.
     */
    public final ChangeSchoolProcessor injectChangeSchoolProcessor(ChangeSchoolProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      return instance;
    }

    @Override
    public Activity getActivity() {
      return ActivityFactory.provideActivity(activityModule);
    }

    @Override
    public Lifecycle getLifecycle() {
      return LifecycleFactory.provideLifecycle(activityModule);
    }

    @Override
    public LocationService getLocationService() {
      // Assembles a LocationService from the module, the app's location client, geocoder and
      // settings client, and RxPermissions bound to the same ActivityModule; child components such
      // as SchoolSearchComponentImpl obtain it through this method.
      return LocationModule.provideLocationService(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getFusedLocationProviderClient()), Preconditions.checkNotNullFromComponent(appComponent.getGeocoder()), RxPermissionsFactory.provideRxPermissions(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getSettingsClient()));
    }

    @Override
    public void injectGiveCreditActivity(GiveCreditContainerActivity giveCreditContainerActivity) {
      injectGiveCreditContainerActivity(giveCreditContainerActivity);
    }

    @Override
    public void inject(ChangeSchoolActivity changeSchoolActivity) {
      injectChangeSchoolActivity(changeSchoolActivity);
    }

    @Override
    public void injectSplashActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }

    /**
     * Sets the no-op processor and then the app's debugger core; the debugger getter is
     * null-checked, so a missing binding fails at injection time.
     */
    private GiveCreditContainerActivity injectGiveCreditContainerActivity(
        GiveCreditContainerActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, provideProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      // Splash screens get the full SplashProcessor instead of the no-op processor.
      BaseFragment_MembersInjector.injectProcessor(instance, provideSplashProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    public final ChangeSchoolActivity injectChangeSchoolActivity(ChangeSchoolActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, changeSchoolProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }
  }

  /**
   * Holds no state; each create call validates its inputs and returns a new component.
   */
  public static final class Factory implements ChangeSchoolComponent.Factory {
    public Factory() {}

    @Override
    public ChangeSchoolComponent create(AppComponent appComponent,
        LandingSubcomponent landingComponent, ActivityModule activityModule) {
      // Each argument is checked here, throwing NullPointerException on the first null, because
      // the constructor itself performs no checks.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(landingComponent);
      Preconditions.checkNotNull(activityModule);
      return new ChangeSchoolComponentImpl(activityModule, appComponent, landingComponent);
    }
  }
}
