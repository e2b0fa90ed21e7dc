/*
 * Wires the home-area activities to their processors. The nested Builder checks that an
 * AppComponent, a HomeComponent and an ActivityModule are non-null and wraps them in
 * HomeComponentImpl. Each of that class's inject methods sets a fresh processor and the app's
 * debugger core on one activity, plus extra fields for the main and monthly-challenges screens.
 * Each processor is assembled by a create method from app-wide services, the Lifecycle read from
 * the ActivityModule and, for the offer-details, offers and what's-new screens, the
 * HomeComponent's service; it then gets its own new NonFatalLogger. Nothing is cached, so every
 * inject call builds new processors, loggers and transformers; call builder().create(...) for an
 * activity, then the inject method matching its type.
 */
package com.tornedex.btfe.home.di;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityFactory;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.di.module.LifecycleFactory;
import com.tornedex.btfe.di.module.LocationModule;
import com.tornedex.btfe.di.module.RxPermissionsFactory;
import com.tornedex.btfe.home.processor.FeedSettingsProcessor;
import com.tornedex.btfe.home.processor.FeedSettingsProcessor_Factory;
import com.tornedex.btfe.home.processor.FragmentContainerProcessor;
import com.tornedex.btfe.home.processor.FragmentContainerProcessor_Factory;
import com.tornedex.btfe.home.processor.MainUIProcessor;
import com.tornedex.btfe.home.processor.MainUIProcessor_Factory;
import com.tornedex.btfe.home.processor.MonthlyChallengesDetailsProcessor;
import com.tornedex.btfe.home.processor.MonthlyChallengesDetailsProcessor_Factory;
import com.tornedex.btfe.home.processor.NoEarningsFoundProcessor;
import com.tornedex.btfe.home.processor.NoEarningsFoundProcessor_Factory;
import com.tornedex.btfe.home.processor.OfferDetailsProcessor;
import com.tornedex.btfe.home.processor.OfferDetailsProcessor_Factory;
import com.tornedex.btfe.home.processor.OffersProcessor;
import com.tornedex.btfe.home.processor.OffersProcessor_Factory;
import com.tornedex.btfe.home.processor.WhatsNewProcessor;
import com.tornedex.btfe.home.processor.WhatsNewProcessor_Factory;
import com.tornedex.btfe.home.transformer.FeedListTransformer;
import com.tornedex.btfe.home.transformer.FeedTransformer;
import com.tornedex.btfe.home.transformer.MonthlyChallengesDetailsTransformer;
import com.tornedex.btfe.home.ui.activity.FeedSettingsActivity;
import com.tornedex.btfe.home.ui.activity.FragmentContainerActivity;
import com.tornedex.btfe.home.ui.activity.MainActivityMembersInjector;
import com.tornedex.btfe.home.ui.activity.MainUIActivity;
import com.tornedex.btfe.home.ui.activity.MonthlyChallengesDetailsActivity;
import com.tornedex.btfe.home.ui.activity.MonthlyChallengesDetailsMembersInjector;
import com.tornedex.btfe.home.ui.activity.NoEarningsFoundActivity;
import com.tornedex.btfe.home.ui.activity.OfferDetailsActivity;
import com.tornedex.btfe.home.ui.activity.OffersActivity;
import com.tornedex.btfe.home.ui.activity.WhatsNewActivity;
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

/**
 * Abstract and holding no state; it only groups the static entry point with the nested Builder and
 * component class.
 */
public abstract class DaggerHomeComponent {
  /**
   * Returns a new Builder on each call; despite the name, the result is typed as the factory
   * interface, and its create method yields the component.
   */
  public static HomeActivityComponent.Factory builder() {
    return new Builder();
  }

  /**
   * Holds no fields, so one instance can create any number of independent components.
   */
  public static final class Builder implements HomeActivityComponent.Factory {
    public Builder() {}

