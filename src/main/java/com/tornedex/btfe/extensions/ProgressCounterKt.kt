/*
 * Complete once current progress reaches or exceeds the maximum.
 */
package com.tornedex.btfe.extensions

import com.tornedex.btfe.models.ProgressiveChallenge

fun ProgressiveChallenge.isComplete(): Boolean {
    return currentProgress >= maximumProgress
}
