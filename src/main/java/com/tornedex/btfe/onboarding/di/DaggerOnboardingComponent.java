/*
 * Wires the onboarding screens to their dependencies by hand, in the form Dagger generates. A
 * builder checks its inputs and creates an activity-level component, and that component creates
 * fragment-level components on request. The activity component holds an AppComponent and an
 * ActivityModule and gets services from them, either on each call or through Provider fields
 * filled once in initialize. Most processors and view-model factories are rebuilt for every
 * injection. The complete-profile and terms processors are instead memoized with DoubleCheck, so
 * every screen injected through one activity component, or through its fragment components,
 * receives the same instance of each.
 */
package com.tornedex.btfe.onboarding.di;

import android.app.Activity;
import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.di.module.ActivityFactory;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.di.module.LifecycleFactory;
import com.tornedex.btfe.di.module.LocationModule;
import com.tornedex.btfe.di.module.RxPermissionsFactory;
import com.tornedex.btfe.network.env.EnvironmentUrls;
import com.tornedex.btfe.onboarding.processor.CompleteProfileProcessor;
import com.tornedex.btfe.onboarding.processor.CompleteProfileProcessor_Factory;
import com.tornedex.btfe.onboarding.processor.CreateAccountProcessor;
import com.tornedex.btfe.onboarding.processor.CreateAccountProcessor_Factory;
import com.tornedex.btfe.onboarding.processor.OnboardingProcessor;
import com.tornedex.btfe.onboarding.processor.OnboardingProcessor_Factory;
import com.tornedex.btfe.onboarding.processor.RequestPasswordResetProcessor;
import com.tornedex.btfe.onboarding.processor.RequestPasswordResetProcessor_Factory;
import com.tornedex.btfe.onboarding.processor.SocialGateProcessor;
import com.tornedex.btfe.onboarding.processor.SocialGateProcessor_Factory;
import com.tornedex.btfe.onboarding.processor.TermsProcessor;
import com.tornedex.btfe.onboarding.processor.TermsProcessor_Factory;
import com.tornedex.btfe.onboarding.processor.WelcomeBackProcessor;
import com.tornedex.btfe.onboarding.processor.WelcomeBackProcessor_Factory;
import com.tornedex.btfe.onboarding.transformer.RegistrationErrorMessages;
import com.tornedex.btfe.onboarding.transformer.ResourcesFactory;
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity;
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivityMembersInjector;
import com.tornedex.btfe.onboarding.ui.activity.InvalidBirthdateActivity;
import com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity;
import com.tornedex.btfe.onboarding.ui.activity.RequestPasswordResetActivity;
import com.tornedex.btfe.onboarding.ui.activity.TermsActivity;
import com.tornedex.btfe.onboarding.ui.fragment.ProfileStep1Fragment;
import com.tornedex.btfe.onboarding.ui.fragment.CompleteProfileFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileNameFragment;
import com.tornedex.btfe.onboarding.ui.fragment.ConsentFragmentMembersInjector;
import com.tornedex.btfe.onboarding.ui.fragment.CreateAccountFragment;
import com.tornedex.btfe.onboarding.ui.fragment.ReviewFragmentMembersInjector;
import com.tornedex.btfe.onboarding.ui.fragment.ProfileStep2Fragment;
import com.tornedex.btfe.onboarding.ui.fragment.SettingsFragmentMembersInjector;
import com.tornedex.btfe.onboarding.ui.fragment.SocialGateFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileEmailFragment;
import com.tornedex.btfe.onboarding.ui.fragment.AddressFragmentMembersInjector;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileReferralFragment;
import com.tornedex.btfe.onboarding.ui.fragment.AccountFragmentMembersInjector;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileBirthdayFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileSummaryFragment;
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileZipCodeFragment;
import com.tornedex.btfe.onboarding.ui.fragment.StepFragmentMembersInjector;
import com.tornedex.btfe.onboarding.ui.fragment.SummaryFragmentMembersInjector;
import com.tornedex.btfe.onboarding.ui.fragment.TermsAndConditionsFragment;
import com.tornedex.btfe.onboarding.ui.fragment.TermsFragment;
import com.tornedex.btfe.onboarding.ui.fragment.WelcomeBackFragment;
import com.tornedex.btfe.onboarding.viewmodel.BirthdayViewModel;
import com.tornedex.btfe.onboarding.viewmodel.EmailViewModel;
import com.tornedex.btfe.onboarding.viewmodel.OnboardingViewModel;
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileNameViewModel;
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileReferralViewModel;
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileViewModel;
import com.tornedex.btfe.processor.LifecycleDisposableFactory;
import com.tornedex.btfe.processor.NoOpActionProcessor;
import com.tornedex.btfe.processor.ProcessorFactory;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.processor.SplashProcessor;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.CrashlyticsWrapper;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.analytics.NonFatalLogger_Factory;
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.BaseFragment_MembersInjector;
import com.tornedex.btfe.ui.common.BaseScreen_MembersInjector;
import com.tornedex.btfe.ui.common.UserPreferences;
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity;
import com.tornedex.btfe.ui.splash.SplashScreenActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The raw Provider fields (transformerProvider, rxPermissionsProvider, lifecycleProvider) are
 * passed to generic factory methods, which causes unchecked-conversion warnings; this annotation
 * suppresses them for the whole class.
 */