    /**
     * Checks all three arguments before construction, so a null parent fails here with a
     * NullPointerException rather than at the first inject call. Note that the constructor takes
     * the activity module first, which is not the order this method receives its arguments in.
     */
    @Override
    public HomeActivityComponent create(AppComponent appComponent, HomeComponent homeComponent,
        ActivityModule activityModule) {
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(homeComponent);
      Preconditions.checkNotNull(activityModule);
      return new HomeComponentImpl(activityModule, appComponent, homeComponent);
    }
  }

  /**
   * One instance per create call; it keeps the three parents and builds every dependency on demand
   * inside its create methods, holding no scoped or cached instances between calls.
   */
  public static final class HomeComponentImpl implements HomeActivityComponent {
    /**
     * Only the offer-details, offers and what's-new processors read it, for the feed analytics
     * tracker.
     */
    public final HomeComponent homeComponent;

    /**
     * Supplies the app-wide services; each getter is called again on every create, and
     * checkNotNullFromComponent throws NullPointerException if one returns null.
     */
    public final AppComponent appComponent;

    /**
     * Source of the Activity, its Lifecycle and the RxPermissions, all obtained through static
     * provider calls that take this module.
     */
    public final ActivityModule activityModule;

    public final HomeComponentImpl self;

    public HomeComponentImpl(ActivityModule activityModuleParam, AppComponent appComponentParam,
        HomeComponent homeComponentParam) {
      self = this;
      activityModule = activityModuleParam;
      appComponent = appComponentParam;
      homeComponent = homeComponentParam;
    }

    @Override
    public Activity getActivity() {
      // Asks the module on every call instead of holding the activity in a field.
      return ActivityFactory.provideActivity(activityModule);
    }

    @Override
    public Lifecycle getLifecycle() {
      // The same Lifecycle provider call appears inside every processor create method below, so
      // each processor receives this activity module's Lifecycle.
      return LifecycleFactory.provideLifecycle(activityModule);
    }

    @Override
    public LocationService getLocationService() {
      // Builds a new LocationService per call from the activity module, the app's fused location
      // client, geocoder and settings client, and the RxPermissions provided for this activity
      // module; inside this class only createFeedSettingsProcessor calls it.
      return LocationModule.provideLocationService(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getFusedLocationProviderClient()), Preconditions.checkNotNullFromComponent(appComponent.getGeocoder()), RxPermissionsFactory.provideRxPermissions(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getSettingsClient()));
    }

