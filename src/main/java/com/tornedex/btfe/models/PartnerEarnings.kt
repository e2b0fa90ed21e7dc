/*
 * Holds lifetime and school-year earnings totals with their date bounds, parsed by Gson and passed
 * between Android components as a Parcel. Every field goes through Java serialization, which
 * ZonedDateTime and BigDecimal both support, so the writer and PartnerEarningsCreator must keep
 * the same five-field order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.time.ZonedDateTime

data class PartnerEarnings(
	@SerializedName("lifetimeStartDate") val lifetimeStartDate: ZonedDateTime,
	@SerializedName("lifetimeTotal") val lifetimeTotal: BigDecimal,
	@SerializedName("schoolYearEndDate") val schoolYearEndDate: ZonedDateTime,
	@SerializedName("schoolYearStartDate") val schoolYearStartDate: ZonedDateTime,
	@SerializedName("schoolYearTotal") val schoolYearTotal: BigDecimal,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// The creator casts each read to the type expected at its position. Moving a total before
		// a date throws ClassCastException, while swapping the end and start dates passes
		// unnoticed.
		out.writeSerializable(lifetimeStartDate)
		out.writeSerializable(lifetimeTotal)
		out.writeSerializable(schoolYearEndDate)
		out.writeSerializable(schoolYearStartDate)
		out.writeSerializable(schoolYearTotal)
	}

	class PartnerEarningsCreator : Parcelable.Creator<PartnerEarnings> {
		override fun createFromParcel(parcel: Parcel): PartnerEarnings {
			return PartnerEarnings(
				parcel.readSerializable() as ZonedDateTime,
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as ZonedDateTime,
				parcel.readSerializable() as ZonedDateTime,
				parcel.readSerializable() as BigDecimal,
			)
		}

		override fun newArray(size: Int): Array<PartnerEarnings?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PartnerEarnings> = PartnerEarningsCreator()
	}
}
