/*
 * Converts Retrofit calls into Single<NetworkResponse> streams that emit expected failures as
 * values rather than errors. wrap sorts each Response by status: a success body, Unauthorized for
 * 401 or 403, or otherwise whatever a caller-supplied mapper returns. It then reports errors that
 * look like format mismatches to the AnalyticsService and turns every thrown error into
 * NetworkError. wrapEmptyResponse handles bodiless Completable calls and hands all error mapping
 * to a mapper that defaults to mapEmptyResponseErrors.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.google.gson.stream.MalformedJsonException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.EOFException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

class RetrofitResponseWrapper(private val analyticsService: AnalyticsService) {

    /**
     * Default mapper for wrapEmptyResponse: HTTP failures become Unauthorized or a code-only
     * ServiceError, and anything else, such as a lost connection, becomes NetworkError.
     */
    private fun mapEmptyResponseErrors(response: Single<NetworkResponse<Unit>>): Single<NetworkResponse<Unit>> {
        return response.onErrorResumeNext {
            Single.just(
                when (it) {
                    is HttpException -> {
                        when (it.code()) {
                            HTTP_UNAUTHORIZED, HTTP_FORBIDDEN -> NetworkResponse.Unauthorized(it.code())
                            else -> NetworkResponse.ServiceError(it.code())
                        }
                    }
                    else -> NetworkResponse.NetworkError(it)
                }
            )
        }
    }

    private fun <T> mapServiceError(response: Response<T>): NetworkResponse.ServiceError {
        return NetworkResponse.ServiceError(response.code())
    }

    private fun reportDataFormatMismatchErrors(endpoint: String, throwable: Throwable) {
        // Connectivity failures and timeouts (other I/O errors too) are not format problems, so they
        // are not reported. Anything else, such as malformed or truncated JSON or a parse failure
        // thrown inside map, is reported.
        if (throwable is UnknownHostException || throwable is SocketTimeoutException || throwable is TimeoutException ||
            (throwable is IOException && throwable !is MalformedJsonException && throwable !is EOFException)) return
        val errorName = throwable.javaClass.name
        val errorDetail = throwable.localizedMessage
        val description = "$errorName: $errorDetail"
        analyticsService.trackDataFormatMismatch(endpoint, description)
    }

    private fun <T> wrapNetworkErrors(
        source: Single<NetworkResponse<T>>,
        endpoint: String
    ): Single<NetworkResponse<T>> {
        // This runs after the map in wrap, so it also catches exceptions thrown inside that
        // mapping, for example by the body assertion or by clientErrorMapper.
        return source.onErrorResumeNext {
            reportDataFormatMismatchErrors(endpoint, it)
            Single.just(it.let { throwable -> NetworkResponse.NetworkError(throwable) })
        }
    }

    fun <T> wrap(
        response: Single<Response<T>>,
        clientErrorMapper: (Response<T>) -> NetworkResponse<*> = this::mapServiceError,
        endpoint: String = "Unknown endpoint"
    ): Single<NetworkResponse<T>> {
        // The checks run in order, success first and then 401 or 403, so the mapper only sees the
        // remaining non-success codes, such as 422 or 500.
        val wrappedResponse = response.map { r ->
            when {
                r.isSuccessful -> NetworkResponse.Success(r.body()!!)
                r.code() == HTTP_UNAUTHORIZED || r.code() == HTTP_FORBIDDEN -> NetworkResponse.Unauthorized(r.code())
                else -> clientErrorMapper(r) as NetworkResponse<T>
            }
        }
        return wrapNetworkErrors(wrappedResponse, endpoint)

    }

    fun wrapEmptyResponse(
        response: Completable,
        clientErrorMapper: (Single<NetworkResponse<Unit>>) -> Single<NetworkResponse<Unit>> = this::mapEmptyResponseErrors
    ): Single<NetworkResponse<Unit>> {
        // A completed Completable becomes Success(Unit). An error goes to clientErrorMapper, which
        // must turn it into a value itself because no further wrapping happens here.
        return clientErrorMapper(response.toSingleDefault(NetworkResponse.Success(Unit)))
    }
}
