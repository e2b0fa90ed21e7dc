/*
 * Wraps AppModule.provideFacebookCallbackManager behind Dagger's Factory interface so the
 * component can request the CallbackManager lazily.
 */
package com.tornedex.btfe.di.module;

import com.facebook.CallbackManager;

/**
 * Supplies the com.facebook CallbackManager instance from AppModule with no inputs. Every get() calls the module
 * again.
 */
public final class FacebookCallbackManagerFactory implements dagger.internal.Factory<CallbackManager> {
  public final AppModule appModule;

  public FacebookCallbackManagerFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public CallbackManager get() {
    return provideFacebookCallbackManager(appModule);
  }

  public static FacebookCallbackManagerFactory create(AppModule appModule) {
    return new FacebookCallbackManagerFactory(appModule);
  }

  public static CallbackManager provideFacebookCallbackManager(AppModule instance) {
    // checkNotNullFromProvides turns a null CallbackManager into an immediate
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFacebookCallbackManager());
  }
}
