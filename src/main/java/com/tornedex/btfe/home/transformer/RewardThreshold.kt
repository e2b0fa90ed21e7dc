/*
 * Pairs a whole-number progress threshold with its reward image, for use as a progress card
 * marker.
 */
package com.tornedex.btfe.home.transformer

data class RewardThreshold(
    val progressThreshold: Int,
    val rewardImage: String
)
