/*
 * Adapts a failed create-account Retrofit response into a ServiceError by handing it to the
 * injected ValidationErrorMapper companion, so the mapping can be passed around as a plain Kotlin
 * function.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.CreateAccountResponse
import com.tornedex.btfe.network.response.NetworkResponse
import retrofit2.Response

class CreateAccountErrorMapper(
    private val mapper: ValidationErrorMapper.Companion
) : Function1<Response<CreateAccountResponse>, NetworkResponse.ServiceError> {
    //For error case, map server's response to our model
    override fun invoke(p1: Response<CreateAccountResponse>): NetworkResponse.ServiceError = mapper.mapValidationErrors(
        p1
    )
}
