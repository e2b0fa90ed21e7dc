/*
 * Runs as a WorkManager background job that reads a message id from its input data, loads the
 * matching JSON from a worker store built on recognizer storage, and decodes it into a
 * LinuxMessage for LogServiceImpl to send. Missing data fails the job, while thrown errors ask for
 * a retry.
 */
package com.microblink

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.microblink.core.internal.SerializationUtils
import com.microblink.core.internal.WorkerStoreImpl
import com.microblink.internal.LinuxMessage
import com.microblink.internal.LogServiceImpl
import com.microblink.internal.NativeLibraryLoader
import com.microblink.security.CryptoState
import com.microblink.security.SecureStorageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinuxLogWorker(
    private val context: Context,
    private val parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

        companion object {
            const val KEY = "LinuxLogs"
        }

        init {
            NativeLibraryLoader.loadNativeLibrary()
        }

        override suspend fun doWork(): Result = try {
            withContext(Dispatchers.IO) {
                // A missing id or missing stored entry ends the job with failure, so WorkManager
                // does not rerun it.
                val id = parameters.inputData.getString(KEY) ?: return@withContext Result.failure()
                val storage = SecureStorageManager.storage(CryptoState.RECOGNIZER_STORAGE)
                val store = WorkerStoreImpl(context.applicationContext, storage, "RecognizerWorkStore")
                val data = store.data(id) ?: return@withContext Result.failure()
                val message = SerializationUtils.gson.fromJson(data, LinuxMessage::class.java)
                // A null result from the service counts as failure, and any non-null result counts
                // as success.
                if (LogServiceImpl().linux(message) != null) Result.success() else Result.failure()
            }
        } catch (_: Throwable) {
            // Any thrown error, including a Gson parse error, makes WorkManager reschedule the
            // job.
            Result.retry()
        }
}
