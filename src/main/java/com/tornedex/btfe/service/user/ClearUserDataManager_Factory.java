/*
 * Builds ClearUserDataManager objects from seven providers, one for each constructor dependency.
 * The constructor and the static create method only store the providers, and nothing is resolved
 * until get is called. Each get call asks every provider for a value in constructor-argument order
 * and passes the values to newInstance. newInstance always builds a new manager, so two get calls
 * never return the same object, even when the providers hand back shared dependencies.
 */
package com.tornedex.btfe.service.user;

import com.tornedex.btfe.service.analytics.MelvalorWrapper;
import com.tornedex.btfe.service.messaging.MessagingService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.shortcuts.ShortcutManager;
import com.tornedex.btfe.service.social.FacebookLoginWrapper;
import com.tornedex.btfe.service.social.GoogleLoginWrapper;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory to create ClearUserDataManager instances; dependencies injected by Dagger
 */
public final class ClearUserDataManager_Factory implements Factory<ClearUserDataManager> {
  /**
   * Providers are kept unresolved and read again on each get call; if any provider's get throws,
   * the exception propagates and no manager is built.
   */
  private final Provider<MelvalorWrapper> melvalorWrapperProvider;

  private final Provider<FacebookLoginWrapper> facebookLoginWrapperProvider;

  private final Provider<GoogleLoginWrapper> googleLoginWrapperProvider;

  private final Provider<MessagingService> messagingServiceProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<ShortcutManager> shortcutManagerProvider;

  public ClearUserDataManager_Factory(
      Provider<MelvalorWrapper> melvalorWrapperProvider,
      Provider<FacebookLoginWrapper> facebookLoginWrapperProvider,
      Provider<GoogleLoginWrapper> googleLoginWrapperProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<ShortcutManager> shortcutManagerProvider) {
    this.melvalorWrapperProvider = melvalorWrapperProvider;
    this.facebookLoginWrapperProvider = facebookLoginWrapperProvider;
    this.googleLoginWrapperProvider = googleLoginWrapperProvider;
    this.messagingServiceProvider = messagingServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
  }

  @Override
  public ClearUserDataManager get() {
    // Java evaluates the seven provider calls left to right before newInstance runs, so the
    // earlier providers have already been queried when a later one throws.
    return newInstance(
        melvalorWrapperProvider.get(),
        facebookLoginWrapperProvider.get(),
        googleLoginWrapperProvider.get(),
        messagingServiceProvider.get(),
        preferencesProvider.get(),
        repositoryServiceProvider.get(),
        shortcutManagerProvider.get());
  }

  /**
   * Does the same as the constructor and keeps no cache, so each call returns a separate factory.
   */
  public static ClearUserDataManager_Factory create(
      Provider<MelvalorWrapper> melvalorWrapperProvider,
      Provider<FacebookLoginWrapper> facebookLoginWrapperProvider,
      Provider<GoogleLoginWrapper> googleLoginWrapperProvider,
      Provider<MessagingService> messagingServiceProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<ShortcutManager> shortcutManagerProvider) {
    return new ClearUserDataManager_Factory(
        melvalorWrapperProvider,
        facebookLoginWrapperProvider,
        googleLoginWrapperProvider,
        messagingServiceProvider,
        preferencesProvider,
        repositoryServiceProvider,
        shortcutManagerProvider);
  }

  /**
   * Builds a manager from dependencies that are already resolved, bypassing the providers; the
   * arguments go straight through in constructor order, and because all seven types differ, a
   * reordering fails to compile.
   */
  public static ClearUserDataManager newInstance(
      MelvalorWrapper melvalorWrapper,
      FacebookLoginWrapper facebookLoginWrapper,
      GoogleLoginWrapper googleLoginWrapper,
      MessagingService messagingService,
      UserPreferences preferences,
      RepositoryService repositoryService,
      ShortcutManager shortcutManager) {
    return new ClearUserDataManager(
        melvalorWrapper,
        facebookLoginWrapper,
        googleLoginWrapper,
        messagingService,
        preferences,
        repositoryService,
        shortcutManager);
  }
}
