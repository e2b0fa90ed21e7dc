package com.tornedex.btfe.utility

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Keeps bitmaps as JPEG files in named directories under the app's files directory; each file is
 * named by its URI string.
 */
class FileManager(private val context: Context) {

    private fun directory(name: String) = File(context.filesDir, name).apply { mkdirs() }

    /** Saves [bitmap] as [fileName] in [directoryName] and gives the file's URI string. */
    fun saveBitmap(bitmap: Bitmap, fileName: String, directoryName: String): Single<String> = Single.fromCallable {
        val file = File(directory(directoryName), fileName)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Uri.fromFile(file).toString()
    }

    /** Deletes the file a [saveBitmap] URI names; false when there was none to delete. */
    fun deleteFile(fileUri: String?): Single<Boolean> = Single.fromCallable {
        Uri.parse(fileUri ?: return@fromCallable false).path?.let { File(it).delete() } ?: false
    }

    /** Deletes the directory and every file in it. */
    fun clearDirectory(directoryName: String): Single<Boolean> = Single.fromCallable {
        File(context.filesDir, directoryName).deleteRecursively()
    }
}
