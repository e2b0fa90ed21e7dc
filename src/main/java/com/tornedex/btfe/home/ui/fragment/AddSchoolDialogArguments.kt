/*
 * A parcelable holder that passes the referred school into the add-school dialog's arguments
 * bundle.
 */
package com.tornedex.btfe.home.ui.fragment

import android.os.Parcelable
import com.tornedex.btfe.models.ResourceItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddSchoolDialogArguments(val referredSchool: ResourceItem.School) : Parcelable
