/*
 * Status values pushed through UserTokenStatusService; the only value is TOKEN_EXPIRED.
 */
package com.tornedex.btfe.service.http

enum class TokenStatus {
    TOKEN_EXPIRED
}
