/*
 * Adapts the RedeemBonusCodeWrapper companion into a Kotlin function that takes a redeem-code
 * response Single and returns the Single produced by mapRedeemCodeResponse.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.NetworkResponse
import io.reactivex.rxjava3.core.Single

class RedeemBonusCodeMapping(
    private val wrapper: RedeemBonusCodeWrapper.Companion
) : Function1<Single<NetworkResponse<Unit>>, Single<NetworkResponse<Unit>>> {
    override fun invoke(p1: Single<NetworkResponse<Unit>>): Single<NetworkResponse<Unit>> {
        return wrapper.mapRedeemCodeResponse(response = p1)
    }
}
