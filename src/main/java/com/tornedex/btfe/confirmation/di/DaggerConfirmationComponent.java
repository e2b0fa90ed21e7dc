/*
 * Wires the confirmation and next-best-action screens to app-wide services. ComponentFactoryImpl
 * checks its three inputs and builds a ConfirmationComponentImpl, whose constructor runs
 * initialize() to assemble provider chains that read services from the AppComponent when get() is
 * called. The ConfirmationProcessor sits behind a caching provider and reaches
 * ConfirmationEarningsFragment through FragmentInjectorImpl, which reads the component's
 * processorProvider field. The other processors, the loggers and the location service are built
 * fresh on every call. Activity, Lifecycle and RxPermissions all come from the ActivityModule
 * passed at creation, so they follow that one activity.
 */
package com.tornedex.btfe.confirmation.di;

import android.app.Activity;
import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.confirmation.processor.ConfirmationProcessor;
import com.tornedex.btfe.confirmation.processor.ConfirmationProcessor_Factory;
import com.tornedex.btfe.confirmation.processor.NextBestActionProcessor;
import com.tornedex.btfe.confirmation.processor.NextBestActionProcessor_Factory;
import com.tornedex.btfe.confirmation.ui.activity.ConfirmationActivity;
import com.tornedex.btfe.confirmation.ui.activity.NextBestActionActivity;
import com.tornedex.btfe.confirmation.ui.activity.NextBestActionActivityInjector;
import com.tornedex.btfe.confirmation.ui.fragment.ConfirmationEarningsFragment;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityFactory;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.di.module.LifecycleFactory;
import com.tornedex.btfe.di.module.LocationModule;
import com.tornedex.btfe.di.module.RxPermissionsFactory;
import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.processor.NoOpActionProcessor;
import com.tornedex.btfe.processor.LifecycleDisposableFactory;
import com.tornedex.btfe.processor.ProcessorFactory;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.processor.SplashProcessor;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.CrashlyticsWrapper;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.analytics.NonFatalLogger_Factory;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.transformer.EarningsItemMapper;
import com.tornedex.btfe.transformer.ResourcesFactory;
import com.tornedex.btfe.ui.common.BaseFragment_MembersInjector;
import com.tornedex.btfe.ui.common.BaseScreen_MembersInjector;
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity;
import com.tornedex.btfe.ui.splash.SplashScreenActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Entry point: factory() returns a new, stateless ComponentFactoryImpl on every call.
 */
public abstract class DaggerConfirmationComponent {
    public static ConfirmationComponent.ComponentFactory factory() {
        return new ComponentFactoryImpl();
    }

    public static final class ComponentFactoryImpl implements ConfirmationComponent.ComponentFactory {
        public ComponentFactoryImpl() {}

        @Override
        public ConfirmationComponent create(AppComponent appComponent, ConfirmationSubcomponent subcomponent,
                ActivityModule module) {
            // Each argument is checked up front, so a null fails at creation with
            // NullPointerException instead of at the first injection.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(subcomponent);
            Preconditions.checkNotNull(module);
            return new ConfirmationComponentImpl(module, appComponent, subcomponent);
        }
    }

    /**
     * Holds one activity's object graph. The provider fields are assigned only in initialize(),
     * which the constructor calls last, so they stay null until construction finishes.
     */
    public static final class ConfirmationComponentImpl implements ConfirmationComponent {
        public Provider<Resources> resourcesProvider;
        public Provider<EarningsItemMapper> mapperProvider;
        public Provider<RepositoryService> repositoryServiceProvider;
        public Provider<AnalyticsService> analyticsServiceProvider;
        public Provider<EnvironmentUrls> environmentUrlsProvider;
        public Provider<Lifecycle> lifecycleProvider;
        public Provider<CompositeDisposable> compositeDisposableProvider;
        public Provider<CrashlyticsWrapper> crashlyticsWrapperProvider;
        public Provider<NonFatalLogger> nonFatalLoggerProvider;
        /**
         * Set in initialize() as a DoubleCheck wrapper, so every get() after the first returns the
         * ConfirmationProcessor built on the first call; the provider fields above are its inputs.
         */
        public Provider<ConfirmationProcessor> processorProvider;
        /**
         * Self-reference handed to each FragmentInjectorImpl, so that fragment injection reads
         * this component's providers.
         */
        public final ConfirmationComponentImpl confirmationComponentImpl = this;
        public final ActivityModule activityModule;
        public final AppComponent appComponent;

