/*
 * Saves values as JSON under generated keys in a preferences store from SecureStorage, and reads
 * or deletes them by key. The store is opened in the background on Dispatchers.IO when the object
 * is built. Each operation waits for it on IO, and any throwable is logged instead of thrown. The
 * key returned by store is what data and delete need later.
 */
package com.microblink.core.internal

import android.content.Context

import androidx.annotation.Keep

import com.microblink.core.IdGenerator
import com.microblink.logcat.LogcatManager
import com.microblink.security.SecureStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@Keep
internal class WorkerStoreImpl(
    private val context: Context,
    private val preferences: SecureStorage,
    private val name: String,
    coroutineScope: CoroutineScope = Scopes.applicationScope,
) : WorkerStore {

    /**
     * The store is opened once, right away, in the given scope. If opening fails, each later await
     * rethrows, and the callers' catch blocks log it.
     */
    internal val sharedPreferences = coroutineScope.async(Dispatchers.IO) {
        preferences.storage(context.applicationContext, name)
    }

    override suspend fun data(key: String): String? = withContext(Dispatchers.IO) {
        try {
            sharedPreferences.await().getString(key, null)
        } catch (throwable: Throwable) {
            LogcatManager.event().exception { throwable }
            null
        }
    }

    override suspend fun delete(key: String): Unit = withContext(Dispatchers.IO) {
        try {
            val preferences = sharedPreferences.await()
            val editor = preferences.edit()
            editor.remove(key)
            // commit writes synchronously, which is one reason these calls run on Dispatchers.IO.
            editor.commit()
        } catch (throwable: Throwable) {
            LogcatManager.event().exception { throwable }
        }
    }

    override suspend fun store(data: Any?): String? = withContext(Dispatchers.IO) {
        try {
            SerializationUtils.gson.toJson(data)?.let { json ->
                val key: String = IdGenerator().id()
                val editor = sharedPreferences.await().edit()
                editor.putString(key, json)
                editor.commit()
                key
            }
        } catch (throwable: Throwable) {
            LogcatManager.event().exception { throwable }
            null
        }
    }
}
