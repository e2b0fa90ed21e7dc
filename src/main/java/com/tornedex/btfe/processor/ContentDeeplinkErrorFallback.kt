/*
 * Maps any Throwable to an empty DeeplinkData, so a failed content fetch still yields a value.
 */
package com.tornedex.btfe.processor

import com.tornedex.btfe.processor.SplashScreenProcessor.DeeplinkData
import io.reactivex.functions.Function

internal object ContentDeeplinkErrorFallback : Function<Throwable, DeeplinkData> {

  override fun apply(it: Throwable) = DeeplinkData()
}
