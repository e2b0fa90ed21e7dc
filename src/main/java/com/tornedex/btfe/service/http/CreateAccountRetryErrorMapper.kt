/*
 * Retry counterpart of the create-account error mapper: a failed create-account response is handed
 * to the injected ValidationErrorMapper companion, and its ServiceError is returned unchanged.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.CreateAccountResponse
import com.tornedex.btfe.network.response.NetworkResponse
import retrofit2.Response

class CreateAccountRetryErrorMapper(
    private val mapper: ValidationErrorMapper.Companion
) : Function1<Response<CreateAccountResponse>, NetworkResponse.ServiceError> {
    //For error case, map server's response to our model
    override fun invoke(p1: Response<CreateAccountResponse>): NetworkResponse.ServiceError = mapper.mapValidationErrors(
        p1
    )
}
