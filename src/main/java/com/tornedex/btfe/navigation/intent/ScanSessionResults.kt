/*
 * Packages a scan session's outcome as a Parcelable: an optional earnings report, an optional
 * submission error and the session id. Writing and reading follow the same order: flag plus
 * report, then error, then id.
 */
package com.tornedex.btfe.navigation.intent

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.SubmissionError

data class ScanSessionResults(
    val earningsReport: EarningsReport?,
    val errorBinding: SubmissionError?,
    val scanSessionId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // Presence flag precedes the optional report
        earningsReport?.let {
            // With a report present, 1 is followed by the report's fields. With a null report,
            // only 0 is written.
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        // writeParcelable records the error's class name, or a null marker, so no manual flag is
        // needed here.
        writeParcelable(errorBinding, flags)
        writeString(scanSessionId)
    }

    class ScanSessionResultsCreator : Parcelable.Creator<ScanSessionResults> {
        override fun createFromParcel(parcel: Parcel): ScanSessionResults = parcel.run {
            ScanSessionResults(
                earningsReport = if (readInt() == 0) {
                    null
                } else {
                    EarningsReport.CREATOR.createFromParcel(this)
                },
                errorBinding = readParcelable(ScanSessionResults::class.java.classLoader),
                scanSessionId = readString()!!
            )
        }

        override fun newArray(size: Int): Array<ScanSessionResults?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanSessionResults> = ScanSessionResultsCreator()
    }
}
