/*
 * Picks a value in [min, max), returning min for equal bounds, where Random would throw.
 */
package com.tornedex.btfe.extensions

import kotlin.random.Random

fun Random.nextFloatInRange(min: Float, max: Float): Float {
    return if (min != max) nextDouble(min.toDouble(), max.toDouble())
        .toFloat() else min
}

fun Random.nextLongInRange(min: Long, max: Long): Long {
    return if (min != max) nextLong(min, max) else min
}
