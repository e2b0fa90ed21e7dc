/*
 * Wraps the LoginMapper companion as a function from a failed login Response to a ServiceError,
 * which carries parsed login errors when the status is HTTP_UNPROCESSABLE_ENTITY.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.LoginResponse
import com.tornedex.btfe.network.response.NetworkResponse
import retrofit2.Response

internal class LoginResponseMapping(
    private val mapper: LoginMapper.Companion
) : Function1<Response<LoginResponse>, NetworkResponse.ServiceError> {
    override fun invoke(p1: Response<LoginResponse>): NetworkResponse.ServiceError =
        mapper.mapLoginResponse(response = p1)
}
