/*
 * Fills a ChangeLocaleBroadcastReceiver's repositoryService and shortcutManager fields by plain
 * assignment, with one static method each. The two calls are independent, so their order does not
 * matter, and repeating one replaces the stored value.
 */
package com.tornedex.btfe.utility;

import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.shortcuts.ShortcutManager;

import dagger.MembersInjector;

public abstract class ChangeLocaleBroadcastReceiver_MembersInjector implements MembersInjector<ChangeLocaleBroadcastReceiver> {
  public static void injectRepositoryService(ChangeLocaleBroadcastReceiver instance,
                                             RepositoryService repositoryService) {
    instance.repositoryService = repositoryService;
  }

  public static void injectShortcutManager(ChangeLocaleBroadcastReceiver instance,
                                           ShortcutManager shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }
}
