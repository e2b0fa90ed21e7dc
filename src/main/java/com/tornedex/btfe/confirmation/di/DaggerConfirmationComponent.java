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
import com.tornedex.btfe.di.module.LocationFactory;
import com.tornedex.btfe.di.module.RxPermissionsFactory;
import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.processor.NoOpActionProcessor;
import com.tornedex.btfe.processor.NoOpActionProcessor_Factory;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.processor.SplashProcessor;
import com.tornedex.btfe.processor.SplashProcessor_Factory;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.CrashlyticsWrapper;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.analytics.NonFatalLogger_Factory;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.transformer.EarningsItemMapper;
import com.tornedex.btfe.transformer.EarningsItemMapper_Factory;
import com.tornedex.btfe.ui.common.BaseFragment_MembersInjector;
import com.tornedex.btfe.ui.common.BaseScreen_MembersInjector;
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity;
import com.tornedex.btfe.ui.splash.SplashScreenActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Holds the concrete ConfirmationComponent and its fragment injector. Obtain instances only
 * through factory().
 */
public abstract class DaggerConfirmationComponent {
    public static ConfirmationComponent.ComponentFactory factory() {
        return new ComponentFactoryImpl();
    }

    public static final class ComponentFactoryImpl implements ConfirmationComponent.ComponentFactory {
        public ComponentFactoryImpl() {}

        /**
         * Each argument is checked up front, so a null throws NullPointerException before anything
         * is built.
         */
        @Override
        public ConfirmationComponent create(AppComponent appComponent, ConfirmationSubcomponent subcomponent,
                ActivityModule module) {
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(subcomponent);
            Preconditions.checkNotNull(module);
            // The constructor takes the module first, unlike the factory signature, so keep the
            // order when editing either side.
            return new ConfirmationComponentImpl(module, appComponent, subcomponent);
        }
    }

    /**
     * One instance serves one activity module. Only ConfirmationProcessor lives as long as the
     * component. Every other processor, logger and mapper is built anew on each request.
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
        public Provider<ConfirmationProcessor> processorProvider;
        /**
         * This self-reference is handed to fragment injectors so they read this component's
         * processorProvider.
         */
        public final ConfirmationComponentImpl confirmationComponentImpl = this;
        public final ActivityModule activityModule;
        public final AppComponent appComponent;

        public ConfirmationComponentImpl(ActivityModule activityModule, AppComponent appComponent,
                ConfirmationSubcomponent subcomponent) {
            this.activityModule = activityModule;
            this.appComponent = appComponent;
            // initialize must finish before any inject method or fragment injector runs, since
            // they read processorProvider.
            initialize(activityModule, appComponent, subcomponent);
        }

        /**
         * A new processor is built on every call, so each GiveCreditContainerActivity injection
         * gets its own.
         */
        private NoOpActionProcessor noOpActionProcessor() {
            return injectNoOpActionProcessor(NoOpActionProcessor_Factory.newInstance(
                    LifecycleFactory.provideLifecycle(activityModule),
                    Preconditions.checkNotNullFromComponent(appComponent.compositeDisposable())));
        }

        private GiveCreditContainerActivity injectGiveCreditContainerActivity(GiveCreditContainerActivity activity) {
            BaseScreen_MembersInjector.injectProcessor(activity, noOpActionProcessor());
            BaseScreen_MembersInjector.injectDebugger(activity, Preconditions.checkNotNullFromComponent(appComponent.debugger()));
            return activity;
        }

        private NoOpActionProcessor injectNoOpActionProcessor(NoOpActionProcessor processor) {
            ProcessorMembersInjector.injectNonFatalLogger(processor, nonFatalLogger());
            return processor;
        }

