/*
 * Builds the per-activity object graph: factory() hands out a Factory whose create checks both
 * inputs and wraps them in a ComponentImpl. ComponentImpl holds the ActivityModule and the parent
 * AppComponent, and answers each request by calling module provider methods and AppComponent
 * getters when asked, keeping no results of its own. The two inject methods fill an activity's
 * processor and debugger fields, and the processor gets its NonFatalLogger before it is set on the
 * activity. Every value read from the parent passes through checkNotNullFromComponent, so a parent
 * getter that returns null fails with NullPointerException where it is used.
 */
package com.tornedex.btfe.di.component;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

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
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.ui.common.BaseFragment_MembersInjector;
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity;
import com.tornedex.btfe.ui.splash.SplashScreenActivity;

import dagger.internal.Preconditions;

public abstract class DaggerAppComponent {
    /**
     * Returns a new Factory on every call; Factory has no state, so any instance works the same.
     */
    public static ActivityComponent.Factory factory() {
        return new Factory();
    }

    public static final class Factory implements ActivityComponent.Factory {

        @Override
        public ActivityComponent create(AppComponent component, ActivityModule module) {
            // Both checks run before construction, so a null parent or module fails here rather
            // than later inside a getter.
            Preconditions.checkNotNull(component);
            Preconditions.checkNotNull(module);
            // The constructor takes the module first, the reverse of create's parameter order.
            return new ComponentImpl(module, component);
        }
    }

    public static final class ComponentImpl implements ActivityComponent {
        public final ComponentImpl self;
        public final ActivityModule activityModule;
        /**
         * Parent graph for app-wide objects; each getter result taken from it is null-checked
         * before use.
         */
        public final AppComponent appComponent;

        public ComponentImpl(ActivityModule activityModule,
                             AppComponent appComponent) {
            this.self = this;
            this.activityModule = activityModule;
            this.appComponent = appComponent;
        }

        @Override
        public Activity getActivity() {
            // Routed through ActivityFactory, so a null Activity from the module throws
            // NullPointerException here.
            return ActivityFactory.provideActivity(this.activityModule);
        }

        @Override
        public LocationService getLocationService() {
            // Java evaluates arguments left to right, so the location client, geocoder,
            // RxPermissions and settings client are fetched in that order, and the first null
            // stops the call before later getters run. RxPermissions comes from the activity
            // module; the other three come from the parent.
            return LocationModule.provideLocationService(this.activityModule, Preconditions.checkNotNullFromComponent(this.appComponent.getFusedLocationProviderClient()), Preconditions.checkNotNullFromComponent(this.appComponent.getGeocoder()), RxPermissionsFactory.provideRxPermissions(this.activityModule), Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsClient()));
        }

        @Override
        public Lifecycle getLifecycle() {
            // LifecycleFactory throws NullPointerException if the module yields null.
            return LifecycleFactory.provideLifecycle(this.activityModule);
        }

        /**
         * Processor for GiveCreditContainerActivity: the activity lifecycle and the parent's
         * CompositeDisposable go to LifecycleDisposableFactory, then the logger is set on the
         * result.
         */
        private NoOpActionProcessor buildProcessor() {
            return ComponentImpl.this.injectProcessor(LifecycleDisposableFactory.create(LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        private NoOpActionProcessor injectProcessor(NoOpActionProcessor noOpActionProcessor) {
            // nonFatalLogger() constructs a new NonFatalLogger on each call, so each processor
            // gets its own logger.
            ProcessorMembersInjector.injectNonFatalLogger(noOpActionProcessor, nonFatalLogger());
            return noOpActionProcessor;
        }

        @Override
        public void injectGiveCreditActivity(GiveCreditContainerActivity activity) {
            // The helper returns the instance, but this entry point drops it.
            injectGiveCredit(activity);
        }

        private GiveCreditContainerActivity injectGiveCredit(GiveCreditContainerActivity instance) {
            // The processor is fully built, logger included, before it is set on the activity; the
            // debugger is injected after it.
            BaseFragment_MembersInjector.injectProcessor(instance, buildProcessor());
            BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
            return instance;
        }

        @Override
        public void injectSplashActivity(SplashScreenActivity instance) {
            injectSplash(instance);
        }

        private SplashScreenActivity injectSplash(SplashScreenActivity instance) {
            // This activity gets a SplashProcessor, not the processor from buildProcessor.
            BaseFragment_MembersInjector.injectProcessor(instance, splashProcessor());
            BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
            return instance;
        }

        private SplashProcessor splashProcessor() {
            // Eleven values go to ProcessorFactory.create by position, so this order must follow
            // that method's parameters. Ten come from the parent and are null-checked one by one
            // in argument order; the lifecycle comes from the activity module. The
            // CompositeDisposable is read through the same parent getter that buildProcessor uses.
            return injectSplashProcessor(ProcessorFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getRxScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPlatformService()), Preconditions.checkNotNullFromComponent(appComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getOneTrustApiWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        private SplashProcessor injectSplashProcessor(SplashProcessor splashProcessor) {
            ProcessorMembersInjector.injectNonFatalLogger(splashProcessor, nonFatalLogger());
            return splashProcessor;
        }

        private NonFatalLogger nonFatalLogger() {
            // A new logger on each call; a null from getCrashlyticsWrapper() throws before the
            // logger is constructed.
            return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper()));
        }
    }
}
