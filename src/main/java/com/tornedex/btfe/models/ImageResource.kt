/*
 * Describes the visual a screen shows as one of a closed set of variants: a single drawable,
 * nothing, a bottom/top drawable pair, a background/foreground drawable pair, or a raw video with
 * an optional shader string and a placement. Each variant is Parcelable, so it can be carried in a
 * Bundle or Intent. Each one writes its fields in a fixed order that its CREATOR reads back in the
 * same order. Every variant exposes a vertical offset and an ImageView scale type, defaulting to 0
 * and CENTER_CROP, and enum fields are parcelled by their names.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/**
 * Sealed, so a when over the variants can be exhaustive without an else branch.
 */
sealed class ImageResource : Parcelable {

    /**
     * Declared on the base type so callers can read it without first checking which variant they
     * hold.
     */
    abstract val yRelativeOffset: Float

    abstract val scaleType: ImageView.ScaleType

    data class Resource(@DrawableRes val resource: Int,
                        override val yRelativeOffset: Float = 0f,
                        val restrictedHeight: Boolean = false,
                        override val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) : ImageResource() {

        /**
         * The write order is the parcel format: createFromParcel reads an int, a float, an int and
         * a string in this same order, so adding or reordering a field means changing both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(resource)
            parcel.writeFloat(yRelativeOffset)
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (restrictedHeight) 1 else 0)
            // Stored by enum name; if the name read back matches no ScaleType, valueOf throws
            // IllegalArgumentException.
            parcel.writeString(scaleType.name)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Resource> {
                override fun createFromParcel(parcel: Parcel) = Resource(
                        parcel.readInt(),
                        parcel.readFloat(),
                        parcel.readInt() != 0,
                        ImageView.ScaleType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<Resource>(size)
            }
        }
    }

    /**
     * Singleton for the no-image case; it writes a single int, and its reader consumes and
     * discards that int before returning this same object, so reads stay aligned with writes.
     */
    object NoneResource : ImageResource() {

        override val yRelativeOffset = 0f

        override val scaleType = ImageView.ScaleType.CENTER_CROP

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        /**
         * Equality is decided by type alone, and hashCode returns one fixed value, so the two stay
         * consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is NoneResource
        }

        override fun hashCode() = -604276038

        override fun toString() = "None"

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoneResource> {
            override fun createFromParcel(parcel: Parcel): NoneResource {
                parcel.readInt()
                return NoneResource
            }

            override fun newArray(size: Int) = arrayOfNulls<NoneResource>(size)
        }
    }

    /**
     * Parcelled the same way as MultiResource: two drawable ints, then the offset and the scale
     * type.
     */
    data class TopBottomResource(@DrawableRes val bottomResource: Int,
                                 @DrawableRes val topResource: Int,
                                 override val yRelativeOffset: Float = 0f,
                                 override val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) : ImageResource() {

        /**
         * Bottom is written before top because createFromParcel fills the constructor by position,
         * and bottomResource comes first.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(bottomResource)
            parcel.writeInt(topResource)
            parcel.writeFloat(yRelativeOffset)
            parcel.writeString(scaleType.name)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<TopBottomResource> {
                override fun createFromParcel(parcel: Parcel) = TopBottomResource(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readFloat(),
                        ImageView.ScaleType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<TopBottomResource>(size)
            }
        }
    }

    data class MultiResource(@DrawableRes val backgroundResource: Int,
                             @DrawableRes val foregroundResource: Int,
                             override val yRelativeOffset: Float = 0f,
                             override val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) : ImageResource() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(backgroundResource)
            parcel.writeInt(foregroundResource)
            parcel.writeFloat(yRelativeOffset)
            parcel.writeString(scaleType.name)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<MultiResource> {
                override fun createFromParcel(parcel: Parcel) = MultiResource(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readFloat(),
                        ImageView.ScaleType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<MultiResource>(size)
            }
        }
    }

    data class VideoResource(@RawRes val resource: Int,
                             val shader: String? = null,
                             val gravity: ToastPlacement = ToastPlacement.BOTTOM,
                             override val yRelativeOffset: Float = 0f,
                             override val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) : ImageResource() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(resource)
            // writeString accepts null, and readString then returns null, so a missing shader
            // survives the round trip without a separate marker.
            parcel.writeString(shader)
            // The ToastPlacement is stored by name and restored with valueOf, which throws on an
            // unknown name.
            parcel.writeString(gravity.name)
            parcel.writeFloat(yRelativeOffset)
            parcel.writeString(scaleType.name)
        }

        override fun describeContents() = 0

        /**
         * Replaces the data-class default so the printed label reads Video rather than
         * VideoResource.
         */
        override fun toString() =
                "Video(resource=$resource, shader=$shader, gravity=$gravity, yRelativeOffset=$yRelativeOffset, scaleType=$scaleType)"

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<VideoResource> {
                override fun createFromParcel(parcel: Parcel) = VideoResource(
                        parcel.readInt(),
                        parcel.readString(),
                        ToastPlacement.valueOf(parcel.readString()!!),
                        parcel.readFloat(),
                        ImageView.ScaleType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<VideoResource>(size)
            }
        }
    }

}
