/*
 * Lists the three statuses a detail can have: approved, declined or pending.
 */
package com.tornedex.btfe.models

enum class DetailStatus {
    APPROVED, DECLINED, PENDING
}
