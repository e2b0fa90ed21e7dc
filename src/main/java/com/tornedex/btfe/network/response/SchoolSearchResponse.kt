/*
 * Wraps the search data and its Metadata for Gson parsing and Parcel transport. writeToParcel
 * hands the parcel to data first and then to metadata, and the creator rebuilds them in that same
 * order, so swapping either side would misread the parcel.
 */
package com.tornedex.btfe.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SchoolSearchResponse(
	@SerializedName("data") val data: SchoolSearchData,
	@SerializedName("metadata") val metadata: Metadata,
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nothing separates the two parts, so data's reader has to consume exactly what data's
		// writer wrote.
		data.writeToParcel(parcel, flags)
		metadata.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SchoolSearchResponse> {
			override fun createFromParcel(parcel: Parcel): SchoolSearchResponse {
				return SchoolSearchResponse(
					data = SchoolSearchData.CREATOR.createFromParcel(parcel),
					metadata = Metadata.CREATOR.createFromParcel(parcel),
				)
			}

			override fun newArray(size: Int): Array<SchoolSearchResponse?> {
				return arrayOfNulls(size)
			}
		}
	}
}
