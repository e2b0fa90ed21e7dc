/*
 * Retry counterpart of the registration-validation error mapping: a failed
 * Response<ErrorResponse.Validation> is passed to the injected ValidationErrorMapper companion,
 * and the ServiceError it builds is returned unchanged.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import retrofit2.Response

class ValidateRegistrationRetryErrorMapping(
    private val mapper: ValidationErrorMapper.Companion
) : Function1<Response<ErrorResponse.Validation>, NetworkResponse.ServiceError> {
    //For error case, map server's response to our model
    override fun invoke(p1: Response<ErrorResponse.Validation>): NetworkResponse.ServiceError = mapper.mapValidationErrors(
        p1
    )
}