@SuppressWarnings("unchecked")
public abstract class DaggerOnboardingComponent {
  /**
   * Returns a new factory on every call and caches nothing. Each component built from it has its
   * own memoized processors.
   */
  public static ActivityComponent.ActivityComponentBuilder builder() {
    return new OnboardingComponentFactoryImpl();
  }

  /**
   * Holds no state, so one instance can build any number of components. Each build call yields a
   * separate OnboardingComponentImpl.
   */
  public static final class OnboardingComponentFactoryImpl implements ActivityComponent.ActivityComponentBuilder {
    @Override
    public ActivityComponent build(AppComponent appComponent, AppDependencies dependencies,
        ActivityModule activityModule) {
      // All three arguments are checked with Preconditions.checkNotNull before the component is built; the
      // component is then created in one step from them.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(dependencies);
      Preconditions.checkNotNull(activityModule);
      // The constructor takes activityModule first, while build takes appComponent first. Keep
      // this in mind when editing either signature, because the two module types are passed by
      // position.
      return new OnboardingComponentImpl(activityModule, appComponent, dependencies);
    }
  }

  /**
   * Activity-level component. The two DoubleCheck-wrapped processor providers keep their single
   * instance for as long as this object is reachable, so that instance lasts exactly as long as
   * the component.
   */
  public static final class OnboardingComponentImpl implements ActivityComponent {
    /**
     * Public and final because FragmentSubcomponentImpl reads it directly, through its parent
     * reference, to get the Lifecycle for fragment-scope processors.
     */
    public final ActivityModule activityModule;

    /**
     * Read directly by FragmentSubcomponentImpl as well as by the methods here. Nearly every
     * dependency in this class is fetched from it at call time.
     */
    public final AppComponent appComponent;

    /**
     * Handed to every fragment subcomponent. Through it they reach appComponent, activityModule,
     * nonFatalLogger() and the two processor providers held here.
     */
    public final OnboardingComponentImpl selfComponent = this;

    /**
     * This and the following adapter providers store only the AppComponent and call its getter on
     * every get(), so they hold no instance of their own. Any caching comes from the DoubleCheck
     * wrappers set in initialize.
     */
    public Provider<ApplicationSettingsProvider> applicationSettingsProvider;

    public Provider<KochavaLinksWrapper> kochavaLinksWrapperProvider;

    public Provider<BoxTopsApiService> boxTopsApiServiceProvider;

    public Provider<RepositoryService> repositoryServiceProvider;

    public Provider<UserPreferences> userPreferencesProvider;

    public Provider<AnalyticsService> analyticsServiceProvider;

    public Provider<EnvironmentUrls> environmentProvider;

    public Provider<Resources> resourcesProvider;

    /**
     * Built in initialize by ResourcesFactory over resourcesProvider, so the Resources it depends
     * on are looked up through that adapter rather than captured once here.
     */
    public Provider transformerProvider;

    /**
     * Built by RxPermissionsFactory from the activity module.
     */
    public Provider rxPermissionsProvider;

    /**
     * Wraps activityModule through LifecycleFactory. The per-call processor builders below do not
     * use this field; they call LifecycleFactory.provideLifecycle directly.
     */
    public Provider lifecycleProvider;

    /**
     * Only the two memoized processors read the disposable through this provider. The per-call
     * builders ask appComponent.getCompositeDisposable() each time.
     */
    public Provider<CompositeDisposable> compositeDisposableProvider;

    public Provider<CrashlyticsWrapper> crashlyticsWrapperProvider;

    /**
     * Feeds only the two memoized processor factories. Per-call processors receive a logger from
     * nonFatalLogger() instead.
     */
    public Provider<NonFatalLogger> nonFatalLoggerProvider;

