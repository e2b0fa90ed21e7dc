/*
 * Treats a network failure caused by an EOFException as a successful validation result with no
 * errors, while every other response, including other network failures, passes through untouched.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import io.reactivex.rxjava3.functions.Function
import java.io.EOFException

object EndOfFileRecovery : Function<NetworkResponse<ErrorResponse.Validation>,
    NetworkResponse<ErrorResponse.Validation>> {
    /**
     * Example: NetworkError(EOFException) becomes Success(Validation(errors = [])), whereas
     * NetworkError(IOException) or a ServiceError is returned as the same object.
     */
    override fun apply(
        response: NetworkResponse<ErrorResponse.Validation>
    ): NetworkResponse<ErrorResponse.Validation> = when (response) {
        is NetworkResponse.NetworkError -> when(response.throwable) {
            is EOFException -> NetworkResponse.Success(ErrorResponse.Validation(errors = listOf()))
            else            -> response
        }
        else                            -> response
    }
}
