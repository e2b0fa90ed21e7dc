/*
 * Fills the dependency fields of a BtfeApplication by plain field assignment, with one static
 * method per field. Each method writes one field and touches nothing else, so the methods can run
 * in any order. Calling one again replaces the earlier value, and a null argument is stored as
 * null. The fields must stay visible to this class, so making any of them private breaks these
 * methods.
 */
package com.tornedex.btfe.ui;

import com.tornedex.btfe.rx.SchedulerProvider;
import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.http.UserTokenStatusService;
import com.tornedex.btfe.service.messaging.MessagingService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.MembersInjector;

public abstract class BtfeApplication_MembersInjector implements MembersInjector<BtfeApplication> {
  public static void injectAnalyticsService(BtfeApplication instance,
                                            AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * The method name and the field differ here: the value lands in schedulers.
   */
  public static void injectRxScheduler(BtfeApplication instance,
                                       SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  /**
   * Stores into restService, not into a field named after the method.
   */
  public static void injectBoxTopsApiService(BtfeApplication instance,
                                             BoxTopsApiService restService) {
    instance.restService = restService;
  }

  public static void injectNonFatalLogger(BtfeApplication instance, NonFatalLogger nonFatalLogger) {
    instance.nonFatalLogger = nonFatalLogger;
  }

  public static void injectMessagingService(BtfeApplication instance,
                                            MessagingService messagingService) {
    instance.messagingService = messagingService;
  }

  public static void injectPreferences(BtfeApplication instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Writes the applicationSettingsProvider field.
   */
  public static void injectSettingsProvider(BtfeApplication instance,
                                            ApplicationSettingsProvider applicationSettingsProvider) {
    instance.applicationSettingsProvider = applicationSettingsProvider;
  }

  /**
   * Writes tokenStatusService, so trace reads of the injected service under that field name.
   */
  public static void injectUserTokenStatusService(BtfeApplication instance,
                                                  UserTokenStatusService tokenStatusService) {
    instance.tokenStatusService = tokenStatusService;
  }

  public static void injectRepositoryService(BtfeApplication instance,
                                             RepositoryService repositoryService) {
    instance.repositoryService = repositoryService;
  }
}
