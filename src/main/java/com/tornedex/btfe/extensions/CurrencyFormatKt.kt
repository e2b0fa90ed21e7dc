/*
 * Formats BigDecimal and Double amounts as US-dollar currency strings through one shared
 * NumberFormat.
 */
package com.tornedex.btfe.extensions

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)

fun BigDecimal.formatCurrency(): String {
    return currencyFormat.format(this)
}

fun Double.formatCurrency(): String {
    return currencyFormat.format(this)
}
