/*
 * Records one month's earnings amount for a statistics entry, with a flag marking future months,
 * and is parcelled by hand.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class StatsItem(
	@SerializedName("month") val month: ThisYearEarnings.Month,
	@SerializedName("amount") val amount: BigDecimal,
	@SerializedName("future") val future: Boolean
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// The month is written by enum name, the amount through Java serialization and future as 1
		// or 0. StatsItemCreator reads them in that order, and valueOf throws if the name matches
		// no ThisYearEarnings.Month constant.
		out.writeString(month.name)
		out.writeSerializable(amount)
		out.writeInt(if (future) 1 else 0)
	}

	class StatsItemCreator : Parcelable.Creator<StatsItem> {
		override fun createFromParcel(parcel: Parcel): StatsItem {
			return StatsItem(
				ThisYearEarnings.Month.valueOf(parcel.readString()!!),
				parcel.readSerializable() as BigDecimal,
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<StatsItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StatsItem> = StatsItemCreator()
	}
}
