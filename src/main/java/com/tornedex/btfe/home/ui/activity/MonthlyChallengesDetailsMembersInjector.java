/*
 * Writes an AnalyticsService straight into a MonthlyChallengesDetailsActivity field. The static
 * helper needs no injector instance and replaces any earlier value.
 */
package com.tornedex.btfe.home.ui.activity;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import dagger.MembersInjector;

public abstract class MonthlyChallengesDetailsMembersInjector implements MembersInjector<MonthlyChallengesDetailsActivity> {

  public static void injectAnalyticsService(MonthlyChallengesDetailsActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
