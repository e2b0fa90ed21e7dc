/*
 * Parcelable arguments for a school-change bottom sheet, holding the current and saved schools and
 * serialized by Parcelize.
 */
package com.tornedex.btfe.navigation.intent

import android.os.Parcelable
import com.tornedex.btfe.models.ResourceItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeSchoolBottomSheetArguments(
    val currentSchool: ResourceItem,
    val savedSchools: List<Parcelable>
) : Parcelable
