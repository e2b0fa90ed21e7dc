/*
 * Three exclusive modes, declared as DASHBOARD, BANNER, then HIDDEN.
 */
package com.tornedex.btfe.account.processor

enum class CoordinatorState {
    DASHBOARD,
    BANNER,
    HIDDEN,
}
