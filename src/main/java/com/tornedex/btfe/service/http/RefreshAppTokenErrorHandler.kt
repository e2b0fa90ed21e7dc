/*
 * Logs app-token refresh failures at debug level via Timber without rethrowing them.
 */
package com.tornedex.btfe.service.http

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object RefreshAppTokenErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.d(t, "Error refreshing app token")
    }
}
