/*
 * Defines the closed set of non-fatal errors the app reports. Four variants wrap a caught
 * Throwable; the rest mark a 400 response or a timeout during account creation, login or receipt
 * upload. getCrashlyticsAppropriateException picks what is actually sent: the wrapped cause or the
 * variant itself.
 */
package com.tornedex.btfe.service.analytics

import com.tornedex.btfe.models.blink.BlinkReceipt

sealed class NonFatalException(message: String) : Exception(message) {
    /**
     * FirebaseTokenException and UndeliverableRxException fall back to "Empty message" when the
     * cause has no message. UserObservableException and UnknownException put a null message into
     * the text as "null".
     */
    data class FirebaseTokenException(val throwable: Throwable) : NonFatalException(
        "Type: ${throwable.javaClass}, Message: ${throwable.message ?: "Empty message"}",
    )
    data class UserObservableException(val throwable: Throwable) : NonFatalException(
        "Type: ${throwable.javaClass}, Message: ${throwable.message}",
    )
    data class UndeliverableRxException(val throwable: Throwable) : NonFatalException(
        "Type: ${throwable.javaClass}, Message: ${throwable.message ?: "Empty message"}",
    )
    data class UnknownException(val throwable: Throwable) : NonFatalException(
        "Type: ${throwable.javaClass}, Message: ${throwable.message}",
    )

    data object CreateAccount400Exception : NonFatalException("Create user 400 error")
    data object Login400Exception : NonFatalException("Login 400 error")
    /**
     * The message embeds the receipt's string form, so the receipt's contents become part of the
     * reported error text.
     */
    data class UploadReceipt400Exception(val receipt: BlinkReceipt) :
        NonFatalException("Upload receipt 400 error\nReceipt Data: $receipt")

    data object CreateAccountTimeoutException : NonFatalException("Create user timeout")
    data object LoginTimeoutException : NonFatalException("Login timeout")
    data class UploadReceiptTimeoutException(val receipt: BlinkReceipt) :
        NonFatalException("Upload receipt timeout\nReceipt Data: $receipt")

    /**
     * Wrapper variants return their cause, so the cause's own type and stack trace are reported;
     * the others report themselves. The when is exhaustive over the sealed class, so any new
     * subclass must be added here.
     */
    fun getCrashlyticsAppropriateException(): Throwable = when (this) {
        is FirebaseTokenException -> throwable
        is UserObservableException -> throwable
        is UndeliverableRxException -> throwable
        is UnknownException -> throwable
        CreateAccount400Exception,
        Login400Exception,
        is UploadReceipt400Exception,
        CreateAccountTimeoutException,
        LoginTimeoutException,
        -> this
        is UploadReceiptTimeoutException -> this
    }
}