    /**
     * CompleteProfileActivity, InvalidBirthdateActivity, CompleteProfileFragment,
     * ProfileStep1Fragment and ProfileStep2Fragment all draw their processor from this one
     * field instead of building one per call. Changing how it is set in initialize changes what
     * all five screens receive.
     */
    public Provider<CompleteProfileProcessor> completeProfileProcessorProvider;

    /**
     * Shared by TermsActivity, TermsFragment and TermsAndConditionsFragment. All three receive one
     * TermsProcessor per activity component, created on the first get().
     */
    public Provider<TermsProcessor> termsProcessorProvider;

    /**
     * initialize works from the parameters only. The fields are set first for the per-call
     * builders below, which run after construction and read appComponent and activityModule.
     */
    public OnboardingComponentImpl(ActivityModule activityModuleParam, AppComponent appComponentParam,
        AppDependencies dependenciesParam) {
      this.activityModule = activityModuleParam;
      this.appComponent = appComponentParam;
      initialize(activityModuleParam, appComponentParam, dependenciesParam);
    }

    /**
     * Builds a new NonFatalLogger on every call. checkNotNullFromComponent throws a
     * NullPointerException if the AppComponent returns no crash wrapper, so a missing wrapper
     * fails at injection time rather than when the logger is first used.
     */
    private NonFatalLogger nonFatalLogger() {
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper()));
    }

    /**
     * Backs GiveCreditContainerActivity. It yields a NoOpActionProcessor built from the Lifecycle
     * taken from activityModule and the CompositeDisposable from appComponent, with the logger set
     * afterwards.
     */
    private NoOpActionProcessor baseProcessor() {
      return injectBaseProcessor(LifecycleDisposableFactory.create(LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    /**
     * Sets the logger after construction and returns the same instance, so the caller can build
     * and inject in one expression.
     */
    private NoOpActionProcessor injectBaseProcessor(NoOpActionProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      return instance;
    }

    /**
     * The same post-construction logger step as the other inject helpers. The splash processor is
     * not built with a logger, so without this call it would have none.
     */
    private SplashProcessor injectSplashProcessor(SplashProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      return instance;
    }

    private SplashProcessor splashProcessor() {
      // Eleven positional arguments. Ten come from appComponent, and the Lifecycle, tenth, comes
      // from activityModule. A new processor is built on every call, so each SplashScreenActivity
      // injection gets its own.
      return injectSplashProcessor(ProcessorFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getRxScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPlatformService()), Preconditions.checkNotNullFromComponent(appComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getOneTrustApiWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    private GiveCreditContainerActivity injectGiveCreditContainerActivity(
        GiveCreditContainerActivity instance) {
      // BaseFragment_MembersInjector is applied to an activity here. Which processor the screen
      // receives is decided only by this call, and that processor is a fresh one from
      // baseProcessor().
      BaseFragment_MembersInjector.injectProcessor(instance, baseProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      // The splash screen uses the same two injector calls as GiveCreditContainerActivity and
      // differs only in the processor passed.
      BaseFragment_MembersInjector.injectProcessor(instance, splashProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    /**
     * Assignment order matters inside this method. ResourcesFactory reads resourcesProvider,
     * NonFatalLogger_Factory reads crashlyticsWrapperProvider, and both processor factories read
     * nearly every field above them. A field read before it is assigned is still null, and the
     * factory would keep that null.
     */
    public final void initialize(final ActivityModule activityModuleParam,
        final AppComponent appComponentParam, final AppDependencies dependenciesParam) {
      // Every adapter built here captures appComponentParam, which is the same object the
      // constructor has already stored in appComponent.
      this.applicationSettingsProvider = new ApplicationSettingsProviderProvider(appComponentParam);
      this.kochavaLinksWrapperProvider = new KochavaLinksWrapperProvider(appComponentParam);
      this.boxTopsApiServiceProvider = new BoxTopsApiServiceProvider(appComponentParam);
      this.repositoryServiceProvider = new RepositoryServiceProvider(appComponentParam);
      this.userPreferencesProvider = new UiCommonProvider(appComponentParam);
      this.analyticsServiceProvider = new AnalyticsServiceProvider(appComponentParam);
      this.environmentProvider = new EnvironmentProvider(appComponentParam);
      this.resourcesProvider = new ResourcesProvider(appComponentParam);
      // Must follow the resourcesProvider assignment on the line before, because it reads that
      // field.
      this.transformerProvider = ResourcesFactory.create(resourcesProvider);
      // Uses the parameter rather than the activityModule field. Both refer to the same object,
      // because the constructor sets the field before calling initialize.
      this.rxPermissionsProvider = RxPermissionsFactory.create(activityModuleParam);
      this.lifecycleProvider = LifecycleFactory.create(activityModuleParam);
      this.compositeDisposableProvider = new CompositeDisposableProvider(appComponentParam);
      this.crashlyticsWrapperProvider = new CrashlyticsWrapperProvider(appComponentParam);
      // Must follow crashlyticsWrapperProvider on the line before. Moving it earlier would pass a
      // null provider into the logger factory.
      this.nonFatalLoggerProvider = NonFatalLogger_Factory.create(crashlyticsWrapperProvider);
      // Argument position is the only link between each provider and the factory parameter it
      // fills. transformerProvider, rxPermissionsProvider and lifecycleProvider are raw types, so
      // swapping two of them still compiles. Keep the thirteen arguments in exactly this order:
      // transformer eighth, resources ninth, rxPermissionsProvider tenth, lifecycleProvider
      // eleventh.
      this.completeProfileProcessorProvider = DoubleCheck.provider(CompleteProfileProcessor_Factory.create(applicationSettingsProvider, kochavaLinksWrapperProvider, boxTopsApiServiceProvider, repositoryServiceProvider, userPreferencesProvider, analyticsServiceProvider, environmentProvider, transformerProvider, resourcesProvider, rxPermissionsProvider, lifecycleProvider, compositeDisposableProvider, nonFatalLoggerProvider));
      // TermsProcessor takes six of the same providers. It gets lifecycleProvider but not
      // rxPermissionsProvider, so the same positional care applies to a shorter list.
      this.termsProcessorProvider = DoubleCheck.provider(TermsProcessor_Factory.create(boxTopsApiServiceProvider, repositoryServiceProvider, analyticsServiceProvider, lifecycleProvider, compositeDisposableProvider, nonFatalLoggerProvider));
    }

    /**
     * Unlike OnboardingActivity, this activity takes its processor from the shared
     * completeProfileProcessorProvider. RxPermissions is obtained from activityModule; the settings
     * provider and preference helper come from appComponent.
     */
    public final CompleteProfileActivity injectCompleteProfileActivity(CompleteProfileActivity instance) {
      // The first get() on this component creates the CompleteProfileProcessor, and later calls
      // return it. For example, if this activity is injected first and ProfileStep1Fragment is
      // later injected through a fragment component of the same parent, both hold the identical
      // processor.
      BaseFragment_MembersInjector.injectProcessor(instance, completeProfileProcessorProvider.get());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      CompleteProfileActivityMembersInjector.injectApplicationSettingsProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()));
      // RxPermissions is produced by a direct call on activityModule, not through the
      // rxPermissionsProvider field, although both go through RxPermissionsFactory.
      CompleteProfileActivityMembersInjector.injectRxPermissions(instance, RxPermissionsFactory.provideRxPermissions(activityModule));
      CompleteProfileActivityMembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()));
      return instance;
    }

    /**
     * Adds the logger after OnboardingProcessor_Factory.newInstance has built the object. It
     * returns the same instance.
     */
    public final OnboardingProcessor injectOnboardingProcessor(OnboardingProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      return instance;
    }

    public final OnboardingProcessor onboardingProcessor() {
      // Seven positional arguments: six from appComponent and the Lifecycle, sixth, from
      // activityModule. Nothing is cached, so every OnboardingActivity injection gets a new
      // processor.
      return injectOnboardingProcessor(OnboardingProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    public final OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      // The processor is built inside this call, so if appComponent lacks any of its seven inputs,
      // injection fails here with a NullPointerException from checkNotNullFromComponent.
      BaseFragment_MembersInjector.injectProcessor(instance, onboardingProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    public final InvalidBirthdateActivity injectInvalidBirthdateActivity(
        InvalidBirthdateActivity instance) {
      // Takes the same memoized processor as CompleteProfileActivity. Within one component, state
      // held by that processor is visible to both activities.
      BaseFragment_MembersInjector.injectProcessor(instance, completeProfileProcessorProvider.get());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    public final RequestPasswordResetProcessor injectRequestPasswordResetProcessor(
        RequestPasswordResetProcessor instance) {
      // The same logger injection as the other per-call processors, again with a newly built
      // NonFatalLogger.
      ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      return instance;
    }

    public final RequestPasswordResetProcessor requestPasswordResetProcessor() {
      // Five positional arguments: analytics, API service, resources, the Lifecycle from
      // activityModule, and the composite disposable. Built again on every call.
      return injectRequestPasswordResetProcessor(RequestPasswordResetProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), LifecycleFactory.provideLifecycle(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    public final RequestPasswordResetActivity injectRequestPasswordResetActivity(
        RequestPasswordResetActivity instance) {
      // Each RequestPasswordResetActivity injection builds its own processor through
      // requestPasswordResetProcessor().
      BaseFragment_MembersInjector.injectProcessor(instance, requestPasswordResetProcessor());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    public final TermsActivity injectTermsActivity(TermsActivity instance) {
      // Shares the memoized TermsProcessor with the two terms fragments that are injected through
      // this component's fragment subcomponents.
      BaseFragment_MembersInjector.injectProcessor(instance, termsProcessorProvider.get());
      BaseFragment_MembersInjector.injectDebugger(instance, Preconditions.checkNotNullFromComponent(appComponent.getDebuggerCore()));
      return instance;
    }

    @Override
    public OnboardingComponent newFragmentComponent(FragmentModule fragmentModule) {
      // Throws a NullPointerException for a null module. This runs before the subcomponent is
      // constructed, even though the subcomponent keeps only its parent.
      Preconditions.checkNotNull(fragmentModule);
      // Returns a new subcomponent on every call. All of them share this parent, and with it both
      // memoized processor providers.
      return new FragmentSubcomponentImpl(selfComponent, fragmentModule);
    }

    /**
     * The interface entry points below only delegate to the inject helpers and discard the
     * returned instance.
     */
    @Override
    public void injectSplashActivity(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    @Override
    public void injectGiveCreditActivity(GiveCreditContainerActivity activity) {
      injectGiveCreditContainerActivity(activity);
    }

    /**
     * The inject overloads are chosen by the static type of the argument at the call site. An
     * activity passed as a supertype would not reach these overloads.
     */
    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    @Override
    public void inject(CompleteProfileActivity activity) {
      injectCompleteProfileActivity(activity);
    }

    @Override
    public void inject(InvalidBirthdateActivity activity) {
      injectInvalidBirthdateActivity(activity);
    }

    @Override
    public void inject(RequestPasswordResetActivity activity) {
      injectRequestPasswordResetActivity(activity);
    }

    @Override
    public void inject(TermsActivity activity) {
      injectTermsActivity(activity);
    }

    /**
     * Builds a new LocationService on every call rather than holding one. RxPermissions comes from
     * activityModule and the location, geocoder and settings clients come from appComponent.
     */
    @Override
    public LocationService getLocationService() {
      // Five arguments: activityModule, the fused location client, the geocoder, RxPermissions
      // built again from activityModule, and the settings client. The two activityModule-based
      // arguments are read at call time.
      return LocationModule.provideLocationService(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getFusedLocationProviderClient()), Preconditions.checkNotNullFromComponent(appComponent.getGeocoder()), RxPermissionsFactory.provideRxPermissions(activityModule), Preconditions.checkNotNullFromComponent(appComponent.getSettingsClient()));
    }

    @Override
    public Activity getActivity() {
      // Read from activityModule on each call. Nothing is stored in this component.
      return ActivityFactory.provideActivity(activityModule);
    }

    @Override
    public Lifecycle getLifecycle() {
      // The same Lifecycle source that every per-call processor builder uses. This getter adds no
      // caching.
      return LifecycleFactory.provideLifecycle(activityModule);
    }

    /**
     * Adapts appComponent.getSettingsProvider() to the Provider interface. get() queries the
     * AppComponent on each call and throws a NullPointerException if it returns null.
     */
    public static final class ApplicationSettingsProviderProvider implements Provider<ApplicationSettingsProvider> {
      public final AppComponent appComponent;

      public ApplicationSettingsProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApplicationSettingsProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider());
      }
    }

    /**
     * Forwards getKochavaLinksWrapper() on each get(), with the same null check as the other
     * adapters.
     */
    public static final class KochavaLinksWrapperProvider implements Provider<KochavaLinksWrapper> {
      public final AppComponent appComponent;

      public KochavaLinksWrapperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public KochavaLinksWrapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getKochavaLinksWrapper());
      }
    }

    /**
     * Forwards getBoxTopsApiService() on each get(). It is used by both memoized processor
     * factories.
     */
    public static final class BoxTopsApiServiceProvider implements Provider<BoxTopsApiService> {
      public final AppComponent appComponent;

      public BoxTopsApiServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BoxTopsApiService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService());
      }
    }

    /**
     * Forwards getRepositoryService() on each get(). It is also an argument to both memoized
     * processor factories.
     */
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

    /**
     * The class name differs from what it adapts: get() returns getUserPreferences(), typed as
     * UserPreferences.
     */
    public static final class UiCommonProvider implements Provider<UserPreferences> {
      public final AppComponent appComponent;

      public UiCommonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences());
      }
    }

    /**
     * Forwards getAnalyticsService() on each get(). Both memoized processor factories receive it.
     */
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
     * The Provider's type argument is EnvironmentUrls, while the getter it calls is
     * getEnvironmentSettings(). The value is passed through unchanged, apart from the null check.
     */
    public static final class EnvironmentProvider implements Provider<EnvironmentUrls> {
      public final AppComponent appComponent;

      public EnvironmentProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EnvironmentUrls get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentSettings());
      }
    }

    /**
     * Forwards getResources() on each get(). transformerProvider is layered on top of this
     * adapter.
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

    /**
     * Forwards getCompositeDisposable() on each get(). Only the two memoized processors use this
     * adapter.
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
     * Forwards the crash wrapper on each get(). Its only consumer is nonFatalLoggerProvider.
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
   * Fragment-level component. It keeps only a reference to the parent and reads appComponent and
   * activityModule through it, so it lives no longer than the parent is reachable.
   */
  public static final class FragmentSubcomponentImpl implements OnboardingComponent {
    public final FragmentSubcomponentImpl selfComponent = this;

    /**
     * The single link to shared state. Every appComponent and activityModule access in this class
     * goes through this reference, as do the two memoized providers and nonFatalLogger().
     */
    public final OnboardingComponentImpl onboardingComponentImpl;

    public FragmentSubcomponentImpl(OnboardingComponentImpl onboardingComponentImpl,
        FragmentModule fragmentModule) {
      this.onboardingComponentImpl = onboardingComponentImpl;
    }

    /**
     * Each fragment is paired with a specific MembersInjector class whose name differs from the
     * fragment's. The pairing exists only in these calls, so keep each injector and its factory
     * together when editing.
     */
    public final SplitProfileNameFragment injectSplitProfileNameFragment(SplitProfileNameFragment instance) {
      // A new view-model factory is built on every injection. It has two arguments, analytics and
      // repository.
      ConsentFragmentMembersInjector.injectViewModelFactory(instance, splitProfileNameViewModelFactory());
      return instance;
    }

    public final SplitProfileReferralFragment injectSplitProfileReferralFragment(
        SplitProfileReferralFragment instance) {
      // Uses AccountFragmentMembersInjector with a newly built referral factory. Like the name
      // factory, it takes analytics and repository.
      AccountFragmentMembersInjector.injectViewModelFactory(instance, splitProfileReferralViewModelFactory());
      return instance;
    }

    public final SplitProfileSummaryFragment injectSplitProfileSummaryFragment(
        SplitProfileSummaryFragment instance) {
      // The summary screen gets SplitProfileViewModel.Factory, which also builds a new
      // RegistrationErrorMessages on each call.
      SummaryFragmentMembersInjector.injectViewModelFactory(instance, splitProfileViewModelFactory());
      return instance;
    }

    public final SplitProfileZipCodeFragment injectSplitProfileZipCodeFragment(
        SplitProfileZipCodeFragment instance) {
      // The zip-code screen is the only one here that receives the OnboardingViewModel factory.
      StepFragmentMembersInjector.injectViewModelFactory(instance, onboardingViewModelFactory());
      return instance;
    }

    public final WelcomeBackFragment injectWelcomeBackFragment(WelcomeBackFragment instance) {
      // Builds a new WelcomeBackProcessor for every injection. Unlike CompleteProfileProcessor, it
      // is not memoized.
      BaseScreen_MembersInjector.injectProcessor(instance, welcomeBackProcessor());
      return instance;
    }

    public final WelcomeBackProcessor injectWelcomeBackProcessor(WelcomeBackProcessor instance) {
      // Reaches the parent's private nonFatalLogger(), which is allowed because both classes are
      // nested in DaggerOnboardingComponent. A new logger is created per processor.
      ProcessorMembersInjector.injectNonFatalLogger(instance, onboardingComponentImpl.nonFatalLogger());
      return instance;
    }

    /**
     * Builds a new SocialGateProcessor per call, including both social login wrappers from
     * appComponent. The Lifecycle comes from the parent's activityModule.
     */
    public final SocialGateProcessor socialGateProcessor() {
      return injectSocialGateProcessor(SocialGateProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getFacebookLoginWrapper()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getGoogleLoginWrapper()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getResources()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(onboardingComponentImpl.activityModule), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getCompositeDisposable())));
    }

    public final BirthdayViewModel.Factory birthdayViewModelFactory() {
      // Three arguments, all from the parent's appComponent: analytics, repository and resources.
      // Built again on every call.
      return new BirthdayViewModel.Factory(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getResources()));
    }

    public final EmailViewModel.Factory emailViewModelFactory() {
      // Two arguments, analytics then repository. A new factory is built per injection.
      return new EmailViewModel.Factory(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getRepositoryService()));
    }

    public final SplitProfileNameViewModel.SplitProfileNameViewModelFactory splitProfileNameViewModelFactory() {
      // Same two inputs, in the same order, as the email factory.
      return new SplitProfileNameViewModel.SplitProfileNameViewModelFactory(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getRepositoryService()));
    }

    public final SplitProfileReferralViewModel.SplitProfileReferralViewModelFactory splitProfileReferralViewModelFactory() {
      // Analytics then repository again. Each call returns a new factory.
      return new SplitProfileReferralViewModel.SplitProfileReferralViewModelFactory(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getRepositoryService()));
    }

    public final RegistrationErrorMessages registrationErrorMessages() {
      // Wraps the app Resources. A new instance is built on each call and is consumed only by
      // splitProfileViewModelFactory().
      return new RegistrationErrorMessages(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getResources()));
    }

    public final SplitProfileViewModel.Factory splitProfileViewModelFactory() {
      // Six positional arguments: five from appComponent, then the RegistrationErrorMessages built
      // here. Each call therefore also builds a new error-message object.
      return new SplitProfileViewModel.Factory(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getResources()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getBoxTopsApiService()), registrationErrorMessages());
    }

    public final OnboardingViewModel.OnboardingViewModelFactory onboardingViewModelFactory() {
      // Six arguments from appComponent, in this order: analytics, links wrapper, preferences,
      // repository, resources and API service.
      return new OnboardingViewModel.OnboardingViewModelFactory(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getResources()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getBoxTopsApiService()));
    }

    public final WelcomeBackProcessor welcomeBackProcessor() {
      // Seven positional arguments. Six come from appComponent, and the Lifecycle, sixth, comes
      // from the parent's activityModule.
      return injectWelcomeBackProcessor(WelcomeBackProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(onboardingComponentImpl.activityModule), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getCompositeDisposable())));
    }

    @Override
    public void inject(SocialGateFragment fragment) {
      // Like the parent's entry points, each overload below delegates to its inject helper and
      // ignores the returned instance.
      injectSocialGateFragment(fragment);
    }

    @Override
    public void inject(WelcomeBackFragment fragment) {
      injectWelcomeBackFragment(fragment);
    }

    @Override
    public void inject(SplitProfileEmailFragment fragment) {
      injectSplitProfileEmailFragment(fragment);
    }

    @Override
    public void inject(CompleteProfileFragment fragment) {
      // Reaches the shared CompleteProfileProcessor through injectCompleteProfileFragment.
      injectCompleteProfileFragment(fragment);
    }

    @Override
    public void inject(TermsAndConditionsFragment fragment) {
      injectTermsAndConditionsFragment(fragment);
    }

    @Override
    public void inject(SplitProfileZipCodeFragment fragment) {
      injectSplitProfileZipCodeFragment(fragment);
    }

    @Override
    public void inject(ProfileStep2Fragment fragment) {
      // ProfileStep2Fragment is the only fragment injected with two members: the shared processor
      // and a settings provider.
      injectProfileStep2Fragment(fragment);
    }

    @Override
    public void inject(SplitProfileSummaryFragment fragment) {
      injectSplitProfileSummaryFragment(fragment);
    }

    @Override
    public void inject(ProfileStep1Fragment fragment) {
      injectProfileStep1Fragment(fragment);
    }

    @Override
    public void inject(SplitProfileBirthdayFragment fragment) {
      injectSplitProfileBirthdayFragment(fragment);
    }

    @Override
    public void inject(CreateAccountFragment fragment) {
      injectCreateAccountFragment(fragment);
    }

    @Override
    public void inject(SplitProfileNameFragment fragment) {
      injectSplitProfileNameFragment(fragment);
    }

    @Override
    public void inject(TermsFragment fragment) {
      injectTermsFragment(fragment);
    }

    @Override
    public void inject(SplitProfileReferralFragment fragment) {
      injectSplitProfileReferralFragment(fragment);
    }

    public final CreateAccountProcessor createAccountProcessor() {
      // Seven positional arguments: five from appComponent, then the Lifecycle from the parent's
      // activityModule, then the composite disposable. Not memoized.
      return injectCreateAccountProcessor(CreateAccountProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getResources()), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getBoxTopsApiService()), LifecycleFactory.provideLifecycle(onboardingComponentImpl.activityModule), Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getCompositeDisposable())));
    }

    public final CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment instance) {
      // Each CreateAccountFragment injection builds its own processor, including a new logger.
      BaseScreen_MembersInjector.injectProcessor(instance, createAccountProcessor());
      return instance;
    }

    public final CreateAccountProcessor injectCreateAccountProcessor(
        CreateAccountProcessor instance) {
      // Sets the logger after newInstance, as the other fragment-scope processors do.
      ProcessorMembersInjector.injectNonFatalLogger(instance, onboardingComponentImpl.nonFatalLogger());
      return instance;
    }

    public final CompleteProfileFragment injectCompleteProfileFragment(
        CompleteProfileFragment instance) {
      // get() on the parent's DoubleCheck provider, so this fragment shares the processor with
      // CompleteProfileActivity, InvalidBirthdateActivity and the two profile-step fragments.
      BaseScreen_MembersInjector.injectProcessor(instance, onboardingComponentImpl.completeProfileProcessorProvider.get());
      return instance;
    }

    public final TermsFragment injectTermsFragment(TermsFragment instance) {
      // The same TermsProcessor instance that TermsActivity and TermsAndConditionsFragment receive
      // from this parent.
      BaseScreen_MembersInjector.injectProcessor(instance, onboardingComponentImpl.termsProcessorProvider.get());
      return instance;
    }

    public final ProfileStep1Fragment injectProfileStep1Fragment(
        ProfileStep1Fragment instance) {
      // Shares the memoized processor. Both profile steps therefore work with one
      // CompleteProfileProcessor per activity component.
      BaseScreen_MembersInjector.injectProcessor(instance, onboardingComponentImpl.completeProfileProcessorProvider.get());
      return instance;
    }

    public final ProfileStep2Fragment injectProfileStep2Fragment(ProfileStep2Fragment instance) {
      BaseScreen_MembersInjector.injectProcessor(instance, onboardingComponentImpl.completeProfileProcessorProvider.get());
      // The settings provider is read directly from appComponent on each injection, not through
      // the parent's applicationSettingsProvider field.
      SettingsFragmentMembersInjector.injectApplicationSettingsProvider(instance, Preconditions.checkNotNullFromComponent(onboardingComponentImpl.appComponent.getSettingsProvider()));
      return instance;
    }

    public final TermsAndConditionsFragment injectTermsAndConditionsFragment(
        TermsAndConditionsFragment instance) {
      // Uses the memoized terms processor, the same object TermsFragment receives.
      BaseScreen_MembersInjector.injectProcessor(instance, onboardingComponentImpl.termsProcessorProvider.get());
      return instance;
    }

    public final SocialGateFragment injectSocialGateFragment(SocialGateFragment instance) {
      // A new SocialGateProcessor is built for each injection through socialGateProcessor().
      BaseScreen_MembersInjector.injectProcessor(instance, socialGateProcessor());
      return instance;
    }

    public final SocialGateProcessor injectSocialGateProcessor(SocialGateProcessor instance) {
      // The logger is set after the eleven-argument construction in socialGateProcessor() and the
      // same instance is returned.
      ProcessorMembersInjector.injectNonFatalLogger(instance, onboardingComponentImpl.nonFatalLogger());
      return instance;
    }

    public final SplitProfileBirthdayFragment injectSplitProfileBirthdayFragment(
        SplitProfileBirthdayFragment instance) {
      // The birthday screen is paired with ReviewFragmentMembersInjector and receives a new
      // three-argument BirthdayViewModel factory.
      ReviewFragmentMembersInjector.injectViewModelFactory(instance, birthdayViewModelFactory());
      return instance;
    }

    public final SplitProfileEmailFragment injectSplitProfileEmailFragment(
        SplitProfileEmailFragment instance) {
      // The email screen is paired with AddressFragmentMembersInjector and receives a new
      // EmailViewModel factory on every injection.
      AddressFragmentMembersInjector.injectViewModelFactory(instance, emailViewModelFactory());
      return instance;
    }
  }
}
