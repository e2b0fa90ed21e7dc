/*
 * A parcelable result that carries the school the user chose to add back to the listener.
 */
package com.tornedex.btfe.home.ui.fragment

import android.os.Parcelable
import com.tornedex.btfe.models.ResourceItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddSchoolDialogResult(
  val newCurrentSchool: ResourceItem.School
) : Parcelable