        public ConfirmationComponentImpl(ActivityModule activityModule, AppComponent appComponent,
                ConfirmationSubcomponent subcomponent) {
            this.activityModule = activityModule;
            this.appComponent = appComponent;
            // Runs after both fields are stored, so the getters and injection methods never see
            // them unset; the providers created there capture the same AppComponent instance
            // stored above.
            initialize(activityModule, appComponent, subcomponent);
        }

        /**
         * Builds a new NoOpActionProcessor on each call from the activity's Lifecycle and the
         * app's CompositeDisposable, then sets its non-fatal logger by member injection.
         */
        private NoOpActionProcessor noOpActionProcessor() {
            return injectNoOpActionProcessor(LifecycleDisposableFactory.create(
                    LifecycleFactory.provideLifecycle(activityModule),
                    Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        /**
         * Gives the give-credit activity a fresh no-op processor and the app's debugger; a null
         * debugger from AppComponent throws NullPointerException before it is set.
         */
        private GiveCreditContainerActivity injectGiveCreditContainerActivity(GiveCreditContainerActivity activity) {
            BaseFragment_MembersInjector.injectProcessor(activity, noOpActionProcessor());
            BaseFragment_MembersInjector.injectDebugger(activity, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
            return activity;
        }

        /**
         * Field injection after construction: each processor receives its own new NonFatalLogger
         * from nonFatalLogger().
         */
        private NoOpActionProcessor injectNoOpActionProcessor(NoOpActionProcessor processor) {
            ProcessorMembersInjector.injectNonFatalLogger(processor, nonFatalLogger());
            return processor;
        }

        /**
         * Same pattern as the give-credit path, except that the activity gets a freshly built
         * SplashProcessor.
         */
        private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity activity) {
            BaseFragment_MembersInjector.injectProcessor(activity, splashProcessor());
            BaseFragment_MembersInjector.injectDebugger(activity, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
            return activity;
        }

        private SplashProcessor injectSplashProcessor(SplashProcessor processor) {
            ProcessorMembersInjector.injectNonFatalLogger(processor, nonFatalLogger());
            return processor;
        }

        /**
         * No caching: each caller gets a new NonFatalLogger around the app's Crashlytics wrapper,
         * which must be non-null.
         */
        private NonFatalLogger nonFatalLogger() {
            return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper()));
        }

        /**
         * ProcessorFactory.create takes eleven positional arguments, so their order must match its
         * signature. Ten come from AppComponent, each null-checked, and the Lifecycle comes from
         * the activity module. The result is passed through injectSplashProcessor before it is
         * returned.
         */
        private SplashProcessor splashProcessor() {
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
         * Resolved from the activity module on each call; nothing is cached here.
         */
        @Override
        public Activity getActivity() {
            return ActivityFactory.provideActivity(activityModule);
        }

        @Override
        public void injectNextBestAction(NextBestActionActivity activity) {
            injectNextBestActionActivity(activity);
        }

        @Override
        public void injectGiveCreditActivity(GiveCreditContainerActivity activity) {
            injectGiveCreditContainerActivity(activity);
        }

        /**
         * Builds a new EarningsItemMapper from the app Resources on each call. It feeds
         * nextBestActionProcessor(), while mapperProvider feeds the confirmation processor.
         */
        public final EarningsItemMapper createTransformer() {
            return new EarningsItemMapper(Preconditions.checkNotNullFromComponent(appComponent.getResources()));
        }

        /**
         * The order matters: each provider is created before anything built on top of it, so no
         * factory receives a null provider field.
         */
        public final void initialize(ActivityModule activityModule, AppComponent appComponent,
                ConfirmationSubcomponent subcomponent) {
            // resourcesProvider is assigned inside the argument so that it exists before the
            // mapper provider is built on it. Neither one reads Resources from AppComponent until
            // get() is called.
            mapperProvider = ResourcesFactory.create(resourcesProvider = new ResourcesProvider(appComponent));
            repositoryServiceProvider = new RepositoryServiceProvider(appComponent);
            analyticsServiceProvider = new AnalyticsServiceProvider(appComponent);
            environmentUrlsProvider = new EnvironmentUrlsProvider(appComponent);
            // Lifecycle comes from the activity module, not the app component, so the shared
            // processor is tied to the Lifecycle of the activity this component was created for.
            lifecycleProvider = LifecycleFactory.create(activityModule);
            compositeDisposableProvider = new CompositeDisposableProvider(appComponent);
            // crashlyticsWrapperProvider is likewise assigned in place to feed the logger
            // provider. The processor provider below comes last because it takes every provider
            // set up here.
            nonFatalLoggerProvider = NonFatalLogger_Factory.create(
                    crashlyticsWrapperProvider = new CrashlyticsWrapperProvider(appComponent));
            // A single processor instance is shared by the activity and its fragments
            processorProvider = DoubleCheck.provider(ConfirmationProcessor_Factory.create(mapperProvider,
                    repositoryServiceProvider, resourcesProvider, analyticsServiceProvider, environmentUrlsProvider,
                    lifecycleProvider, compositeDisposableProvider, nonFatalLoggerProvider));
        }

        /**
         * The first processorProvider.get() constructs the ConfirmationProcessor, and later
         * activity or fragment injections through this component reuse it. The debugger is read
         * from AppComponent and must be non-null.
         */
        public final ConfirmationActivity injectConfirmationActivity(ConfirmationActivity activity) {
            BaseFragment_MembersInjector.injectProcessor(activity, processorProvider.get());
            BaseFragment_MembersInjector.injectDebugger(activity, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
            return activity;
        }

        /**
         * Injects in a fixed sequence: a new NextBestActionProcessor, the debugger, analytics,
         * settings, preferences, then an RxPermissions built from the activity module. A null
         * value from AppComponent throws NullPointerException, and the fields after it are left
         * unset.
         */
        public final NextBestActionActivity injectNextBestActionActivity(NextBestActionActivity activity) {
            BaseFragment_MembersInjector.injectProcessor(activity, nextBestActionProcessor());
            BaseFragment_MembersInjector.injectDebugger(activity, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
            NextBestActionActivityInjector.injectAnalyticsService(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()));
            NextBestActionActivityInjector.injectSettingsProvider(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()));
            NextBestActionActivityInjector.injectPreferences(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()));
            NextBestActionActivityInjector.injectPermissions(activity, RxPermissionsFactory.provideRxPermissions(activityModule));
            return activity;
        }

        /**
         * The processor gets its own new NonFatalLogger after construction.
         */
        public final NextBestActionProcessor injectNextBestActionProcessor(NextBestActionProcessor processor) {
            ProcessorMembersInjector.injectNonFatalLogger(processor, nonFatalLogger());
            return processor;
        }

        /**
         * Unlike the confirmation processor, a new NextBestActionProcessor is built on each call.
         * newInstance takes eleven positional arguments, among them a fresh EarningsItemMapper
         * from createTransformer() and the Lifecycle from the activity module.
         */
        public final NextBestActionProcessor nextBestActionProcessor() {
            return injectNextBestActionProcessor(NextBestActionProcessor_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentSettings()),
                    Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()),
                    Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()),
                    Preconditions.checkNotNullFromComponent(appComponent.getNotificationManager()),
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
                    Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()),
                    Preconditions.checkNotNullFromComponent(appComponent.getResources()), createTransformer(),
                    Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()),
                    LifecycleFactory.provideLifecycle(activityModule),
                    Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        /**
         * Each call returns a new injector bound to this component, so every fragment it injects
         * shares the component's cached processor. A null module throws NullPointerException.
         */
        @Override
        public FragmentInjector createFragmentInjector(FragmentModule fragmentModule) {
            Preconditions.checkNotNull(fragmentModule);
            return new FragmentInjectorImpl(confirmationComponentImpl, fragmentModule);
        }

