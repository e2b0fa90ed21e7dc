package com.tornedex.btfe.earnings.ui.adapter

/**
 * Which corners of a leaderboard row are rounded: the first row of a card (TOP), the last
 * (BOTTOM), a card of one row (SINGLE) or a row in between (NONE).
 */
enum class RoundCornersState { TOP, BOTTOM, SINGLE, NONE }
