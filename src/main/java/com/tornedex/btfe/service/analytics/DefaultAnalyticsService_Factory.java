/*
 * Builds DefaultAnalyticsService objects through Dagger's Factory interface from seven providers.
 * get() resolves each provider once per call, in declaration order, and passes the results in that
 * order to the DefaultAnalyticsService constructor through newInstance. Unlike the processor
 * factories, no member injection follows, so every dependency reaches the service through its
 * constructor. The three tracking dependencies arrive as wrapper types, not as the SDK objects
 * themselves.
 */
package com.tornedex.btfe.service.analytics;

import android.content.res.Resources;

import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.OneTrustApiWrapper;
import com.tornedex.btfe.ui.common.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultAnalyticsService_Factory implements Factory<DefaultAnalyticsService> {
  // Supplies a MelvalorWrapper, the first constructor argument, named melvalor.
  private final Provider<MelvalorWrapper> melvalorProvider;

  private final Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

  // Supplies a KochavaWrapper, which the constructor receives as kochava.
  private final Provider<KochavaWrapper> kochavaProvider;

  // Supplies the OneTrustApiWrapper, passed as the fourth argument.
  private final Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Resources> resourcesProvider;

  // Stores the providers only; nothing is resolved until get() runs.
  public DefaultAnalyticsService_Factory(Provider<MelvalorWrapper> melvalorProvider,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      Provider<KochavaWrapper> kochavaProvider,
      Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider) {
    this.melvalorProvider = melvalorProvider;
    this.firebaseAnalyticsWrapperProvider = firebaseAnalyticsWrapperProvider;
    this.kochavaProvider = kochavaProvider;
    this.oneTrustApiWrapperProvider = oneTrustApiWrapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DefaultAnalyticsService get() {
    // If any provider throws, the exception propagates and no service is returned, and the
    // providers after it are not queried.
    return newInstance(melvalorProvider.get(), firebaseAnalyticsWrapperProvider.get(), kochavaProvider.get(), oneTrustApiWrapperProvider.get(), preferencesProvider.get(), repositoryServiceProvider.get(), resourcesProvider.get());
  }

  public static DefaultAnalyticsService_Factory create(Provider<MelvalorWrapper> melvalorProvider,
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      Provider<KochavaWrapper> kochavaProvider,
      Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Resources> resourcesProvider) {
    return new DefaultAnalyticsService_Factory(melvalorProvider, firebaseAnalyticsWrapperProvider, kochavaProvider, oneTrustApiWrapperProvider, preferencesProvider, repositoryServiceProvider, resourcesProvider);
  }

  // Constructs from already resolved values, so it can be used without any providers.
  public static DefaultAnalyticsService newInstance(MelvalorWrapper melvalor,
      FirebaseAnalyticsWrapper firebaseAnalyticsWrapper, KochavaWrapper kochava,
      OneTrustApiWrapper oneTrustApiWrapper, UserPreferences preferences,
      RepositoryService repositoryService, Resources resources) {
    return new DefaultAnalyticsService(melvalor, firebaseAnalyticsWrapper, kochava, oneTrustApiWrapper, preferences, repositoryService, resources);
  }
}