        @Override
        public Lifecycle getLifecycle() {
            // Read from the activity module on each call, the same source that initialize() uses
            // for lifecycleProvider.
            return LifecycleFactory.provideLifecycle(activityModule);
        }

        @Override
        public void injectConfirmation(ConfirmationActivity activity) {
            injectConfirmationActivity(activity);
        }

        /**
         * Assembles a new LocationService on each call from the activity module, the app's fused
         * location client, geocoder and settings client, and an RxPermissions built from the
         * module.
         */
        @Override
        public LocationService getLocationService() {
            return LocationModule.provideLocationService(activityModule,
                    Preconditions.checkNotNullFromComponent(appComponent.getFusedLocationProviderClient()),
                    Preconditions.checkNotNullFromComponent(appComponent.getGeocoder()),
                    RxPermissionsFactory.provideRxPermissions(activityModule),
                    Preconditions.checkNotNullFromComponent(appComponent.getSettingsClient()));
        }

        @Override
        public void injectSplashActivity(SplashScreenActivity activity) {
            injectSplashScreenActivity(activity);
        }

        /**
         * Each of these nested providers keeps only the AppComponent and calls its getter on every
         * get(). Nothing is cached, and a null result throws NullPointerException at that moment
         * rather than at component creation.
         */
        public static final class ResourcesProvider implements Provider<Resources> {
            public final AppComponent appComponent;

