/*
 * Creates a RecognizerClient by asking the module to build one from a Context, which it pulls from
 * the provider on each get. The factory itself caches nothing, so DaggerLocationComponent wraps it
 * in DoubleCheck to keep one client. provideRecognizerClient rejects a null result from the module
 * with a NullPointerException.
 */
package com.tornedex.btfe.missingearnings.di;

import android.content.Context;

import com.microblink.barcode.RecognizerClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecognizerClientFactory implements Factory<RecognizerClient> {
  public final BarcodeRecognizerModule module;

  public final Provider<Context> contextProvider;

  public RecognizerClientFactory(BarcodeRecognizerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static RecognizerClientFactory create(BarcodeRecognizerModule module,
      Provider<Context> contextProvider) {
    return new RecognizerClientFactory(module, contextProvider);
  }

  public static RecognizerClient provideRecognizerClient(BarcodeRecognizerModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createRecognizerClient(context));
  }

  @Override
  public RecognizerClient get() {
    return provideRecognizerClient(module, contextProvider.get());
  }
}
