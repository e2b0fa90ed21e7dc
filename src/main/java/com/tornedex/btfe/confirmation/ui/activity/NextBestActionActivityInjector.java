/*
 * Static setters that write dependencies straight into NextBestActionActivity fields, one method
 * per field. The class is abstract and implements no injectMembers, so callers invoke these
 * methods themselves, and the four are independent of each other's order.
 */
package com.tornedex.btfe.confirmation.ui.activity;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.MembersInjector;

public abstract class NextBestActionActivityInjector implements MembersInjector<NextBestActionActivity> {
  public static void injectAnalyticsService(NextBestActionActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSettingsProvider(NextBestActionActivity instance,
      ApplicationSettingsProvider settingsProvider) {
    // Method and field names differ here, as in injectPreferences, whose value lands in
    // btfePreferences; search by field name when tracing where a dependency is set.
    instance.applicationSettingsProvider = settingsProvider;
  }

  public static void injectPreferences(NextBestActionActivity instance,
      UserPreferences preferences) {
    instance.btfePreferences = preferences;
  }

  public static void injectPermissions(NextBestActionActivity instance,
      com.tbruyelle.rxpermissions3.RxPermissions permissions) {
    instance.rxPermissions = permissions;
  }
}
