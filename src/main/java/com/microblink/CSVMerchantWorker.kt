/*
 * Refreshes the stored merchant-name file in the background. It downloads only when the server or
 * cached last-modified date is missing or the server date is newer. Non-empty data is written
 * atomically, and then the cached date is updated. Any exception is logged, clears the cached date
 * and fails the work.
 */
package com.microblink

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.microblink.core.BlinkReceiptCoreSdk
import com.microblink.core.internal.IOUtils
import com.microblink.core.internal.StringUtils
import com.microblink.logcat.LogcatManager
import java.io.File
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CSVMerchantWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Uses the SDK's stored context. The !! throws if none is set, and that happens before the
        // try.
        val context = BlinkReceiptCoreSdk.applicationContext()!!
        val repository = MerchantRepository(context)
        return@withContext try {
            val lastModified = repository.lastModified()
            val cachedLastModified = repository.cachedLastModified()

            // For example, equal dates skip the download but still return success.
            if (lastModified == null || cachedLastModified == null || lastModified.after(cachedLastModified)) {
                repository.merchants()?.takeUnless {
                    StringUtils.isNullOrEmpty(it)
                }?.let { merchants ->
                    MerchantRepository.directory(context).apply {
                        mkdirs()
                        IOUtils.atomicWrite(
                            File(absolutePath, "merchant-names-all.alp"),
                            merchants.toByteArray(StandardCharsets.UTF_8)
                        )
                    }

                    // Without a server date, clearing the cached date makes the next run download
                    // again.
                    if (lastModified != null) {
                        repository.cacheLastModified(lastModified.time)
                    } else {
                        repository.clearLastModified()
                    }
                    LogcatManager.event().debug { "Merchants successfully fetched from server" }
                }
            }
            Result.success()
        } catch (e: Exception) {
            LogcatManager.event().exception { e }
            // A cleared date forces a full download on the next run.
            repository.clearLastModified()
            Result.failure()
        }
    }
}