            public ResourcesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Resources get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getResources());
            }
        }

        public static final class RepositoryServiceProvider implements Provider<RepositoryService> {
            public final AppComponent appComponent;

            public RepositoryServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RepositoryService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService());
            }
        }

        public static final class AnalyticsServiceProvider implements Provider<AnalyticsService> {
            public final AppComponent appComponent;

            public AnalyticsServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService());
            }
        }

        /**
         * EnvironmentUrls are read through getEnvironmentSettings(), the same getter that
         * nextBestActionProcessor() passes directly.
         */
        public static final class EnvironmentUrlsProvider implements Provider<EnvironmentUrls> {
            public final AppComponent appComponent;

            public EnvironmentUrlsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public EnvironmentUrls get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentSettings());
            }
        }

        /**
         * Returns the app component's CompositeDisposable, the same source that
         * noOpActionProcessor() and both processor factories use.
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
         * Backs nonFatalLoggerProvider in initialize(); nonFatalLogger() reads the same wrapper
         * directly.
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

    /**
     * Injects confirmation fragments through the parent component's providers; it keeps only that
     * component.
     */
    public static final class FragmentInjectorImpl implements FragmentInjector {
        public final FragmentInjectorImpl fragmentInjectorImpl = this;
        public final ConfirmationComponentImpl confirmationComponentImpl;

        public FragmentInjectorImpl(ConfirmationComponentImpl confirmationComponentImpl, FragmentModule fragmentModule) {
            this.confirmationComponentImpl = confirmationComponentImpl;
        }

        @Override
        public void injectFragment(ConfirmationEarningsFragment fragment) {
            injectConfirmationEarningsFragment(fragment);
        }

        public final ConfirmationEarningsFragment injectConfirmationEarningsFragment(ConfirmationEarningsFragment fragment) {
            // Reads processorProvider from the parent at injection time, through BaseScreen's
            // injector, so the fragment gets the same cached ConfirmationProcessor as the
            // activity.
            BaseScreen_MembersInjector.injectProcessor(fragment, confirmationComponentImpl.processorProvider.get());
            return fragment;
        }
    }
}
