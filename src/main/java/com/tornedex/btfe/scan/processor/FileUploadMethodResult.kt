/*
 * Holds the upload method the user picked. It is Parcelable, so it can be put in a Bundle.
 */
package com.tornedex.btfe.scan.processor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FileUploadMethodResult : Parcelable {
    @Parcelize
    data object UploadImages : FileUploadMethodResult()

    @Parcelize
    data object UploadFile : FileUploadMethodResult()
}
