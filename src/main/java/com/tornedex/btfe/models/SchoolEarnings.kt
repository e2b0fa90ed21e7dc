/*
 * Describes a school's earnings goal and progress over a date range, with an optional fund type
 * from JSON. The raw nullable _focusedFundType is what gets parcelled, so null survives a round
 * trip, while readers use focusedFundType, which substitutes FocusedFundType.DEFAULT.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.feed.FocusedFundType
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SchoolEarnings(
	@SerializedName("startDate") val startDate: String,
	@SerializedName("endDate") val endDate: String,
	@SerializedName("focusedFundType") private val _focusedFundType: FocusedFundType?,
	@SerializedName("goal") val goalInDollars: BigDecimal,
	@SerializedName("progress") val progressInDollars: BigDecimal
) : Parcelable {
	/**
	 * When the JSON has no "focusedFundType" or sets it to null, Gson leaves _focusedFundType
	 * null, and this getter returns DEFAULT instead.
	 */
	val focusedFundType: FocusedFundType
		get() = _focusedFundType ?: FocusedFundType.DEFAULT

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(startDate)
		out.writeString(endDate)
		if (_focusedFundType == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// The enum is stored by name and restored with valueOf, so renaming a constant makes a
			// parcel written under the old name throw IllegalArgumentException on read.
			out.writeString(_focusedFundType.name)
		}
		out.writeSerializable(goalInDollars)
		out.writeSerializable(progressInDollars)
	}

	class SchoolEarningsCreator : Parcelable.Creator<SchoolEarnings> {
		override fun createFromParcel(parcel: Parcel): SchoolEarnings {
			return SchoolEarnings(
				parcel.readString()!!,
				parcel.readString()!!,
				if (parcel.readInt() == 0) null else FocusedFundType.valueOf(parcel.readString()!!),
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as BigDecimal
			)
		}

		override fun newArray(size: Int): Array<SchoolEarnings?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SchoolEarnings> = SchoolEarningsCreator()
	}
}
