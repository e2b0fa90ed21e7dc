/*
 * Recovers a failed password-reset request into a RequestPasswordResetResult emitted by
 * Single.just, so the stream yields a result instead of an error, which fits
 * Single.onErrorResumeNext; an HttpException is sorted by status code, and any other throwable
 * becomes NetworkError.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.RequestPasswordResetResult
import com.tornedex.btfe.network.response.NetworkResponse.ServiceError.Companion.HTTP_UNPROCESSABLE_ENTITY
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

object PasswordResetResultMapper : Function<Throwable, SingleSource<out RequestPasswordResetResult>> {
    override fun apply(t: Throwable): SingleSource<out RequestPasswordResetResult> {
        val result = when (t) {
            is HttpException -> when (t.code()) {
                HTTP_UNPROCESSABLE_ENTITY -> RequestPasswordResetResult.SignUpRequired
                HTTP_UNAUTHORIZED,
                HTTP_FORBIDDEN            -> RequestPasswordResetResult.Unauthorized(t.code())
                HTTP_NOT_FOUND            -> RequestPasswordResetResult.EmailNotFound
                else                      -> RequestPasswordResetResult.ServiceError(t.code())
            }
            else             -> RequestPasswordResetResult.NetworkError
        }
        return Single.just(result)
    }
}
