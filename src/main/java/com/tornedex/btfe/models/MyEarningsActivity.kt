/*
 * Bundles a list of parcelable earnings items with response metadata. The parcel holds the item
 * count, then each item, then the metadata, and the parcel constructor reads them back in that
 * same order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.network.response.Metadata

data class MyEarningsActivity(val items: List<Parcelable?>, val metadata: Metadata) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        MutableList(parcel.readInt()) {
            // Each item's class is loaded through this class's class loader, so every item type
            // must be reachable by that loader. Null entries are written as null and read back as
            // null.
            parcel.readParcelable(MyEarningsActivity::class.java.classLoader)
        },
        Metadata.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader uses this count to know how many items to read. A count of 3 means three
        // items follow.
        parcel.writeInt(items.size)
        items.forEach {
            parcel.writeParcelable(it, flags)
        }
        metadata.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyEarningsActivity> {
            override fun createFromParcel(parcel: Parcel): MyEarningsActivity {
                return MyEarningsActivity(parcel)
            }

            override fun newArray(size: Int): Array<MyEarningsActivity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
