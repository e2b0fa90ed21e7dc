/*
 * Sealed set of outcomes for a request to start a password reset, so callers handle every case;
 * Unauthorized and ServiceError also carry an integer code.
 */
package com.tornedex.btfe.network.response

sealed class RequestPasswordResetResult {
	data object Success : RequestPasswordResetResult()
	data object EmailNotFound : RequestPasswordResetResult()
	data object SignUpRequired : RequestPasswordResetResult()
	data object NetworkError : RequestPasswordResetResult()
	data class Unauthorized(val code: Int) : RequestPasswordResetResult()
	data class ServiceError(val code: Int) : RequestPasswordResetResult()
}
