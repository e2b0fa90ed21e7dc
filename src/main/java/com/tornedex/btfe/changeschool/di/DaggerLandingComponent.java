/*
 * Builds the LandingSubcomponent: Factory.create rejects a null AppComponent and returns a
 * LandingComponentImpl, which exposes no bindings.
 */
package com.tornedex.btfe.changeschool.di;

import com.tornedex.btfe.di.component.AppComponent;

import dagger.internal.Preconditions;

public abstract class DaggerLandingComponent {

  /**
   * Each call returns a new Factory, which holds no state.
   */
  public static LandingSubcomponent.Factory factory() {
    return new Factory();
  }

  public static final class LandingComponentImpl implements LandingSubcomponent {
    public final LandingComponentImpl landingComponentImpl = this;

    public LandingComponentImpl(AppComponent appComponentParam) {
    }
  }

  public static final class Factory implements LandingSubcomponent.Factory {
    public Factory() {}

    @Override
    public LandingSubcomponent create(AppComponent appComponent) {
      // Throws NullPointerException when appComponent is null, before any component is created.
      Preconditions.checkNotNull(appComponent);
      return new LandingComponentImpl(appComponent);
    }
  }
}
