package com.tornedex.btfe.di.module;

import com.facebook.m;

/**
 * Supplies the com.facebook m instance from AppModule with no inputs. Every get() calls the module
 * again.
 */
public final class FacebookCallbackManagerFactory implements dagger.internal.Factory<m> {
  public final AppModule appModule;

  public FacebookCallbackManagerFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public m get() {
    return provideFacebookCallbackManager(appModule);
  }

  public static FacebookCallbackManagerFactory create(AppModule appModule) {
    return new FacebookCallbackManagerFactory(appModule);
  }

  public static m provideFacebookCallbackManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFacebookCallbackManager());
  }
}
