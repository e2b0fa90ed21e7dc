/*
 * Holds a school search result that Gson fills from JSON keys and that writes itself to, and
 * rebuilds itself from, an Android Parcel. writeToParcel stores the list size, then each school,
 * then the corrected term, and the creator must read them back in that same order because a Parcel
 * has no field labels.
 */
package com.tornedex.btfe.network.response

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.ResourceItem
import com.google.gson.annotations.SerializedName

data class SchoolSearchData(
	@SerializedName("schools") val schools: List<ResourceItem.School>,
	@SerializedName("correctedSearchTerm") val correctedSearchTerm: String?,
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(schools.size)
		// Schools are written one after another with no marker between them, so the reader relies
		// on the size written first.
		schools.forEach { it.writeToParcel(parcel, flags) }
		// A null corrected term comes back as null, because writeString and readString both accept
		// null.
		parcel.writeString(correctedSearchTerm)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SchoolSearchData> {
			override fun createFromParcel(parcel: Parcel): SchoolSearchData {
				val schoolsSize = parcel.readInt()
				val schools = ArrayList<ResourceItem.School>(schoolsSize)
				repeat(schoolsSize) {
					schools.add(ResourceItem.School.CREATOR.createFromParcel(parcel))
				}
				return SchoolSearchData(
					schools = schools,
					correctedSearchTerm = parcel.readString(),
				)
			}

			override fun newArray(size: Int): Array<SchoolSearchData?> {
				return arrayOfNulls(size)
			}
		}
	}
}
