/*
 * Maps a failed remove-coordinator response, typed as Response<User>, to a ServiceError that holds
 * only its HTTP status code, through CoordinatorValidationErrorMapper; the body is ignored.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.response.NetworkResponse
import retrofit2.Response

class RemoveCoordinatorErrorMapping(
    private val mapper: CoordinatorValidationErrorMapper.Companion
) : Function1<Response<User>, NetworkResponse.ServiceError> {
    //For error case, map server's response to our model
    override fun invoke(p1: Response<User>): NetworkResponse.ServiceError = mapper.mapValidationErrors(
        p1
    )
}
