/*
 * Saves each log message to the recognizer's work store in secure storage, off the caller's
 * thread. It then queues a one-time LinuxLogWorker for that message, which WorkManager runs only
 * while the device has a network connection.
 */
package com.microblink

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.microblink.core.internal.Scopes
import com.microblink.core.internal.WorkerStoreImpl
import com.microblink.internal.LinuxMessage
import com.microblink.security.CryptoState
import com.microblink.security.SecureStorageManager
import kotlinx.coroutines.launch

/**
 * Keeps each log in the recognizer's work store and has [LinuxLogWorker] send it once the
 * device is online.
 */
class WorkerServiceImpl(private val context: Context) : WorkerService {

    override fun linux(message: LinuxMessage) {
        // Returns at once: storing and enqueueing run as a coroutine in the application scope.
        Scopes.applicationScope.launch {
            val store = WorkerStoreImpl(
                context.applicationContext,
                SecureStorageManager.storage(CryptoState.RECOGNIZER_STORAGE),
                "RecognizerWorkStore"
            )
            // A null id means nothing was stored, and then no work is queued.
            val id = store.store(message) ?: return@launch
            // The worker's input holds only the stored id under LinuxLogWorker.KEY, not the
            // message itself.
            val request = OneTimeWorkRequestBuilder<LinuxLogWorker>()
                .setInputData(workDataOf(LinuxLogWorker.KEY to id))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context.applicationContext).enqueue(request)
        }
    }
}
