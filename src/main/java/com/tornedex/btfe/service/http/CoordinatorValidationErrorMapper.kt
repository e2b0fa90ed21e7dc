/*
 * Wraps only a Retrofit response's HTTP status code in a ServiceError, without reading the error
 * body.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.NetworkResponse
import retrofit2.Response

class CoordinatorValidationErrorMapper {
    companion object {
        fun <T> mapValidationErrors(
            response: Response<T>
        ): NetworkResponse.ServiceError = NetworkResponse.ServiceError(code = response.code())
    }
}
