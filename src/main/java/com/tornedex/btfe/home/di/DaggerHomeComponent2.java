/*
 * Builds the home screen fragments' dependencies on demand from three parent components and a
 * fragment module. Factory.createComponent null-checks its four inputs and hands them to
 * HomeComponentImpl, which only stores them; each public inject method then fills one fragment
 * type through a helper. Nothing is cached here: every create method builds fresh transformers,
 * loggers, processors and view-model factories on each call, while services are fetched from the
 * parent components each time. FeaturedFragment gets a processor wired from fifteen constructor
 * arguments plus a logger; ProductsFragment and ProductCategoryFragment each get a view-model
 * factory.
 */
package com.tornedex.btfe.home.di;

import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.di.module.RxPermissionsModule;
import com.tornedex.btfe.home.processor.FeaturedProcessor;
import com.tornedex.btfe.home.processor.FeaturedProcessor_Factory;
import com.tornedex.btfe.home.transformer.HomeFeedTransformer;
import com.tornedex.btfe.home.transformer.ProductSearchTransformer;
import com.tornedex.btfe.home.ui.fragment.FeaturedFragment;
import com.tornedex.btfe.home.ui.fragment.ProductCategoryFragment;
import com.tornedex.btfe.home.ui.fragment.ProductsFragment;
import com.tornedex.btfe.home.ui.fragment.CommonFragmentMembersInjector;
import com.tornedex.btfe.home.ui.fragment.HomeViewModelFragmentMembersInjector;
import com.tornedex.btfe.home.ui.fragment.SummaryViewModelFragmentMembersInjector;
import com.tornedex.btfe.home.viewmodel.HomeViewModel;
import com.tornedex.btfe.home.viewmodel.ProductCategoryViewModel;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.transformer.FeedSubjectTransformer;
import com.tornedex.btfe.ui.common.BaseScreen_MembersInjector;

import dagger.internal.Preconditions;

public abstract class DaggerHomeComponent2 {
  /**
   * Returns a new Factory on each call; the Factory holds no state, so any instance behaves the
   * same.
   */
  public static HomeComponent2.ComponentFactory factory() {
    return new Factory();
  }

  public static final class Factory implements HomeComponent2.ComponentFactory {
    @Override
    public HomeComponent2 createComponent(AppComponent applicationComponent,
        HomeComponent serviceComponent, ActivityComponent parentComponent,
        FragmentModule fragmentModule) {
      // Preconditions.checkNotNull throws NullPointerException, so a missing parent fails here at
      // creation rather than later inside an inject call.
      Preconditions.checkNotNull(applicationComponent);
      Preconditions.checkNotNull(serviceComponent);
      Preconditions.checkNotNull(parentComponent);
      Preconditions.checkNotNull(fragmentModule);
      // The constructor takes the fragment module first, a different order from createComponent's
      // parameters.
      return new HomeComponentImpl(fragmentModule, applicationComponent, serviceComponent, parentComponent);
    }
  }

  public static final class HomeComponentImpl implements HomeComponent2 {
    public final HomeComponentImpl self = this;

    /**
     * The parents are kept for the component's lifetime and queried again on every create call
     * rather than read once.
     */
    public final AppComponent applicationComponent;

    public final HomeComponent serviceComponent;

    public final FragmentModule fragmentModule;

    public final ActivityComponent parentComponent;

    public HomeComponentImpl(FragmentModule fragmentModuleParam,
        AppComponent applicationComponentParam, HomeComponent serviceComponentParam,
        ActivityComponent parentComponentParam) {
      this.applicationComponent = applicationComponentParam;
      this.serviceComponent = serviceComponentParam;
      this.fragmentModule = fragmentModuleParam;
      this.parentComponent = parentComponentParam;
    }

    /**
     * The public entry points ignore the helper's return value; the helper fills the fragment in
     * place.
     */
    @Override
    public void injectFragment(ProductCategoryFragment fragment) {
      injectFragmentViewModel(fragment);
    }

    @Override
    public void injectViewModelFragment(ProductsFragment fragment) {
      injectViewModelFragmentMembers(fragment);
    }

