/*
 * Defines the row models the missing-earnings adapter shows. Each row has an id, and the adapter's
 * diff treats two rows as the same item when both their id and class match, then uses data class
 * equality to decide whether the contents changed. Only the switch row is Parcelable: it writes
 * its active flag as an int, then its message, then its id, and its creator reads them back in
 * that order.
 */
package com.tornedex.btfe.missingearnings.ui.adapter

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.ui.common.Identifiable

/**
 * Items that represent the different type of rows that can be present in the recycler
 * view. These can be:
 *  - The header message row.
 *  - The description row.
 *  - Add Messages rows (the switch and the message field).
 *  - Credited rows.
 *  - Uncredited rows.
 */
sealed class ReportMissingEarningsAdapterItem : Identifiable {

	data class HeaderRow(val headerText: String) : ReportMissingEarningsAdapterItem() {
		/**
		 * The id comes from the text, so a header "Earnings" gets "Earnings_header_item", and two
		 * headers with the same text share one id.
		 */
		override val id = "${headerText}_header_item"
	}

	data class AddMessageSwitchRow(
			var active: Boolean,
			var messageValue: String,
			override val id: String = AddMessageSwitchRow::class.java.name
	) : ReportMissingEarningsAdapterItem(), Parcelable {

		/**
		 * The write order must match the read order in createFromParcel.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(if (active) 1 else 0)
			out.writeString(messageValue)
			out.writeString(id)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<AddMessageSwitchRow> = AddMessageSwitchRowCreator()
		}

		override fun describeContents(): Int = 0

		class AddMessageSwitchRowCreator : Parcelable.Creator<AddMessageSwitchRow> {
			override fun createFromParcel(parcel: Parcel) = AddMessageSwitchRow(
					parcel.readInt() != 0,
					parcel.readString()!!,
					parcel.readString()!!
			)

			override fun newArray(size: Int): Array<AddMessageSwitchRow?> = arrayOfNulls(size)
		}
	}

	data class AddMessageFieldRow(
			var messageValue: String,
			val characterLimit: Int
	) : ReportMissingEarningsAdapterItem() {
		/**
		 * Every field row has the same id, so the diff matches it with the previous one by
		 * contents alone.
		 */
		override val id: String = AddMessageFieldRow::class.java.name
	}

	data class UncreditedRow(
			override val id: String,
			val name: String,
			val description: String,
			val accessibilityDescription: String,
			val displayAsDisabled: Boolean
	) : ReportMissingEarningsAdapterItem()

	data class CreditedRow(
			override val id: String,
			val name: String,
			val quantity: String,
			val accessibilityDescription: String,
			val pending: Boolean
	) : ReportMissingEarningsAdapterItem()

	data object DescriptionRow : ReportMissingEarningsAdapterItem() {
		override val id: String = DescriptionRow::class.java.name
	}
}
