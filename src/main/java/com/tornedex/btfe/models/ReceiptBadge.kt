/*
 * Lists the badges a receipt can carry; REFER_A_FRIEND is the only one defined.
 */
package com.tornedex.btfe.models

enum class ReceiptBadge {
    REFER_A_FRIEND
}
