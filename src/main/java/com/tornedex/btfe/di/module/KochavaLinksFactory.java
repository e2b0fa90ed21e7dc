/*
 * Supplies a KochavaLinksWrapper built by AppModule.provideKochavaLinksWrapper from a
 * BoxTopsApiService, an ApplicationSettingsProvider and a FeedSubjectTransformer. The constructor
 * only stores the three providers, and get() reads them in that order. The static
 * provideKochavaLinks null-checks the module's result, so it can be called directly with ready
 * values.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.transformer.FeedSubjectTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KochavaLinksFactory
    implements Factory<KochavaLinksWrapper> {
  public final AppModule module;

  public final Provider<BoxTopsApiService> boxTopsApiServiceProvider;

  /**
   * Holds a Provider of ApplicationSettingsProvider, not the settings provider itself; get() is
   * needed to reach it.
   */
  public final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  public final Provider<FeedSubjectTransformer> feedSubjectTransformerProvider;

  public KochavaLinksFactory(AppModule module,
                             Provider<BoxTopsApiService> boxTopsApiServiceProvider,
                             Provider<ApplicationSettingsProvider> applicationSettingsProvider,
                             Provider<FeedSubjectTransformer> feedSubjectTransformerProvider) {
    this.module = module;
    this.boxTopsApiServiceProvider = boxTopsApiServiceProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.feedSubjectTransformerProvider = feedSubjectTransformerProvider;
  }

  @Override
  public KochavaLinksWrapper get() {
    // Each get() reads all three providers again and passes their values in the order the module
    // method expects.
    return provideKochavaLinks(module, boxTopsApiServiceProvider.get(), applicationSettingsProvider.get(), feedSubjectTransformerProvider.get());
  }

  public static KochavaLinksFactory create(AppModule module,
                                           Provider<BoxTopsApiService> boxTopsApiServiceProvider,
                                           Provider<ApplicationSettingsProvider> applicationSettingsProvider,
                                           Provider<FeedSubjectTransformer> feedSubjectTransformerProvider) {
    return new KochavaLinksFactory(module, boxTopsApiServiceProvider, applicationSettingsProvider, feedSubjectTransformerProvider);
  }

  public static KochavaLinksWrapper provideKochavaLinks(AppModule instance,
                                                        BoxTopsApiService service,
                                                        ApplicationSettingsProvider settingsProvider,
                                                        FeedSubjectTransformer subjectTransformer) {
    // A null result from the module throws NullPointerException through checkNotNullFromProvides;
    // null inputs are not checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideKochavaLinksWrapper(service, settingsProvider, subjectTransformer));
  }
}
