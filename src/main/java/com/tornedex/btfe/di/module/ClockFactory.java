/*
 * Holds only the static hook that fetches a java.time.Clock from AppModule.provideClock and
 * rejects null.
 */
package com.tornedex.btfe.di.module;

import java.time.Clock;

public abstract class ClockFactory implements dagger.internal.Factory<Clock> {
  public static Clock provideClock(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClock());
  }
}
