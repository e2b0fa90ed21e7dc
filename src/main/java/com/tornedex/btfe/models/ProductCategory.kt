/*
 * Describes a product category with an id, a name, an image URL and its products, read from JSON
 * by Gson and passed through an Android Parcel. writeToParcel writes the three strings, the
 * product count, then each Product2 in turn. ProductCategoryCreator reads them back in that same
 * order and hands each product to Product2.CREATOR.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ProductCategory (
    @SerializedName("id") val id:String,
    @SerializedName("name") val name:String,
    @SerializedName("image") val imageUrl:String,
    @SerializedName("products") val products: List<Product2>

        ) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(imageUrl)
        out.writeInt(products.size)
        // Each product writes into the same parcel directly after the count, so the reader must
        // consume exactly that many products before reading anything else.
        products.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategory> = ProductCategoryCreator()
    }

    class ProductCategoryCreator : Parcelable.Creator<ProductCategory> {
        override fun createFromParcel(parcelIn: Parcel): ProductCategory {
            val id = parcelIn.readString()!!
            val name = parcelIn.readString()!!
            val imageUrl = parcelIn.readString()!!
            val size = parcelIn.readInt()
            val products = ArrayList<Product2>(size)
            repeat(size) {
                products.add(Product2.CREATOR.createFromParcel(parcelIn))
            }
            return ProductCategory(id, name, imageUrl, products)
        }

        override fun newArray(size: Int): Array<ProductCategory?> {
            return arrayOfNulls(size)
        }
    }
}
