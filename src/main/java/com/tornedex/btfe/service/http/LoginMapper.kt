/*
 * Maps a failed login response to a ServiceError, and parses the error body with Gson only when
 * the status is HTTP_UNPROCESSABLE_ENTITY, attaching the result as extra.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.NetworkResponse.ServiceError.Companion.HTTP_UNPROCESSABLE_ENTITY
import com.google.gson.Gson
import retrofit2.Response

class LoginMapper {
    companion object {
        fun <T> mapLoginResponse(
            response: Response<T>
        ): NetworkResponse.ServiceError = when (response.code()) {
            HTTP_UNPROCESSABLE_ENTITY -> {
                // errorBody() may be null and string() consumes the body, so it is read once; a
                // null or empty body makes Gson return null for extra, and malformed JSON throws
                // here.
                val error = Gson().fromJson<ErrorResponse.Login>(
                    response.errorBody()?.string(),
                    LoginErrorTypeToken().type
                )
                NetworkResponse.ServiceError(code = HTTP_UNPROCESSABLE_ENTITY, extra = error)
            }
            else -> NetworkResponse.ServiceError(code = response.code())
        }
    }
}
