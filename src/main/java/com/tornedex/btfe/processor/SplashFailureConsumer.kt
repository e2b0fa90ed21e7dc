/*
 * Adapts a d<SplashState> to a Kotlin function, handing each received state to its c.
 */
package com.tornedex.btfe.processor

import app.common.core.splash.SplashState
import g.f.b.d

internal class SplashFailureConsumer(private val consumer: d<SplashState>) : (SplashState) -> Unit {
  override fun invoke(p1: SplashState) {
    consumer.c(p1)
  }
}
