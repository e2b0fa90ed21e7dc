/*
 * Delegates a failed update-account response, typed as Response<User>, to the injected
 * ValidationErrorMapper companion and returns its ServiceError unchanged.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.response.NetworkResponse
import retrofit2.Response

class UpdateAccountErrorMapping(
private val mapper: ValidationErrorMapper.Companion
) : Function1<Response<User>, NetworkResponse.ServiceError> {
    override fun invoke(p1: Response<User>): NetworkResponse.ServiceError = mapper.mapValidationErrors(p1)
}
