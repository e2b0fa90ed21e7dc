/*
 * Builds a ProductLookup, not a BarcodeRecognizerService, from a RecognizerClient, Resources and a
 * Context. get() reads the three raw providers, casts their values and passes them to newInstance,
 * and no member injection follows.
 */
package com.tornedex.btfe.missingearnings.service;

import android.content.Context;
import android.content.res.Resources;

import com.microblink.barcode.RecognizerClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeRecognizerService_Factory implements Factory {
  /**
   * These providers are public, unlike those in the processor factories, so other code can read
   * them directly.
   */
  public final Provider recognizerClientProvider;

  public final Provider resourcesProvider;

  public final Provider contextProvider;

  public BarcodeRecognizerService_Factory(Provider recognizerClientProvider,
      Provider resourcesProvider, Provider contextProvider) {
    this.recognizerClientProvider = recognizerClientProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductLookup get() {
    // Arguments are fetched in constructor order; a mistyped binding fails here with
    // ClassCastException.
    return newInstance((RecognizerClient) recognizerClientProvider.get(), (Resources) resourcesProvider.get(), (Context) contextProvider.get());
  }

  public static BarcodeRecognizerService_Factory create(
      Provider recognizerClientProvider, Provider resourcesProvider,
      Provider contextProvider) {
    return new BarcodeRecognizerService_Factory(recognizerClientProvider, resourcesProvider, contextProvider);
  }

  public static ProductLookup newInstance(RecognizerClient recognizerClient, Resources resources,
      Context context) {
    return new ProductLookup(recognizerClient, resources, context);
  }
}
