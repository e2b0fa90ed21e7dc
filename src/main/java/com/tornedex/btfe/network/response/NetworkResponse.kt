package com.tornedex.btfe.network.response

import com.tornedex.btfe.models.SubmissionError
import java.net.HttpURLConnection

/**
 * Error cases extend NetworkResponse<Nothing>; with covariant T they fit any NetworkResponse<T>,
 * such as a response typed for a list of challenges.
 */
sealed class NetworkResponse<out T> {
    /**
     * Represents a successful network response with a body parsed from the response, be it an array or not.
     */
    data class Success<out T>(val body: T) : NetworkResponse<T>()

    /**
     * Represents a response that received an error code from the network service
     */
    data class ServiceError(val code: Int, val extra: ErrorResponse? = null) :
        NetworkResponse<Nothing>(), BindableError {
        companion object {
            /**
             * HttpURLConnection has no constant for 422.
             */
            const val HTTP_UNPROCESSABLE_ENTITY = 422
        }

        /**
         * Unlike Unauthorized, this keeps the parsed error body.
         */
        override fun toBinding(): SubmissionError.ServerError = SubmissionError.ServerError(code, extra)

        fun isBadRequest() = code == HttpURLConnection.HTTP_BAD_REQUEST
        fun isTooLarge() = code == HttpURLConnection.HTTP_ENTITY_TOO_LARGE
        fun isConflict() = code == HttpURLConnection.HTTP_CONFLICT
        fun isNotFound() = code == HttpURLConnection.HTTP_NOT_FOUND
        fun isHTTPUnprocessableEntity() = code == HTTP_UNPROCESSABLE_ENTITY
    }

    /**
     * Represents an error where the network call was not authorized, with the status code it responded with
     */
    data class Unauthorized(val code: Int) : NetworkResponse<Nothing>(), BindableError {
        override fun toBinding(): SubmissionError.ServerError = SubmissionError.ServerError(code)
    }

    /**
     * Represents an error containing an exception thrown from some unknown component of the network stack
     */
    data class NetworkError(val throwable: Throwable) : NetworkResponse<Nothing>(), BindableError {
        /**
         * The throwable is not carried into the binding.
         */
        override fun toBinding(): SubmissionError.NetworkError = SubmissionError.NetworkError
    }
}
