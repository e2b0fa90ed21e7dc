/*
 * Builds the links wrapper's default nested implementation from three dependencies: the settings
 * provider, the feed transformer and the API service. The constructor and create() only store the
 * three providers. get() pulls one value from each provider and passes them to newInstance, which
 * is the single place that calls the wrapper's constructor.
 */
package com.tornedex.btfe.service.deeplink;

import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.transformer.FeedSubjectTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KochavaLinksWrapper_DefaultKochavaLinksWrapper_Factory implements Factory {
  private final Provider appSettingsProvider;

  private final Provider feedItemTransformerProvider;

  private final Provider restServiceProvider;

  public KochavaLinksWrapper_DefaultKochavaLinksWrapper_Factory(Provider appSettingsProvider,
      Provider feedItemTransformerProvider, Provider restServiceProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.feedItemTransformerProvider = feedItemTransformerProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public KochavaLinksWrapper.DefaultKochavaLinksWrapper get() {
    // Each call asks every provider again and returns a new wrapper. The casts throw
    // ClassCastException if a provider yields a value of another type.
    return newInstance((ApplicationSettingsProvider) appSettingsProvider.get(), (FeedSubjectTransformer) feedItemTransformerProvider.get(), (BoxTopsApiService) restServiceProvider.get());
  }

  public static KochavaLinksWrapper_DefaultKochavaLinksWrapper_Factory create(Provider appSettingsProvider,
      Provider feedItemTransformerProvider, Provider restServiceProvider) {
    return new KochavaLinksWrapper_DefaultKochavaLinksWrapper_Factory(appSettingsProvider, feedItemTransformerProvider, restServiceProvider);
  }

  /**
   * Lets callers that already hold the three objects construct the wrapper directly, without going
   * through the providers.
   */
  public static KochavaLinksWrapper.DefaultKochavaLinksWrapper newInstance(
      ApplicationSettingsProvider appSettingsProvider,
      FeedSubjectTransformer feedItemTransformer, BoxTopsApiService restService) {
    return new KochavaLinksWrapper.DefaultKochavaLinksWrapper(appSettingsProvider, feedItemTransformer, restService);
  }
}