        private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity activity) {
            BaseScreen_MembersInjector.injectProcessor(activity, splashProcessor());
            BaseScreen_MembersInjector.injectDebugger(activity, Preconditions.checkNotNullFromComponent(appComponent.debugger()));
            return activity;
        }

        private SplashProcessor injectSplashProcessor(SplashProcessor processor) {
            ProcessorMembersInjector.injectNonFatalLogger(processor, nonFatalLogger());
            return processor;
        }

        /**
         * A fresh logger is built per call around the CrashlyticsWrapper returned by AppComponent.
         * It is not the nonFatalLoggerProvider instance.
         */
        private NonFatalLogger nonFatalLogger() {
            return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.crashlyticsWrapper()));
        }

        /**
         * The arguments follow SplashProcessor's constructor order. The logger is set afterwards
         * by injectSplashProcessor, so it is absent while the constructor runs.
         */
        private SplashProcessor splashProcessor() {
            return injectSplashProcessor(SplashProcessor_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.analyticsService()),
                    Preconditions.checkNotNullFromComponent(appComponent.repositoryService()),
                    Preconditions.checkNotNullFromComponent(appComponent.applicationSettingsProvider()),
                    Preconditions.checkNotNullFromComponent(appComponent.userPreferences()),
                    Preconditions.checkNotNullFromComponent(appComponent.schedulerProvider()),
                    Preconditions.checkNotNullFromComponent(appComponent.platformService()),
                    Preconditions.checkNotNullFromComponent(appComponent.kochavaLinksWrapper()),
                    Preconditions.checkNotNullFromComponent(appComponent.oneTrustApiWrapper()),
                    Preconditions.checkNotNullFromComponent(appComponent.boxTopsApiService()),
                    LifecycleFactory.provideLifecycle(activityModule),
                    Preconditions.checkNotNullFromComponent(appComponent.compositeDisposable())));
        }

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
         * This is independent of mapperProvider: each call builds a separate EarningsItemMapper
         * for a NextBestActionProcessor.
         */
        public final EarningsItemMapper createTransformer() {
            return new EarningsItemMapper(Preconditions.checkNotNullFromComponent(appComponent.resources()));
        }

        public final void initialize(ActivityModule activityModule, AppComponent appComponent,
                ConfirmationSubcomponent subcomponent) {
            // resourcesProvider and crashlyticsWrapperProvider are assigned inside the factory
            // calls, so the same provider objects also feed ConfirmationProcessor below. Every
            // provider field must be set before ConfirmationProcessor_Factory.create, which
            // receives the references at that point; a field assigned later would pass null.
            mapperProvider = EarningsItemMapper_Factory.create(resourcesProvider = new ResourcesProvider(appComponent));
            repositoryServiceProvider = new RepositoryServiceProvider(appComponent);
            analyticsServiceProvider = new AnalyticsServiceProvider(appComponent);
            environmentUrlsProvider = new EnvironmentUrlsProvider(appComponent);
            // The Lifecycle comes from activityModule, not AppComponent.
            lifecycleProvider = LifecycleFactory.create(activityModule);
            compositeDisposableProvider = new CompositeDisposableProvider(appComponent);
            nonFatalLoggerProvider = NonFatalLogger_Factory.create(
                    crashlyticsWrapperProvider = new CrashlyticsWrapperProvider(appComponent));
            // A single processor instance is shared by the activity and its fragments
            processorProvider = DoubleCheck.provider(ConfirmationProcessor_Factory.create(mapperProvider,
                    repositoryServiceProvider, resourcesProvider, analyticsServiceProvider, environmentUrlsProvider,
                    lifecycleProvider, compositeDisposableProvider, nonFatalLoggerProvider));
        }

        public final ConfirmationActivity injectConfirmationActivity(ConfirmationActivity activity) {
            // The first get() from either this activity or the earnings fragment creates the
            // processor. Later calls on this component return that same object.
            BaseScreen_MembersInjector.injectProcessor(activity, processorProvider.get());
            BaseScreen_MembersInjector.injectDebugger(activity, Preconditions.checkNotNullFromComponent(appComponent.debugger()));
            return activity;
        }

        public final NextBestActionActivity injectNextBestActionActivity(NextBestActionActivity activity) {
            // Unlike ConfirmationActivity, each injection here builds a new
            // NextBestActionProcessor.
            BaseScreen_MembersInjector.injectProcessor(activity, nextBestActionProcessor());
            BaseScreen_MembersInjector.injectDebugger(activity, Preconditions.checkNotNullFromComponent(appComponent.debugger()));
            NextBestActionActivityInjector.injectAnalyticsService(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.analyticsService()));
            NextBestActionActivityInjector.injectApplicationSettingsProvider(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.applicationSettingsProvider()));
            NextBestActionActivityInjector.injectUserPreferences(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.userPreferences()));
            // RxPermissions is requested from activityModule on every injection and is not kept
            // here.
            NextBestActionActivityInjector.injectRxPermissions(activity, RxPermissionsFactory.provideRxPermissions(activityModule));
            return activity;
        }

        /**
         * The logger is set after construction, mirroring the other processors.
         */
        public final NextBestActionProcessor injectNextBestActionProcessor(NextBestActionProcessor processor) {
            ProcessorMembersInjector.injectNonFatalLogger(processor, nonFatalLogger());
            return processor;
        }

        /**
         * The arguments follow NextBestActionProcessor's constructor order. The mapper comes from
         * createTransformer, not mapperProvider.
         */
        public final NextBestActionProcessor nextBestActionProcessor() {
            return injectNextBestActionProcessor(NextBestActionProcessor_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.environmentUrls()),
                    Preconditions.checkNotNullFromComponent(appComponent.repositoryService()),
                    Preconditions.checkNotNullFromComponent(appComponent.boxTopsApiService()),
                    Preconditions.checkNotNullFromComponent(appComponent.notificationManagerCompat()),
                    Preconditions.checkNotNullFromComponent(appComponent.analyticsService()),
                    Preconditions.checkNotNullFromComponent(appComponent.userPreferences()),
                    Preconditions.checkNotNullFromComponent(appComponent.resources()), createTransformer(),
                    Preconditions.checkNotNullFromComponent(appComponent.applicationSettingsProvider()),
                    LifecycleFactory.provideLifecycle(activityModule),
                    Preconditions.checkNotNullFromComponent(appComponent.compositeDisposable())));
        }

        @Override
        public FragmentInjector createFragmentInjector(FragmentModule fragmentModule) {
            // A null module throws NullPointerException. Every injector created here shares this
            // component's processor.
            Preconditions.checkNotNull(fragmentModule);
            return new FragmentInjectorImpl(confirmationComponentImpl, fragmentModule);
        }

        @Override
        public Lifecycle getLifecycle() {
            // This is the same Lifecycle source the processors receive.
            return LifecycleFactory.provideLifecycle(activityModule);
        }

        @Override
        public void injectConfirmation(ConfirmationActivity activity) {
            injectConfirmationActivity(activity);
        }

        @Override
        public LocationService getLocationService() {
            // RxPermissions is fetched again here, separately from the one given to
            // NextBestActionActivity.
            return LocationFactory.provideLocationService(activityModule,
                    Preconditions.checkNotNullFromComponent(appComponent.fusedLocationProviderClient()),
                    Preconditions.checkNotNullFromComponent(appComponent.geocoder()),
                    RxPermissionsFactory.provideRxPermissions(activityModule),
                    Preconditions.checkNotNullFromComponent(appComponent.settingsClient()));
        }

        @Override
        public void injectSplashActivity(SplashScreenActivity activity) {
            injectSplashScreenActivity(activity);
        }

        /**
         * This and the following providers defer the AppComponent lookup until get(). Each get()
         * asks AppComponent again and throws NullPointerException on a null result.
         */
        public static final class ResourcesProvider implements Provider<Resources> {
            public final AppComponent appComponent;

            public ResourcesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Resources get() {
                return Preconditions.checkNotNullFromComponent(appComponent.resources());
            }
        }

        public static final class RepositoryServiceProvider implements Provider<RepositoryService> {
            public final AppComponent appComponent;

            public RepositoryServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RepositoryService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.repositoryService());
            }
        }

        public static final class AnalyticsServiceProvider implements Provider<AnalyticsService> {
            public final AppComponent appComponent;

            public AnalyticsServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.analyticsService());
            }
        }

        public static final class EnvironmentUrlsProvider implements Provider<EnvironmentUrls> {
            public final AppComponent appComponent;

            public EnvironmentUrlsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public EnvironmentUrls get() {
                return Preconditions.checkNotNullFromComponent(appComponent.environmentUrls());
            }
        }

        public static final class CompositeDisposableProvider implements Provider<CompositeDisposable> {
            public final AppComponent appComponent;

            public CompositeDisposableProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CompositeDisposable get() {
                return Preconditions.checkNotNullFromComponent(appComponent.compositeDisposable());
            }
        }

        public static final class CrashlyticsWrapperProvider implements Provider<CrashlyticsWrapper> {
            public final AppComponent appComponent;

            public CrashlyticsWrapperProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CrashlyticsWrapper get() {
                return Preconditions.checkNotNullFromComponent(appComponent.crashlyticsWrapper());
            }
        }
    }

    /**
     * This injector keeps only the parent component, so fragments draw from the activity's
     * processor provider.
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
            // The fragment receives the object ConfirmationActivity got, when both are injected
            // from the same component.
            BaseFragment_MembersInjector.injectProcessor(fragment, confirmationComponentImpl.processorProvider.get());
            return fragment;
        }
    }
}
