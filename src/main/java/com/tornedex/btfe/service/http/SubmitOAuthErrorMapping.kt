/*
 * Sends a failed OAuth submission response to PartnerLinkErrorMapper, so an
 * HTTP_UNPROCESSABLE_ENTITY status yields a ServiceError carrying the parsed partner-link errors.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.NetworkResponse
import retrofit2.Response

class SubmitOAuthErrorMapping(
    private val mapper: PartnerLinkErrorMapper.Companion
) : Function1<Response<Unit>, NetworkResponse.ServiceError> {
    override fun invoke(p1: Response<Unit>): NetworkResponse.ServiceError = mapper.mapPartnerLinkErrorResponse(response = p1)
}
