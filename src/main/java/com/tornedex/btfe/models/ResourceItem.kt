/*
 * Models two kinds of school record. They are decoded from JSON through Gson SerializedName keys
 * and passed between Android components as Parcelables. Both kinds share an id, a name, an Address
 * and an optional isTitle1 flag, and both get formatted address strings from the base class. Each
 * writeToParcel writes its fields in a fixed order, and the matching CREATOR reads them back in
 * that order, handing nested objects to the Address, SchoolEarnings and Milestones creators.
 * SchoolWithEarnings adds earnings and optional milestones, and it can be narrowed to a plain
 * School.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

sealed class ResourceItem : Parcelable {

    abstract val id: Int
    abstract val name: String
    abstract val address: Address
    /**
     * Nullable so that a null or absent JSON value stays distinct from false.
     */
    abstract val isTitle1: Boolean?

    val cityState get() = "${address.city}, ${address.state}"
    /**
     * Joins street, city and state with commas and adds the zip after a single space; cityState
     * above uses only the city and state parts.
     */
    val fullAddress get() = "${address.street}, ${address.city}, ${address.state} ${address.zip}"

    /**
     * coordinatorCountVal is private, so School exposes no coordinator count of its own; only
     * SchoolWithEarnings wraps it in a public getter.
     */
    data class School(
            @SerializedName("id") override val id: Int,
            @SerializedName("name") override val name: String,
            @SerializedName("address") override val address: Address,
            @SerializedName("isTitle1") override val isTitle1: Boolean?,
            @SerializedName("coordinatorCount") private val coordinatorCountVal: Int?
    ) : ResourceItem() {

        // Nullable values are written as a 0 marker for null, otherwise 1 followed by the value.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(name)
            // Address writes itself inline into the same parcel, so the reader must call
            // Address.CREATOR at exactly this point in the sequence.
            address.writeToParcel(out, flags)
            // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            isTitle1?.also { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
            coordinatorCountVal?.also { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<School> {
                // Kotlin evaluates the arguments left to right, which keeps these reads in the
                // same order the writer used.
                override fun createFromParcel(parcel: Parcel) = School(
                        parcel.readInt(),
                        parcel.readString()!!,
                        Address.CREATOR.createFromParcel(parcel),
                        parcel.readInt().let { hasNullable -> if (hasNullable == 0) null else parcel.readInt() != 0 },
                        parcel.readInt().let { hasNullable -> if (hasNullable == 0) null else parcel.readInt() }
                )

                override fun newArray(size: Int) = arrayOfNulls<School>(size)
            }
        }
    }

    data class SchoolWithEarnings(
            @SerializedName("id") override val id: Int,
            @SerializedName("name") override val name: String,
            @SerializedName("address") override val address: Address,
            @SerializedName("isTitle1") override val isTitle1: Boolean?,
            @SerializedName("coordinatorCount") private val coordinatorCountVal: Int?,
            @SerializedName("earnings") val earnings: SchoolEarnings,
            @SerializedName("milestones") val milestones: Milestones?
    ) : ResourceItem() {

        // Nullable values are written as a 0 marker for null, otherwise 1 followed by the value.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(name)
            address.writeToParcel(out, flags)
            isTitle1?.also { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
            coordinatorCountVal?.also { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
            earnings.writeToParcel(out, flags)
            // Milestones gets the same 0/1 marker; earnings on the line above has none because it
            // cannot be null.
            milestones?.also { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<SchoolWithEarnings> {
                // The reads mirror writeToParcel field for field, including the nested earnings
                // and the marker-prefixed milestones.
                override fun createFromParcel(parcel: Parcel) = SchoolWithEarnings(
                        parcel.readInt(),
                        parcel.readString()!!,
                        Address.CREATOR.createFromParcel(parcel),
                        parcel.readInt().let { hasNullable -> if (hasNullable == 0) null else parcel.readInt() != 0 },
                        parcel.readInt().let { hasNullable -> if (hasNullable == 0) null else parcel.readInt() },
                        SchoolEarnings.CREATOR.createFromParcel(parcel),
                        parcel.readInt().let { hasNullable -> if (hasNullable == 0) null else Milestones.CREATOR.createFromParcel(parcel) }
                )

                override fun newArray(size: Int) = arrayOfNulls<SchoolWithEarnings>(size)
            }
        }

        /**
         * A null count becomes 0; for example, JSON without coordinatorCount yields 0 here.
         */
        val coordinatorCount get() = coordinatorCountVal ?: 0

        /**
         * earningsLow is backed by the goal amount, while earningsHigh below is backed by the
         * progress amount.
         */
        val earningsLow: BigDecimal get() = earnings.goalInDollars

        val earningsHigh: BigDecimal get() = earnings.progressInDollars

        /**
         * Drops earnings and milestones, and passes coordinatorCount instead of the raw value, so
         * a null count becomes 0 in the resulting School.
         */
        fun toSchool(): School = School(id, name, address, isTitle1, coordinatorCount)
    }
}

/** The name the manage-schools screen gives a school. */
typealias School = ResourceItem.School
