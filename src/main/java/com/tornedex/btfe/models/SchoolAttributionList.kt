/*
 * Carries a school's credit-option list through Gson JSON and an Android Parcel; writeToParcel and
 * createFromParcel must handle the same fields in the same order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SchoolAttributionList(
    @field:SerializedName("creditOptions")
    val creditOptions: List<CreditOption>,

    @field:SerializedName("schoolName")
    val schoolName: String,

    @field:SerializedName("schoolId")
    val schoolId: Int,

    @field:SerializedName("type")
    val listType: ListType
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The count goes first so createFromParcel knows how many CreditOption records to read
        // back before schoolName.
        out.writeInt(creditOptions.size)
        creditOptions.forEach { it.writeToParcel(out, flags) }
        out.writeString(schoolName)
        out.writeInt(schoolId)
        // The enum travels by its constant name, and valueOf throws if the name read back matches
        // no ListType constant.
        out.writeString(listType.name)
    }

    companion object {
        @JvmField
        val CREATOR = SchoolAttributionListCreator()
    }

    class SchoolAttributionListCreator: Parcelable.Creator<SchoolAttributionList> {
        override fun createFromParcel(source: Parcel): SchoolAttributionList {
            val creditOptionsSize = source.readInt()
            val creditOptions = ArrayList<CreditOption>(creditOptionsSize)
            for (i in 0 until creditOptionsSize) {
                creditOptions.add(CreditOption.CREATOR.createFromParcel(source))
            }
            // The arguments read schoolName, schoolId and listType in write order; a null string
            // makes `!!` throw.
            return SchoolAttributionList(
                creditOptions,
                source.readString()!!,
                source.readInt(),
                ListType.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SchoolAttributionList?> {
            return arrayOfNulls(size)
        }

    }

}
