/*
 * Builds a DefaultKochavaWrapper from an AnalyticsListener and a KochavaTrackerInstance, each
 * taken from its own provider, through Dagger's Factory interface. get() resolves both providers
 * and constructs the wrapper through newInstance.
 */
package com.tornedex.btfe.service.analytics;

import com.livefront.debugger.analytics.AnalyticsListener;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultKochavaWrapper_Factory implements Factory<DefaultKochavaWrapper> {
  // Holds the AnalyticsListener, which the wrapper receives under the name analyticsTranscriber.
  private final Provider<AnalyticsListener> analyticsTranscriberProvider;

  private final Provider<KochavaTrackerInstance> kochavaTrackerProvider;

  public DefaultKochavaWrapper_Factory(Provider<AnalyticsListener> analyticsTranscriberProvider,
      Provider<KochavaTrackerInstance> kochavaTrackerProvider) {
    this.analyticsTranscriberProvider = analyticsTranscriberProvider;
    this.kochavaTrackerProvider = kochavaTrackerProvider;
  }

  @Override
  public DefaultKochavaWrapper get() {
    // The listener is resolved before the tracker, in the same order as the constructor's
    // parameters.
    return newInstance(analyticsTranscriberProvider.get(), kochavaTrackerProvider.get());
  }

  public static DefaultKochavaWrapper_Factory create(
      Provider<AnalyticsListener> analyticsTranscriberProvider,
      Provider<KochavaTrackerInstance> kochavaTrackerProvider) {
    return new DefaultKochavaWrapper_Factory(analyticsTranscriberProvider, kochavaTrackerProvider);
  }

  // Builds directly from resolved values and does not use the providers.
  public static DefaultKochavaWrapper newInstance(AnalyticsListener analyticsTranscriber,
      KochavaTrackerInstance kochavaTracker) {
    return new DefaultKochavaWrapper(analyticsTranscriber, kochavaTracker);
  }
}
