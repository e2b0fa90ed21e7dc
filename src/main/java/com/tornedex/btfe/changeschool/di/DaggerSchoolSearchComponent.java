/*
 * Implements SchoolSearchComponent, injecting processors into the school-search and find-school
 * landing fragments. Factory.create null-checks all four arguments and builds a
 * SchoolSearchComponentImpl from the AppComponent and an ActivityComponent. Each fragment
 * injection builds a processor from app-wide services and from activity-level ones (activity,
 * lifecycle, location service) read through the ActivityComponent, sets a new NonFatalLogger on
 * it, then hands it to the fragment. Because ChangeSchoolComponent extends ActivityComponent, its
 * implementation can serve as that parent.
 */
package com.tornedex.btfe.changeschool.di;

import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageProcessor;
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageProcessor_Factory;
import com.tornedex.btfe.changeschool.processor.SchoolSearchProcessor;
import com.tornedex.btfe.changeschool.processor.SchoolSearchProcessor_Factory;
import com.tornedex.btfe.changeschool.ui.fragment.FindSchoolLandingPageFragment;
import com.tornedex.btfe.changeschool.ui.fragment.SchoolSearchFragment;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.ui.common.BaseScreen_MembersInjector;

import dagger.internal.Preconditions;

public abstract class DaggerSchoolSearchComponent {

  public static SchoolSearchComponent.Factory factory() {
    return new Factory();
  }

  public static final class SchoolSearchComponentImpl implements SchoolSearchComponent {
    public final AppComponent appComponent;

    /**
     * Supplies the activity-scoped bindings; each value read from it goes through
     * checkNotNullFromComponent, the same as the AppComponent getters.
     */
    public final ActivityComponent activityComponent;

    public final SchoolSearchComponentImpl schoolSearchComponentImpl = this;

    public SchoolSearchComponentImpl(AppComponent appComponentParam,
        LandingSubcomponent landingSubcomponentParam, ActivityComponent activityComponentParam) {
      this.appComponent = appComponentParam;
      this.activityComponent = activityComponentParam;
    }

    @Override
    public void injectSchoolSearchFragment(SchoolSearchFragment schoolSearchFragment) {
      // Delegates so that building and injecting the processor stays in one method.
      injectSchoolSearchFragmentMembers(schoolSearchFragment);
    }

    @Override
    public void injectFragment(FindSchoolLandingPageFragment findSchoolLandingPageFragment) {
      injectFindSchoolLandingPageFragment(findSchoolLandingPageFragment);
    }

    /**
     * Passes analytics, the parent activity's lifecycle and the app's composite disposable to the
     * factory, then sets the logger; a null from any getter throws NullPointerException here.
     */
    public final FindSchoolLandingPageProcessor findSchoolLandingPageProcessor() {
      return injectFindSchoolLandingPageProcessor(FindSchoolLandingPageProcessor_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
          Preconditions.checkNotNullFromComponent(activityComponent.getLifecycle()),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    public final FindSchoolLandingPageFragment injectFindSchoolLandingPageFragment(
        FindSchoolLandingPageFragment instance) {
      // A processor is built on every injection, and this component keeps no reference to it.
      BaseScreen_MembersInjector.injectProcessor(instance, findSchoolLandingPageProcessor());
      return instance;
    }

    public final FindSchoolLandingPageProcessor injectFindSchoolLandingPageProcessor(
        FindSchoolLandingPageProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      return instance;
    }

    public final SchoolSearchFragment injectSchoolSearchFragmentMembers(SchoolSearchFragment instance) {
      BaseScreen_MembersInjector.injectProcessor(instance, schoolSearchProcessor());
      return instance;
    }

    public final SchoolSearchProcessor injectSchoolSearchProcessor(SchoolSearchProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLogger());
      return instance;
    }

    /**
     * Returns a new logger per call, so the two processor types here never share one.
     */
    public final NonFatalLogger nonFatalLogger() {
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper()));
    }

    /**
     * Takes nine constructor arguments in a fixed order: three from the ActivityComponent
     * (activity, location service, lifecycle) and six from AppComponent. The location service
     * comes from the parent's getLocationService, which ChangeSchoolComponentImpl answers by
     * calling LocationModule.provideLocationService each time.
     */
    public final SchoolSearchProcessor schoolSearchProcessor() {
      return injectSchoolSearchProcessor(SchoolSearchProcessor_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(activityComponent.getActivity()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
          Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()),
          Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()),
          Preconditions.checkNotNullFromComponent(activityComponent.getLocationService()),
          Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()),
          Preconditions.checkNotNullFromComponent(appComponent.getResources()),
          Preconditions.checkNotNullFromComponent(activityComponent.getLifecycle()),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }
  }

  public static final class Factory implements SchoolSearchComponent.Factory {
    public Factory() {}

    @Override
    public SchoolSearchComponent create(AppComponent appComponent,
        LandingSubcomponent landingComponent, ActivityComponent activityComponent,
        FragmentModule fragmentModule) {
      // Throws NullPointerException on the first null argument, checked in parameter order.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(landingComponent);
      Preconditions.checkNotNull(activityComponent);
      Preconditions.checkNotNull(fragmentModule);
      return new SchoolSearchComponentImpl(appComponent, landingComponent, activityComponent);
    }
  }
}
