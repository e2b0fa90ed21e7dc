/*
 * Injects the challenge-announcement dialog fragment. The Builder null-checks an AppComponent, a
 * HomeComponent and an ActivityComponent; the resulting component keeps only the AppComponent and,
 * on each injectFragment call, builds a ChallengeAnnouncementViewModel.Factory from its analytics
 * and API services and sets it on the fragment.
 */
package com.tornedex.btfe.home.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.home.ui.fragment.ChallengeAnnouncementDialogFragment;
import com.tornedex.btfe.home.ui.fragment.ViewModelFactoryFragmentMembersInjector;
import com.tornedex.btfe.home.viewmodel.ChallengeAnnouncementViewModel;

import dagger.internal.Preconditions;

public abstract class DaggerHomeFragmentComponent {
  public static HomeFragmentComponent.Factory builder() {
    return new Builder();
  }

  public static final class Builder implements HomeFragmentComponent.Factory {
    public Builder() {
    }

    /**
     * All three parents must be non-null; the check runs before the component is constructed, so a
     * null fails here with a NullPointerException.
     */
    @Override
    public HomeFragmentComponent create(AppComponent appComponent, HomeComponent packageComponent,
        ActivityComponent activityComponent) {
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(packageComponent);
      Preconditions.checkNotNull(activityComponent);
      return new HomeFragmentComponentImpl(appComponent, packageComponent, activityComponent);
    }
  }

  public static final class HomeFragmentComponentImpl implements HomeFragmentComponent {
    public final HomeFragmentComponentImpl self;

    public final AppComponent appComponent;

    public HomeFragmentComponentImpl(AppComponent appComponentParam,
        HomeComponent packageComponentParam, ActivityComponent activityComponentParam) {
      self = this;
      appComponent = appComponentParam;
    }

    /**
     * Builds a new factory per call; a null service from the app component throws
     * NullPointerException here, before the fragment is touched.
     */
    public final ChallengeAnnouncementViewModel.Factory createHomeViewModelFactory() {
      return new ChallengeAnnouncementViewModel.Factory(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()));
    }

    public final ChallengeAnnouncementDialogFragment populateHomeFragment(
        ChallengeAnnouncementDialogFragment instance) {
      ViewModelFactoryFragmentMembersInjector.injectViewModelFactory(instance, createHomeViewModelFactory());
      return instance;
    }

    @Override
    public void injectFragment(ChallengeAnnouncementDialogFragment challengeAnnouncementDialogFragment) {
      populateHomeFragment(challengeAnnouncementDialogFragment);
    }
  }
}
