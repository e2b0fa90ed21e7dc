/*
 * Builds FacebookLoginWrapper from the Facebook SDK's LoginManager and CallbackManager. The
 * factory keeps both providers. get() resolves them in that order and passes the results to
 * newInstance, which calls the constructor.
 */
package com.tornedex.btfe.service.social;

import com.facebook.login.LoginManager;
import com.facebook.CallbackManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookLoginWrapper_Factory implements Factory {
  private final Provider loginManagerProvider;

  private final Provider callbackManagerProvider;

  public FacebookLoginWrapper_Factory(Provider loginManagerProvider,
      Provider callbackManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.callbackManagerProvider = callbackManagerProvider;
  }

  @Override
  public FacebookLoginWrapper get() {
    // Builds a new wrapper on each call, holding whatever manager instances the providers return.
    // A value of the wrong type fails its cast with ClassCastException.
    return newInstance((LoginManager) loginManagerProvider.get(), (CallbackManager) callbackManagerProvider.get());
  }

  public static FacebookLoginWrapper_Factory create(Provider loginManagerProvider,
      Provider callbackManagerProvider) {
    return new FacebookLoginWrapper_Factory(loginManagerProvider, callbackManagerProvider);
  }

  public static FacebookLoginWrapper newInstance(LoginManager loginManager, CallbackManager callbackManager) {
    return new FacebookLoginWrapper(loginManager, callbackManager);
  }
}
