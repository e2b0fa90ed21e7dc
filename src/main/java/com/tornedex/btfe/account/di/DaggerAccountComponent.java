/*
 * Builds the AccountComponent that injects the three account activities. Factory.create
 * null-checks its arguments, asks DaggerAppComponent's factory for an ActivityComponent built from
 * the same appComponent and ActivityModule, and wraps both in ComponentImpl. ComponentImpl
 * forwards getLifecycle, getActivity, getLocationService and the splash and give-credit injections
 * to that inner component. For each account activity it builds a new processor from appComponent
 * services plus the forwarded Lifecycle, then runs the shared injectActivity step. Nothing is
 * cached, so each inject call produces a fresh processor and logger.
 */
package com.tornedex.btfe.account.di;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.account.processor.AccountConnectionProcessor;
import com.tornedex.btfe.account.processor.AccountConnectionProcessor_Factory;
import com.tornedex.btfe.account.processor.AccountProcessor;
import com.tornedex.btfe.account.processor.AccountProcessor_Factory;
import com.tornedex.btfe.account.processor.DeleteAccountProcessor;
import com.tornedex.btfe.account.processor.DeleteAccountProcessor_Factory;
import com.tornedex.btfe.account.ui.activity.AccountActivity;
import com.tornedex.btfe.account.ui.activity.AccountConnectionActivity;
import com.tornedex.btfe.account.ui.activity.DeleteAccountActivity;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.component.DaggerAppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.processor.ActionProcessor;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.service.user.ClearUserDataManager;
import com.tornedex.btfe.ui.common.BaseActivity2;
import com.tornedex.btfe.ui.common.BaseFragment_MembersInjector;
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity;
import com.tornedex.btfe.ui.splash.SplashScreenActivity;

import dagger.internal.Preconditions;

/**
 * Builds the account activities' AccountComponent. The ActivityComponent part is the app's own
 * activity component for the same ActivityModule; the account activities get their processors here.
 */
public final class DaggerAccountComponent {
    private DaggerAccountComponent() {
    }

    /**
     * Returns a new field-less Factory on each call; a caller can keep one and create any number
     * of components from it.
     */
    public static AccountComponent.Builder builder() {
        return new Factory();
    }

    private static final class Factory implements AccountComponent.Builder {
        @Override
        public AccountComponent create(AppComponent appComponent,
                AccountDependencyComponent accountComponent, ActivityModule activityModule) {
            // All three arguments are checked in order before anything is built, so a null one
            // fails at create time rather than inside a later inject call.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(accountComponent);
            Preconditions.checkNotNull(activityModule);
            // The inner ActivityComponent comes from DaggerAppComponent.factory(), given this same
            // appComponent and the activityModule; it answers every forwarded ActivityComponent
            // call below.
            return new ComponentImpl(appComponent, DaggerAppComponent.factory().create(appComponent, activityModule));
        }
    }

    /**
     * Holds two sources: the inner activity component, which supplies the Lifecycle, Activity and
     * LocationService and performs the splash and give-credit injections, and appComponent, which
     * supplies every service the three account injections read.
     */
    private static final class ComponentImpl implements AccountComponent {
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;

        private ComponentImpl(AppComponent appComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Each account processor built here receives this Lifecycle, the one belonging to the
         * activity component made in Factory.create.
         */
        @Override
        public Lifecycle getLifecycle() {
            return activityComponent.getLifecycle();
        }

        @Override
        public Activity getActivity() {
            return activityComponent.getActivity();
        }

        @Override
        public LocationService getLocationService() {
            return activityComponent.getLocationService();
        }

        @Override
        public void injectSplashActivity(SplashScreenActivity splashActivity) {
            activityComponent.injectSplashActivity(splashActivity);
        }

        @Override
        public void injectGiveCreditActivity(GiveCreditContainerActivity giveCreditActivity) {
            activityComponent.injectGiveCreditActivity(giveCreditActivity);
        }

        /**
         * Four of AccountProcessor's five arguments are read from appComponent at call time and
         * the Lifecycle comes from getLifecycle(); a null from any appComponent getter throws
         * through checkNotNullFromComponent before injectActivity touches the activity. With the
         * logger and debugger reads in injectActivity, one injection makes six appComponent calls.
         */
        @Override
        public void injectAccountActivity(AccountActivity activity) {
            AccountProcessor processor = AccountProcessor_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
                    Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()),
                    Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()),
                    getLifecycle(),
                    Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable()));
            injectActivity(activity, processor);
        }

        /**
         * Eight arguments, seven of them read from appComponent; adding the two reads in
         * injectActivity gives nine appComponent calls per AccountConnectionActivity injection.
         */
        @Override
        public void injectAccountConnectionActivity(AccountConnectionActivity activity) {
            AccountConnectionProcessor processor = AccountConnectionProcessor_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
                    Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()),
                    Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()),
                    Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()),
                    Preconditions.checkNotNullFromComponent(appComponent.getResources()),
                    Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()),
                    getLifecycle(),
                    Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable()));
            injectActivity(activity, processor);
        }

        /**
         * Unlike the other two, this processor is given a new ClearUserDataManager assembled from
         * seven appComponent services on each call, alongside the API and analytics services.
         * Counting the CompositeDisposable and the two reads in injectActivity, one injection
         * makes twelve appComponent calls.
         */
        @Override
        public void inject(DeleteAccountActivity activity) {
            DeleteAccountProcessor processor = DeleteAccountProcessor_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()),
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
                    new ClearUserDataManager(
                            Preconditions.checkNotNullFromComponent(appComponent.getMelvalorWrapper()),
                            Preconditions.checkNotNullFromComponent(appComponent.getFacebookLoginWrapper()),
                            Preconditions.checkNotNullFromComponent(appComponent.getGoogleLoginWrapper()),
                            Preconditions.checkNotNullFromComponent(appComponent.getMessagingService()),
                            Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()),
                            Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()),
                            Preconditions.checkNotNullFromComponent(appComponent.getShortcutManager())),
                    getLifecycle(),
                    Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable()));
            injectActivity(activity, processor);
        }

        /**
         * Shared last step of the three account inject methods: the processor receives a new
         * NonFatalLogger, built from a wrapper read from appComponent, before it is handed to the
         * activity, and the activity then receives the debugger core. Because the logger is set
         * only here, each processor is constructed without it.
         */
        private void injectActivity(BaseActivity2 activity, ActionProcessor processor) {
            ProcessorMembersInjector.injectNonFatalLogger(processor,
                    new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper())));
            BaseFragment_MembersInjector.injectProcessor(activity, processor);
            BaseFragment_MembersInjector.injectDebugger(activity, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
        }
    }
}
