/*
 * Models the single next step the app can show, as a closed set of variants that can each be
 * written to an Android Parcel. Variants that wrap a bonus, a message or a school match hand all
 * writing and reading to that payload. The three singletons with no payload write one placeholder
 * int and skip it on read. No variant writes a marker of which subclass it is, so the bytes must
 * be read back with the CREATOR of the same subclass that wrote them. ImageSource sits alongside
 * as a plain, non-parcelable choice between a URL string and a drawable resource id.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.tornedex.btfe.models.feed.FeedItem3 as Bonus
import kotlinx.parcelize.parcelableCreator

sealed class NextBestAction : Parcelable {
    /**
     * The parcel form of this variant is exactly the FeaturedBonus's own parcel form, with nothing
     * before or after it, so the two look the same in the bytes.
     */
    data class NextBestFeaturedBonus(val featuredBonus: Bonus.FeaturedBonus) : NextBestAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            featuredBonus.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NextBestFeaturedBonus> = object : Parcelable.Creator<NextBestFeaturedBonus> {
                override fun createFromParcel(parcel: Parcel): NextBestFeaturedBonus {
                    // Reads straight from the current parcel position, so that position must be at
                    // the start of bytes written by the writeToParcel above.
                    return NextBestFeaturedBonus(Bonus.FeaturedBonus.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<NextBestFeaturedBonus?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class NextBestPersonalizedBonus(val personalizedBonus: Bonus.PersonalizedBonus) : NextBestAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            personalizedBonus.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NextBestPersonalizedBonus> = object : Parcelable.Creator<NextBestPersonalizedBonus> {
                override fun createFromParcel(parcel: Parcel): NextBestPersonalizedBonus {
                    // Mirrors the featured variant: the payload's own creator consumes everything
                    // this variant wrote.
                    return NextBestPersonalizedBonus(Bonus.PersonalizedBonus.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<NextBestPersonalizedBonus?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object NextBestNone : NextBestAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<NextBestNone> = object : Parcelable.Creator<NextBestNone> {
            override fun createFromParcel(parcel: Parcel): NextBestNone {
                // Consumes the 1 written by writeToParcel without checking it. Skipping this read
                // would leave that int in place and shift every later read from the same parcel by
                // one value.
                parcel.readInt()
                return NextBestNone
            }

            override fun newArray(size: Int): Array<NextBestNone?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one placeholder value so that reading and writing stay balanced. Only its
            // presence matters, since the creator ignores what it reads.
            out.writeInt(1)
        }
    }

    object NextBestDismissed : NextBestAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<NextBestDismissed> = object : Parcelable.Creator<NextBestDismissed> {
            override fun createFromParcel(parcel: Parcel): NextBestDismissed {
                // Same placeholder read as in NextBestNone.
                parcel.readInt()
                return NextBestDismissed
            }

            override fun newArray(size: Int): Array<NextBestDismissed?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object NextBestCompleted : NextBestAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<NextBestCompleted> = object : Parcelable.Creator<NextBestCompleted> {
            override fun createFromParcel(parcel: Parcel): NextBestCompleted {
                // Same placeholder read as in NextBestNone.
                parcel.readInt()
                return NextBestCompleted
            }

            override fun newArray(size: Int): Array<NextBestCompleted?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    data class NextBestMessage(val nextBestActionMessage: NextBestActionMessage) : NextBestAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            nextBestActionMessage.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NextBestMessage> = object : Parcelable.Creator<NextBestMessage> {
                override fun createFromParcel(parcel: Parcel): NextBestMessage {
                    // Relies on NextBestActionMessage.CREATOR reading fields in the order its
                    // writeToParcel writes them, including the flag before the optional action.
                    return NextBestMessage(NextBestActionMessage.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<NextBestMessage?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class NextBestSchoolInNeedMatch(val schoolInNeedMatch: SchoolInNeedMatch) : NextBestAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            schoolInNeedMatch.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NextBestSchoolInNeedMatch> = object : Parcelable.Creator<NextBestSchoolInNeedMatch> {
                override fun createFromParcel(parcel: Parcel): NextBestSchoolInNeedMatch {
                    // Gets SchoolInNeedMatch's creator through parcelableCreator from
                    // kotlinx.parcelize instead of naming a CREATOR field. The match's own
                    // writeToParcel must produce what that creator reads.
                    return NextBestSchoolInNeedMatch(parcelableCreator<SchoolInNeedMatch>().createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<NextBestSchoolInNeedMatch?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Not Parcelable and not used by the variants above. It holds either a nullable image URL or a
     * drawable resource id, which the DrawableRes annotation marks for lint checks.
     */
    sealed class ImageSource {
        data class ImageUrl(val imageUrl: String?) : ImageSource()
        data class ImageRes(@DrawableRes val imageRes: Int) : ImageSource()
    }
}
