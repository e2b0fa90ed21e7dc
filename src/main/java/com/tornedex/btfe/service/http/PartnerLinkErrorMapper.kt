/*
 * Uses the login-mapper pattern for partner-link errors: only an HTTP_UNPROCESSABLE_ENTITY
 * response has its body parsed into ErrorResponse.PartnerLinkError and attached as extra, and any
 * other code, for example 404, yields a bare ServiceError(code = 404).
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.NetworkResponse.ServiceError.Companion.HTTP_UNPROCESSABLE_ENTITY
import com.google.gson.Gson
import retrofit2.Response

class PartnerLinkErrorMapper {
    companion object {
        fun <T> mapPartnerLinkErrorResponse(
            response: Response<T>
        ): NetworkResponse.ServiceError = when (response.code()) {
            HTTP_UNPROCESSABLE_ENTITY -> {
                // A new Gson and type token are built on each call, and reading errorBody consumes
                // it; a missing body leaves extra null.
                val error = Gson().fromJson<ErrorResponse.PartnerLinkError>(
                    response.errorBody()?.string(),
                    PartnerLinkErrorTypeToken().type
                )
                NetworkResponse.ServiceError(code = HTTP_UNPROCESSABLE_ENTITY, extra = error)
            }
            else -> NetworkResponse.ServiceError(code = response.code())
        }
    }
}
