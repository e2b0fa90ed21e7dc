/*
 * Two-valued user status, Known or Anonymous, carrying no extra data.
 */
package com.tornedex.btfe.service.analytics

enum class UserStatus {
    Known,
    Anonymous,
}
