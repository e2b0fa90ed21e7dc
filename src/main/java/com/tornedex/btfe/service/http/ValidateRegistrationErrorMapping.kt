/*
 * Turns a failed registration-validation response into a ServiceError through the injected
 * ValidationErrorMapper companion; its Response is typed with the same ErrorResponse.Validation
 * model that EndOfFileRecovery handles.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import retrofit2.Response

class ValidateRegistrationErrorMapping(
    private val mapper: ValidationErrorMapper.Companion
) : Function1<Response<ErrorResponse.Validation>, NetworkResponse.ServiceError> {
    //For error case, map server's response to our model
    override fun invoke(response: Response<ErrorResponse.Validation>): NetworkResponse.ServiceError =
        mapper.mapValidationErrors(response)
}