    @Override
    public void injectHomeFragment(FeaturedFragment fragment) {
      injectHomeFragmentMembers(fragment);
    }

    /**
     * A new FeedSubjectTransformer per call, built from the app settings provider; used as the
     * fifth argument of the featured processor.
     */
    public final FeedSubjectTransformer createTransformer() {
      return new FeedSubjectTransformer(Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsProvider()));
    }

    /**
     * Builds the FeaturedProcessor in two steps: newInstance takes fifteen arguments in the exact
     * order FeaturedProcessor_Factory declares, then injectProcessor sets the NonFatalLogger. Ten
     * arguments come from applicationComponent, the tracker from serviceComponent, the lifecycle
     * from parentComponent, RxPermissions from RxPermissionsModule using the fragment module, and
     * two transformers are built new. Any component accessor that returns null makes
     * checkNotNullFromComponent throw NullPointerException before the processor exists.
     */
    public final FeaturedProcessor createFeaturedProcessor() {
      return injectProcessor(FeaturedProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(serviceComponent.getService()), createTransformer(), Preconditions.checkNotNullFromComponent(applicationComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(applicationComponent.getMessagingService()), Preconditions.checkNotNullFromComponent(applicationComponent.getNotificationManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getResources()), Preconditions.checkNotNullFromComponent(applicationComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(applicationComponent.getBoxTopsApiService()), RxPermissionsModule.provideRxPermissions(fragmentModule), createHomeTransformer(), Preconditions.checkNotNullFromComponent(parentComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable())));
    }

    /**
     * A new HomeFeedTransformer from settings, user preferences, repository service and resources,
     * all read from applicationComponent.
     */
    public final HomeFeedTransformer createHomeTransformer() {
      return new HomeFeedTransformer(Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(applicationComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(applicationComponent.getResources()));
    }

    /**
     * Sets the processor, then the user preferences; each call builds a whole new processor graph,
     * so injecting twice creates a second, separate processor.
     */
    public final FeaturedFragment injectHomeFragmentMembers(FeaturedFragment instance) {
      BaseScreen_MembersInjector.injectProcessor(instance, createFeaturedProcessor());
      CommonFragmentMembersInjector.injectBtfePreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()));
      return instance;
    }

    /**
     * Adds the NonFatalLogger that newInstance does not take, and returns the same instance so it
     * can wrap the newInstance call.
     */
    public final FeaturedProcessor injectProcessor(FeaturedProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }

    /**
     * The view-model factory here takes no arguments, so no parent component is consulted.
     */
    public final ProductCategoryFragment injectFragmentViewModel(ProductCategoryFragment instance) {
      HomeViewModelFragmentMembersInjector.injectViewModelFactory(instance, new ProductCategoryViewModel.ProductCategoryViewModelFactory());
      return instance;
    }

    /**
     * Stores a freshly built HomeViewModelFactory on the fragment.
     */
    public final ProductsFragment injectViewModelFragmentMembers(ProductsFragment instance) {
      SummaryViewModelFragmentMembersInjector.injectViewModelFactory(instance, createHomeViewModelFactory());
      return instance;
    }

    /**
     * A new logger per processor, wrapping the wrapper object that applicationComponent returns.
     */
    public final NonFatalLogger createLogger() {
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(applicationComponent.getCrashlyticsWrapper()));
    }

    public final ProductSearchTransformer createProductSearchTransformer() {
      return new ProductSearchTransformer(Preconditions.checkNotNullFromComponent(applicationComponent.getAppEnvironment()));
    }

    /**
     * Five arguments: the API service, analytics, preferences, a new product-search transformer
     * and RxPermissions; RxPermissionsModule is called again here, separately from the featured
     * processor's call.
     */
    public final HomeViewModel.HomeViewModelFactory createHomeViewModelFactory() {
      return new HomeViewModel.HomeViewModelFactory(Preconditions.checkNotNullFromComponent(applicationComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()), createProductSearchTransformer(), RxPermissionsModule.provideRxPermissions(fragmentModule));
    }
  }
}
