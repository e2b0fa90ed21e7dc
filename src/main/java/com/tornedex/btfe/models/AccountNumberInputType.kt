/*
 * Lists the two kinds of input an account number can take.
 */
package com.tornedex.btfe.models

enum class AccountNumberInputType {
    NUMERIC, ALPHANUMERIC
}
