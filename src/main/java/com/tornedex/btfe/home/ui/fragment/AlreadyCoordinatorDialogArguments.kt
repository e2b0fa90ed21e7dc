/*
 * A parcelable holder for the school name that the dialog displays.
 */
package com.tornedex.btfe.home.ui.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlreadyCoordinatorDialogArguments(val coordinatorSchoolName: String) : Parcelable
