/*
 * Builds a ServiceError from a Response and matches the clientErrorMapper shape expected by
 * RetrofitResponseWrapper.wrap. Only HTTP 422 bodies are parsed into validation details, and every
 * other code gives a code-only error.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.NetworkResponse.ServiceError.Companion.HTTP_UNPROCESSABLE_ENTITY
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import retrofit2.Response

class ValidationErrorMapper {
    companion object {
        fun <T> mapValidationErrors(response: Response<T>): NetworkResponse.ServiceError {
            return if (response.code() == HTTP_UNPROCESSABLE_ENTITY) {
                // No catch surrounds this parse, so an unparsable 422 body throws to the caller
                // instead of producing a code-only ServiceError.
                val errorResponse = GsonBuilder().create()
                    .fromJson<ErrorResponse.Validation>(
                        response.errorBody()?.string(),
                        object : TypeToken<ErrorResponse.Validation>() {}.type
                    )
                NetworkResponse.ServiceError(HTTP_UNPROCESSABLE_ENTITY, errorResponse)
            } else {
                NetworkResponse.ServiceError(response.code())
            }
        }
    }
}