    /**
     * Field injection after construction: sets a new NonFatalLogger and returns the same instance,
     * so the call can wrap the factory call inline in createGiveCreditProcessor.
     */
    private NoOpActionProcessor injectProcessor(NoOpActionProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    /**
     * Same logger step as the other inject helpers; createSplashProcessor is its only caller.
     */
    private SplashProcessor injectSplashProcessor(SplashProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    /**
     * This and the following public inject helpers repeat one step for their processor type: after
     * the factory has built the processor they give it a NonFatalLogger of its own, and because
     * createNonFatalLogger always constructs a new one, no two processors share a logger instance.
     */
    public final MainUIProcessor injectMainUIProcessor(MainUIProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final MonthlyChallengesDetailsProcessor injectMonthlyChallengesProcessor(
        MonthlyChallengesDetailsProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final NoEarningsFoundProcessor injectNoEarningsFoundProcessor(NoEarningsFoundProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final OfferDetailsProcessor injectOfferDetailsProcessor(OfferDetailsProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final OffersProcessor injectOffersProcessor(OffersProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final WhatsNewProcessor injectWhatsNewProcessor(WhatsNewProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final FeedSettingsProcessor injectFeedSettingsProcessor(FeedSettingsProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    public final FragmentContainerProcessor injectFragmentContainerProcessor(
        FragmentContainerProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
      return instance;
    }

    /**
     * Creates a new logger over the app component's crash-reporting wrapper at each call; a null
     * wrapper throws NullPointerException before the logger is constructed.
     */
    private NonFatalLogger createNonFatalLogger() {
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper()));
    }

    /**
     * The splash processor takes the largest set of inputs here: nine app services, then the
     * activity Lifecycle and the CompositeDisposable, passed positionally in the order
     * ProcessorFactory.create declares them.
     */
    private SplashProcessor createSplashProcessor() {
      return injectSplashProcessor(ProcessorFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getRxScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPlatformService()), Preconditions.checkNotNullFromComponent(appComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getOneTrustApiWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    /**
     * Sets the processor before the debugger core, the same order every populate method in this
     * class follows.
     */
    private SplashScreenActivity populateSplashScreenActivity(
        SplashScreenActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createSplashProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    /**
     * Besides analytics, settings, user preferences and the repository, the main screen's
     * processor receives the app's shortcut manager.
     */
    public final MainUIProcessor createMainUIProcessor() {
      return injectMainUIProcessor(MainUIProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getShortcutManager()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    /**
     * After the two base fields, the main screen also gets the settings provider and the
     * RxPermissions for this activity module through its own injector.
     */
    public final MainUIActivity populateMainUIActivity(MainUIActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createMainUIProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      MainActivityMembersInjector.injectSettingsProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()));
      MainActivityMembersInjector.injectPermissions(instance, RxPermissionsFactory.provideRxPermissions(activityModule));
      return instance;
    }

    /**
     * Creates a new transformer over the app Resources for each monthly-challenges processor.
     */
    public final MonthlyChallengesDetailsTransformer createTextTransformer() {
      return new MonthlyChallengesDetailsTransformer(Preconditions.checkNotNullFromComponent(appComponent.getResources()));
    }

    /**
     * Combines settings, user preferences and the text transformer; this processor gets no
     * analytics service, and the activity receives one directly in the populate method below
     * instead.
     */
    public final MonthlyChallengesDetailsProcessor createMonthlyChallengesProcessor() {
      return injectMonthlyChallengesProcessor(MonthlyChallengesDetailsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), createTextTransformer(), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    /**
     * Adds the analytics service after the base fields, through the monthly-challenges injector.
     */
    public final MonthlyChallengesDetailsActivity populateMonthlyChallengesDetailsActivity(
        MonthlyChallengesDetailsActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createMonthlyChallengesProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      MonthlyChallengesDetailsMembersInjector.injectAnalyticsService(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()));
      return instance;
    }

    /**
     * Needs only four inputs: analytics, the service from getBoxTopsApiService, the Lifecycle and
     * the CompositeDisposable.
     */
    public final NoEarningsFoundProcessor createNoEarningsFoundProcessor() {
      return injectNoEarningsFoundProcessor(NoEarningsFoundProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    public final NoEarningsFoundActivity populateNoEarningsFoundActivity(
        NoEarningsFoundActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createNoEarningsFoundProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    /**
     * Reads getService from the home component first, then the app's links wrapper, repository and
     * Resources; no analytics service is passed to this processor.
     */
    public final OfferDetailsProcessor createOfferDetailsProcessor() {
      return injectOfferDetailsProcessor(OfferDetailsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(homeComponent.getService()), Preconditions.checkNotNullFromComponent(appComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    public final OfferDetailsActivity populateOfferDetailsActivity(OfferDetailsActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createOfferDetailsProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    /**
     * Gives each offers processor its own FeedTransformer built over the app Resources.
     */
    public final FeedTransformer createOffersTransformer() {
      return new FeedTransformer(Preconditions.checkNotNullFromComponent(appComponent.getResources()));
    }

    /**
     * newInstance is positional, so the order is fixed: analytics, the home service, links
     * wrapper, transformer, repository, API service, Lifecycle, CompositeDisposable.
     */
    public final OffersProcessor createOffersProcessor() {
      return injectOffersProcessor(OffersProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(homeComponent.getService()), Preconditions.checkNotNullFromComponent(appComponent.getKochavaLinksWrapper()), createOffersTransformer(), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    public final OffersActivity populateOffersActivity(OffersActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createOffersProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    /**
     * Unlike the offers screen, the transformer here is a FeedListTransformer built with no
     * arguments, so it receives no Resources.
     */
    public final WhatsNewProcessor createWhatsNewProcessor() {
      return injectWhatsNewProcessor(WhatsNewProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(homeComponent.getService()), Preconditions.checkNotNullFromComponent(appComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), new FeedListTransformer(), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    public final WhatsNewActivity populateWhatsNewActivity(WhatsNewActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createWhatsNewProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    /**
     * The only processor that needs location: getLocationService assembles a new LocationService
     * and asks the activity module for RxPermissions again on each call.
     */
    public final FeedSettingsProcessor createFeedSettingsProcessor() {
      return injectFeedSettingsProcessor(FeedSettingsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), getLocationService(), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    public final FeedSettingsActivity populateFeedSettingsActivity(FeedSettingsActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createFeedSettingsProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    /**
     * Needs only the settings provider besides the Lifecycle and CompositeDisposable.
     */
    public final FragmentContainerProcessor createFragmentContainerProcessor() {
      return injectFragmentContainerProcessor(FragmentContainerProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    public final FragmentContainerActivity populateFragmentContainerActivity(
        FragmentContainerActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createFragmentContainerProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    /**
     * The interface inject methods from here on each forward to one populate method and discard
     * the returned instance.
     */
    @Override
    public void injectSplashActivity(SplashScreenActivity splashScreenActivity) {
      populateSplashScreenActivity(splashScreenActivity);
    }

    /**
     * Give-credit is the one activity whose processor and populate methods are private, so this
     * override is their only entry point.
     */
    @Override
    public void injectGiveCreditActivity(GiveCreditContainerActivity giveCreditContainerActivity) {
      populateGiveCreditContainerActivity(giveCreditContainerActivity);
    }

    @Override
    public void injectMainUI(MainUIActivity mainUIActivity) {
      populateMainUIActivity(mainUIActivity);
    }

    @Override
    public void injectMonthlyChallengesDetails(
        MonthlyChallengesDetailsActivity monthlyChallengesDetailsActivity) {
      populateMonthlyChallengesDetailsActivity(monthlyChallengesDetailsActivity);
    }

    @Override
    public void injectNoEarningsFound(NoEarningsFoundActivity noEarningsFoundActivity) {
      populateNoEarningsFoundActivity(noEarningsFoundActivity);
    }

    @Override
    public void injectOfferDetails(OfferDetailsActivity offerDetailsActivity) {
      populateOfferDetailsActivity(offerDetailsActivity);
    }

    @Override
    public void injectOffers(OffersActivity offersActivity) {
      populateOffersActivity(offersActivity);
    }

    @Override
    public void injectWhatsNew(WhatsNewActivity whatsNewActivity) {
      populateWhatsNewActivity(whatsNewActivity);
    }

    @Override
    public void injectFeedSettings(FeedSettingsActivity feedSettingsActivity) {
      populateFeedSettingsActivity(feedSettingsActivity);
    }

    @Override
    public void injectFragmentContainer(FragmentContainerActivity fragmentContainerActivity) {
      populateFragmentContainerActivity(fragmentContainerActivity);
    }

    /**
     * The give-credit screen gets a NoOpActionProcessor built from just the Lifecycle and the
     * CompositeDisposable, then the usual logger.
     */
    private NoOpActionProcessor createGiveCreditProcessor() {
      return injectProcessor(LifecycleDisposableFactory.create(LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    private GiveCreditContainerActivity populateGiveCreditContainerActivity(
        GiveCreditContainerActivity instance) {
      BaseFragment_MembersInjector.injectProcessor(instance, createGiveCreditProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }
  }
}
