/*
 * Parcelable argument holder that carries a school name.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoordinatorWelcomeVideoFragmentArguments(
    val schoolName: String
): Parcelable
