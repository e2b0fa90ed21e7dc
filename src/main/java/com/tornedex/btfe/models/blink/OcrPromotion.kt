/*
 * Holds one promotion that Gson maps from JSON, and passes it between Android components as a
 * Parcelable. CREATOR rebuilds each instance through the secondary constructor. That constructor
 * reads fields in exactly the order writeToParcel writes them. The nullable list and Int fields
 * are each preceded by a 0 or 1 flag so that null survives the round trip, while the strings rely
 * on Parcel's own null handling.
 */
package com.tornedex.btfe.models.blink

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model for promotional information.
 * @property slug Identifier of the promotion.
 * @property rewardValue Reward value of the promotion.
 * @property rewardCurrency Currency code for |rewardValue|.
 * @property relatedProductIndexes List of related product indexes.
 * @property errorCode Error code for an invalid promotion.
 * @property errorMessage This string describes why this promotion is not valid.
 */
data class OcrPromotion(
    @SerializedName("slug") private val slug: String?,
    @SerializedName("rewardValue") private val rewardValue: Float,
    @SerializedName("rewardCurrency") private val rewardCurrency: String?,
    @SerializedName("relatedProductIndexes") private val relatedProductIndexes: List<Int>?,
    @SerializedName("errorCode") private val errorCode: Int?,
    @SerializedName("errorMessage") private val errorMessage: String?,
) : Parcelable {
    /**
     * Reads back what writeToParcel wrote, field for field, so reordering either side shifts every
     * later read. For the list, a 0 flag gives null; otherwise a count follows, so indexes [4, 7]
     * arrive as 1, 2, 4, 7.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<Int>().apply {
                (0 until parcel.readInt()).forEach {
                    // The loop index runs 0, 1, 2 in order, so inserting at that index appends
                    // each value at the end.
                    this@apply.add(it, parcel.readInt())
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeFloat(rewardValue)
        parcel.writeString(rewardCurrency)
        // Writes 0 for null, or 1 then the size then each index, which is the layout the
        // constructor expects.
        if (relatedProductIndexes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relatedProductIndexes.size)
            relatedProductIndexes.forEach {
                parcel.writeInt(it)
            }
        }
        // A separate flag records a null errorCode, because writeInt takes a plain Int and cannot
        // carry null.
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        }
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OCRPromotion(slug=$slug, rewardValue=$rewardValue, rewardCurrency=$rewardCurrency, relatedProductIndexes=$relatedProductIndexes, errorCode=$errorCode, errorMessage=$errorMessage)"
    }

    companion object CREATOR : Parcelable.Creator<OcrPromotion> {
        override fun createFromParcel(parcel: Parcel): OcrPromotion {
            return OcrPromotion(parcel)
        }

        override fun newArray(size: Int): Array<OcrPromotion?> {
            return arrayOfNulls(size)
        }
    }
}
