/*
 * Resolves Resources on each get() and passes it to AppModule.provideShortcutManager, returning
 * the result after a null check.
 */
package com.tornedex.btfe.di.module;

import android.content.res.Resources;

import com.tornedex.btfe.service.shortcuts.ShortcutManager;

/**
 * Supplies the app's own ShortcutManager from com.tornedex.btfe.service.shortcuts, not
 * Android's platform class of the same name. It is built from Resources.
 */
public final class ShortcutManagerFactory implements dagger.internal.Factory<ShortcutManager> {
  public final AppModule appModule;

  /**
   * Resources is also the type PromotionGeneratorFactory takes.
   */
  public final javax.inject.Provider<Resources> resourcesProvider;

  public ShortcutManagerFactory(AppModule appModule,
      javax.inject.Provider<Resources> resourcesProvider) {
    this.appModule = appModule;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ShortcutManager get() {
    return provideShortcutManager(appModule, resourcesProvider.get());
  }

  public static ShortcutManagerFactory create(AppModule appModule,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new ShortcutManagerFactory(appModule, resourcesProvider);
  }

  public static ShortcutManager provideShortcutManager(AppModule instance, Resources resources) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so a missing manager
    // fails here at creation time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShortcutManager(resources));
  }
}
