package com.tornedex.btfe.service.http

import com.jakewharton.rxrelay3.c
import io.reactivex.rxjava3.core.Observable

class UserTokenStatusService {
    private val tokenStatusRelay = c.b<TokenStatus>()

    fun getTokenStatusObservable(): Observable<TokenStatus> {
        // hide() stops subscribers from casting back to the relay and pushing values themselves.
        return tokenStatusRelay.hide()
    }

    fun markThatTheTokenHasExpired() {
        tokenStatusRelay.accept(TokenStatus.TOKEN_EXPIRED)
    }

}
