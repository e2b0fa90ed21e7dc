package com.tornedex.btfe.home.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.home.ui.activity.FeedSettingsActivity;
import com.tornedex.btfe.home.ui.activity.FragmentContainerActivity;
import com.tornedex.btfe.home.ui.activity.MainUIActivity;
import com.tornedex.btfe.home.ui.activity.MonthlyChallengesDetailsActivity;
import com.tornedex.btfe.home.ui.activity.NoEarningsFoundActivity;
import com.tornedex.btfe.home.ui.activity.OfferDetailsActivity;
import com.tornedex.btfe.home.ui.activity.OffersActivity;
import com.tornedex.btfe.home.ui.activity.WhatsNewActivity;

/**
 * Activity-level component for the home screens. It is built from the app component, the home
 * component and an ActivityModule. It extends ActivityComponent, so an instance can be passed
 * where HomeFragmentComponent.Factory expects one. Each inject method fills the injected members
 * of exactly that activity type. An activity with no method listed here cannot be injected through
 * this component.
 */
public interface HomeActivityComponent extends ActivityComponent {
  /**
   * A factory interface for creating {@link HomeActivityComponent} instances.
   */
  interface Factory {
    /**
     * Creates a new instance of {@link HomeActivityComponent}.
     *
     * @param appComponent the application-level component
     * @param homeComponent the home-level component
     * @param module the ActivityModule to be used
     * @return a new instance of {@link HomeActivityComponent}
     */
    HomeActivityComponent create(AppComponent appComponent, HomeComponent homeComponent,
        ActivityModule module);
  }

  /**
   * Injects dependencies into the MainUIActivity.
   *
   * @param injectInstance the MainUIActivity instance to be injected with dependencies
   */
  void injectMainUI(MainUIActivity injectInstance);

  /**
   * Injects dependencies into the WhatsNewActivity.
   *
   * @param injectInstance the WhatsNewActivity instance to be injected with dependencies
   */
  void injectWhatsNew(WhatsNewActivity injectInstance);

  /**
   * Injects dependencies into the OffersActivity.
   *
   * @param injectInstance the OffersActivity instance to be injected with dependencies
   */
  void injectOffers(OffersActivity injectInstance);

  /**
   * Injects dependencies into the FragmentContainerActivity.
   *
   * @param injectInstance the FragmentContainerActivity instance to be injected with dependencies
   */
  void injectFragmentContainer(FragmentContainerActivity injectInstance);

  /**
   * Injects dependencies into the FeedSettingsActivity.
   *
   * @param injectInstance the FeedSettingsActivity instance to be injected with dependencies
   */
  void injectFeedSettings(FeedSettingsActivity injectInstance);

  /**
   * Injects dependencies into the OfferDetailsActivity.
   *
   * @param injectInstance the OfferDetailsActivity instance to be injected with dependencies
   */
  void injectOfferDetails(OfferDetailsActivity injectInstance);

  /**
   * Injects dependencies into the NoEarningsFoundActivity.
   *
   * @param injectInstance the NoEarningsFoundActivity instance to be injected with dependencies
   */
  void injectNoEarningsFound(NoEarningsFoundActivity injectInstance);

  /**
   * Injects dependencies into the MonthlyChallengesDetailsActivity.
   *
   * @param injectInstance the MonthlyChallengesDetailsActivity instance to be injected with
   *     dependencies
   */
  void injectMonthlyChallengesDetails(MonthlyChallengesDetailsActivity injectInstance);
}
