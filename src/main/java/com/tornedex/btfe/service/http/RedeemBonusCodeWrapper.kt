/*
 * Turns a failed redeem-code request into a successful NetworkResponse value, so subscribers get
 * an outcome instead of an error signal. HTTP 401 and 403 become Unauthorized, and other HTTP
 * codes become ServiceError with a parsed Redeem error body when one can be read. Failures that
 * are not HTTP errors become NetworkError.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

class RedeemBonusCodeWrapper {
    companion object {
        fun mapRedeemCodeResponse(response: Single<NetworkResponse<Unit>>): Single<NetworkResponse<Unit>> {
            return response.onErrorResumeNext {
                Single.just(
                    when (it) {
                        is HttpException -> {
                            when (it.code()) {
                                HTTP_UNAUTHORIZED, HTTP_FORBIDDEN -> NetworkResponse.Unauthorized(it.code())
                                else -> try {
                                    // A body that Gson cannot parse as ErrorResponse.Redeem throws
                                    // into the catch below, which keeps the status code but drops
                                    // the details.
                                    val errorResponse = GsonBuilder().create().fromJson<ErrorResponse.Redeem>(
                                        it.response()?.errorBody()?.string(),
                                        object : TypeToken<ErrorResponse.Redeem>() {}.type
                                    )
                                    NetworkResponse.ServiceError(it.code(), errorResponse)
                                } catch (e: Exception) {
                                    NetworkResponse.ServiceError(it.code())
                                }
                            }
                        }
                        else -> NetworkResponse.NetworkError(it)
                    }
                )
            }
        }
    }
}
