/*
 * Represents the ways a submission can fail, each as a Parcelable subclass with its own CREATOR,
 * since the sealed base defines none. A parcel holding one can be read back only through the
 * matching subclass creator, for instance when writeParcelable has recorded the concrete class.
 * Custom errors carry a title and a possibly styled message, server errors a code and an optional
 * error response, and the unknown and network cases are single objects that write one placeholder
 * int.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.tornedex.btfe.network.response.ErrorResponse

/**
 * Models to communicate submission error state.
 */
sealed class SubmissionError : Parcelable {

    /**
     * Error with a custom title and message
     */
    data class CustomError(
        val title: String,
        val message: CharSequence
    ) : SubmissionError() {

        /**
         * Lets callers pass a String message; the cast makes the delegation reach the primary
         * constructor rather than this one.
         */
        constructor(title: String, message: String) : this(title, message as CharSequence)

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            // Unlike writeString, this keeps any parcelable styling spans of the message, and
            // CHAR_SEQUENCE_CREATOR reads them back.
            TextUtils.writeToParcel(message, out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CustomError> =
                object : Parcelable.Creator<CustomError> {
                    override fun createFromParcel(parcel: Parcel): CustomError {
                        return CustomError(
                            parcel.readString()!!,
                            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<CustomError?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Server error encountered
     */
    data class ServerError(
        val code: Int,
        val extra: ErrorResponse? = null
    ) :
        SubmissionError() {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(code)
            // writeParcelable records the class name, or a null marker when extra is null, so the
            // reader gets null back; reading needs a class loader, taken here from ServerError's
            // class.
            out.writeParcelable(extra, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ServerError> =
                object : Parcelable.Creator<ServerError> {
                    override fun createFromParcel(parcel: Parcel): ServerError {
                        return ServerError(
                            parcel.readInt(),
                            parcel.readParcelable<ErrorResponse>(ServerError::class.java.classLoader)
                        )
                    }

                    override fun newArray(size: Int): Array<ServerError?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Unknown error encountered
     */
    data object UnknownError : SubmissionError() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1) // Needs at least something
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UnknownError> =
            object : Parcelable.Creator<UnknownError> {
                override fun createFromParcel(parcel: Parcel): UnknownError {
                    // Consumes the placeholder so the parcel position ends where writeToParcel
                    // left it; the singleton itself is returned, so identity checks still hold
                    // after a round trip.
                    parcel.readInt()
                    return UnknownError
                }

                override fun newArray(size: Int): Array<UnknownError?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Network error encountered
     */
    data object NetworkError : SubmissionError() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1) // Needs at least something
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NetworkError> =
            object : Parcelable.Creator<NetworkError> {
                override fun createFromParcel(parcel: Parcel): NetworkError {
                    // Same placeholder read as UnknownError; skipping it would shift any value
                    // read after this one.
                    parcel.readInt()
                    return NetworkError
                }

                override fun newArray(size: Int): Array<NetworkError?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
