/*
 * Sealed outcomes of completing a password reset: ValidationError holds a list of
 * RegistrationError entries, while Unauthorized and ServiceError carry an integer code.
 */
package com.tornedex.btfe.network.response

sealed class ResetPasswordResult {
	data object Success : ResetPasswordResult()
	data object ResetTokenExpired : ResetPasswordResult()
	data object NetworkError : ResetPasswordResult()
	data class Unauthorized(val code: Int) : ResetPasswordResult()
	data class ValidationError(val errors: List<RegistrationError>) : ResetPasswordResult()
	data class ServiceError(val code: Int) : ResetPasswordResult()
}
