/*
 * Reduces a successful anonymous-id response to its userId string and returns each failure variant
 * unchanged, so an RxJava map step keeps the NetworkResponse wrapper.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.AnonymousIdResponse
import com.tornedex.btfe.network.response.NetworkResponse
import io.reactivex.rxjava3.functions.Function

object AcquireAnonymousIdMapper : Function<NetworkResponse<AnonymousIdResponse>, NetworkResponse<String>> {
    /**
     * The when has no else branch, so every NetworkResponse variant must be listed here for it to
     * compile.
     */
    override fun apply(
        response: NetworkResponse<AnonymousIdResponse>
    ): NetworkResponse<String> = when (response) {
        is NetworkResponse.Success      -> NetworkResponse.Success(response.body.userId)
        is NetworkResponse.Unauthorized -> response
        is NetworkResponse.ServiceError -> response
        is NetworkResponse.NetworkError -> response
    }
}
