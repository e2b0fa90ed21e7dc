/*
 * Supplies an AnalyticsService on demand by reading seven providers and passing their values,
 * together with the AppModule, to AppModule.provideAnalyticsService. Nothing is read at
 * construction time; get() pulls every provider on each call. The static provideAnalyticsService
 * can also be called with ready values, and it turns a null result into NullPointerException.
 * create only forwards to the constructor.
 */
package com.tornedex.btfe.di.module;

import android.content.res.Resources;

import com.tornedex.btfe.service.analytics.AnalyticsService;
import com.tornedex.btfe.service.analytics.MelvalorWrapper;
import com.tornedex.btfe.service.analytics.FirebaseAnalyticsWrapper;
import com.tornedex.btfe.service.analytics.KochavaWrapper;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.OneTrustApiWrapper;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsServiceFactory
    implements Factory<AnalyticsService> {
  /**
   * Holds the real provideAnalyticsService logic; it is not null-checked here, so a null module
   * fails on the first get().
   */
  public final AppModule module;

  /**
   * The seven providers are only stored by the constructor and are asked for values in get().
   */
  public final Provider<MelvalorWrapper> melvalorWrapperProvider;

  public final Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

  public final Provider<KochavaWrapper> kochavaWrapperProvider;

  public final Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<RepositoryService> repositoryServiceProvider;

  public final Provider<Resources> resourcesProvider;

  public AnalyticsServiceFactory(AppModule module,
                                 Provider<MelvalorWrapper> melvalorWrapperProvider,
                                 Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
                                 Provider<KochavaWrapper> kochavaWrapperProvider,
                                 Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider,
                                 Provider<UserPreferences> userPreferencesProvider,
                                 Provider<RepositoryService> repositoryServiceProvider,
                                 Provider<Resources> resourcesProvider) {
    this.module = module;
    this.melvalorWrapperProvider = melvalorWrapperProvider;
    this.firebaseAnalyticsWrapperProvider = firebaseAnalyticsWrapperProvider;
    this.kochavaWrapperProvider = kochavaWrapperProvider;
    this.oneTrustApiWrapperProvider = oneTrustApiWrapperProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AnalyticsService get() {
    // The providers are read left to right in declaration order on each call. Their values, null
    // included, are passed on unchecked; only the final result is checked.
    return provideAnalyticsService(module, melvalorWrapperProvider.get(), firebaseAnalyticsWrapperProvider.get(), kochavaWrapperProvider.get(), oneTrustApiWrapperProvider.get(), userPreferencesProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get());
  }

  public static AnalyticsServiceFactory create(AppModule module,
                                               Provider<MelvalorWrapper> melvalorWrapperProvider,
                                               Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
                                               Provider<KochavaWrapper> kochavaWrapperProvider,
                                               Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider,
                                               Provider<UserPreferences> userPreferencesProvider,
                                               Provider<RepositoryService> repositoryServiceProvider,
                                               Provider<Resources> resourcesProvider) {
    // Makes a new factory on each call and validates none of its arguments.
    return new AnalyticsServiceFactory(module, melvalorWrapperProvider, firebaseAnalyticsWrapperProvider, kochavaWrapperProvider, oneTrustApiWrapperProvider, userPreferencesProvider, repositoryServiceProvider, resourcesProvider);
  }

  public static AnalyticsService provideAnalyticsService(AppModule instance,
                                                         MelvalorWrapper melvalorWrapper,
                                                         FirebaseAnalyticsWrapper analyticsWrapper,
                                                         KochavaWrapper kochavaWrapper,
                                                         OneTrustApiWrapper oneTrustApiWrapper,
                                                         UserPreferences userPreferences,
                                                         RepositoryService repositoryService,
                                                         Resources resources) {
    // Argument order follows the AppModule method: the four wrappers, then user preferences,
    // repository and resources. If the module returns null, checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsService(melvalorWrapper, analyticsWrapper, kochavaWrapper, oneTrustApiWrapper, userPreferences, repositoryService, resources));
  }
}
