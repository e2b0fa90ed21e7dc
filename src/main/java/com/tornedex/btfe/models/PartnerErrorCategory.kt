/*
 * Sorts partner errors into two categories: connection and earnings.
 */
package com.tornedex.btfe.models

enum class PartnerErrorCategory {
    CONNECTION, EARNINGS
}
