/*
 * Holds a year, month and day of month as a Parcelable value.
 */
package com.tornedex.btfe.scan.processor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CorrectedDate(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
) : Parcelable
