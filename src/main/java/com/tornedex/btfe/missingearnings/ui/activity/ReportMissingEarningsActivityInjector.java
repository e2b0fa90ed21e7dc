/*
 * Sets ReportMissingEarningsActivity's userPreferences and rxPermissions fields directly through
 * static methods. It is abstract and defines no injectMembers, so callers use its static helpers.
 */
package com.tornedex.btfe.missingearnings.ui.activity;

import com.tornedex.btfe.ui.common.UserPreferences;
import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.MembersInjector;

public abstract class ReportMissingEarningsActivityInjector implements MembersInjector {

  /**
   * Despite the name, this stores the given UserPreferences in the activity's userPreferences
   * field.
   */
  public static void injectActivityHelper(ReportMissingEarningsActivity activity,
      UserPreferences helper) {
    activity.userPreferences = helper;
  }

  public static void injectPermissions(ReportMissingEarningsActivity activity,
      RxPermissions rxPermissions) {
    activity.rxPermissions = rxPermissions;
  }
}
