/*
 * Wraps a client id with optional earnings and partner account reference. Each nested parcelable
 * is written inline after a presence int, and the creator reads it back through that type's
 * CREATOR. Both sides therefore depend on the nested types' own field order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartnerEarningsResponse(
	@SerializedName("clientId") val clientId: String,
	@SerializedName("earnings") val partnerEarnings: PartnerEarnings?,
	@SerializedName("partnerAccountReference") val partnerAccountReference: PartnerAccountReference?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(clientId)
		// A null nested object is written as a single 0, and a present one as 1 followed directly
		// by its own fields, with no length prefix.
		if (partnerEarnings == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			partnerEarnings.writeToParcel(out, flags)
		}
		if (partnerAccountReference == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			partnerAccountReference.writeToParcel(out, flags)
		}
	}

	class PartnerEarningsResponseCreator : Parcelable.Creator<PartnerEarningsResponse> {
		override fun createFromParcel(parcel: Parcel): PartnerEarningsResponse {
			// readString()!! throws NullPointerException if the parcel holds a null string where
			// clientId is expected.
			return PartnerEarningsResponse(
				parcel.readString()!!,
				if (parcel.readInt() == 0) null else PartnerEarnings.CREATOR.createFromParcel(
					parcel
				),
				if (parcel.readInt() == 0) null else PartnerAccountReference.CREATOR.createFromParcel(
					parcel
				)
			)
		}

		override fun newArray(size: Int): Array<PartnerEarningsResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PartnerEarningsResponse> =
			PartnerEarningsResponseCreator()
	}
}
