/*
 * Builds GoogleLoginWrapper around a GoogleSignInClient. create() stores the provider, get()
 * resolves it, and newInstance calls the constructor.
 */
package com.tornedex.btfe.service.social;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleLoginWrapper_Factory implements Factory {
  private final Provider googleSignInClientProvider;

  public GoogleLoginWrapper_Factory(Provider googleSignInClientProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  @Override
  public GoogleLoginWrapper get() {
    // The provider is queried on each call, so every get() yields a new wrapper. A value that is
    // not a GoogleSignInClient throws ClassCastException at the cast.
    return newInstance((GoogleSignInClient) googleSignInClientProvider.get());
  }

  public static GoogleLoginWrapper_Factory create(Provider googleSignInClientProvider) {
    return new GoogleLoginWrapper_Factory(googleSignInClientProvider);
  }

  public static GoogleLoginWrapper newInstance(GoogleSignInClient googleSignInClient) {
    return new GoogleLoginWrapper(googleSignInClient);
  }
}
