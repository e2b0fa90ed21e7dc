/*
 * Supplies an RxJava CompositeDisposable from AppModule.provideCompositeDisposable;
 * MelvalorWrapperFactory takes one as input.
 */
package com.tornedex.btfe.di.module;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class CompositeDisposableFactory implements dagger.internal.Factory<CompositeDisposable> {
  public final AppModule appModule;

  public CompositeDisposableFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public CompositeDisposable get() {
    // The factory keeps no instance, so each get() asks the module again; whether that yields a
    // fresh container is up to the module.
    return provideCompositeDisposable(appModule);
  }

  public static CompositeDisposableFactory create(AppModule appModule) {
    return new CompositeDisposableFactory(appModule);
  }

  public static CompositeDisposable provideCompositeDisposable(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
