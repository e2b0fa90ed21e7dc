/*
 * Broadcasts token-expiry events: markThatTheTokenHasExpired pushes TOKEN_EXPIRED into a relay.
 * Subscribers see only the events sent after they subscribe, through a read-only view.
 */
package com.tornedex.btfe.service.http

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class UserTokenStatusService {
    private val tokenStatusRelay = PublishRelay.create<TokenStatus>()

    val tokenStatusObservable: Observable<TokenStatus>
        get() = tokenStatusRelay.hide()

    fun markThatTheTokenHasExpired() {
        tokenStatusRelay.accept(TokenStatus.TOKEN_EXPIRED)
    }

}
