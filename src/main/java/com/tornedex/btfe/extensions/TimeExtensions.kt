package com.tornedex.btfe.extensions

import android.text.format.DateUtils

/**
 * Divides by milliseconds per day and keeps the fraction: 129600000 ms gives 1.5, and negative
 * input gives negative days.
 */
fun Long.millisToDays(): Double = this.toDouble() / DateUtils.DAY_IN_MILLIS
