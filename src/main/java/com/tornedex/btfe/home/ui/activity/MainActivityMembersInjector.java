/*
 * Sets the settings provider and permissions helper on a MainUIActivity through two static methods
 * that write its fields directly. Because the class is abstract and does not implement
 * injectMembers itself, these helpers are used without an instance.
 */
package com.tornedex.btfe.home.ui.activity;

import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tbruyelle.rxpermissions3.RxPermissions;
import dagger.MembersInjector;

public abstract class MainActivityMembersInjector implements MembersInjector<MainUIActivity> {

  public static void injectSettingsProvider(MainUIActivity instance,
      ApplicationSettingsProvider settingsProvider) {
    instance.appSettingsProvider = settingsProvider;
  }

  public static void injectPermissions(MainUIActivity instance,
      RxPermissions permissions) {
    instance.rxPermissions = permissions;
  }
}
