/*
 * Supplies FeedSubjectTransformer objects from an ApplicationSettingsProvider provider: the
 * constructor and create only store it, and each get call resolves it and passes the value to
 * newFeedSubjectTransformer, which always constructs a new transformer.
 */
package com.tornedex.btfe.transformer;

import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory to create FeedSubjectTransformer instances; dependencies injected by Dagger
 */
public final class SettingsProviderFactory implements Factory<FeedSubjectTransformer> {
  public final Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  public SettingsProviderFactory(
      Provider<ApplicationSettingsProvider> applicationSettingsProvider) {
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  @Override
  public FeedSubjectTransformer get() {
    return newFeedSubjectTransformer(applicationSettingsProvider.get());
  }

  public static SettingsProviderFactory create(
      Provider<ApplicationSettingsProvider> applicationSettingsProvider) {
    return new SettingsProviderFactory(applicationSettingsProvider);
  }

  /**
   * Lets callers that already hold a settings provider build a transformer directly, skipping the
   * Provider wrapper.
   */
  public static FeedSubjectTransformer newFeedSubjectTransformer(
      ApplicationSettingsProvider applicationSettingsProvider) {
    return new FeedSubjectTransformer(applicationSettingsProvider);
  }
}
