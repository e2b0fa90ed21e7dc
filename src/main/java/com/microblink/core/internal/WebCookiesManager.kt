package com.microblink.core.internal

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import androidx.annotation.Keep
import com.google.android.gms.tasks.Task
import com.microblink.logcat.LogEvent
import com.microblink.logcat.LogcatManager
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.asTask

/**
 * A manager for [Cookie] operations.
 */
class WebCookiesManager {

    @Keep
    interface Cookie {
        /**
         * Add web cookies for the given [retailer] and [uri].
         *
         * @param retailer The retailer associated with the cookies.
         * @param uri The URI for which the cookies should be added.
         */
        suspend fun add(retailer: String, uri: Uri)

        /**
         * Set cookies for the given [domain], [key], and [cookies].
         *
         * @param domain The domain of the cookies.
         * @param key The URI for which the cookies should be set.
         * @param cookies The list of cookies to set.
         */
        suspend fun cookie(domain: String, key: Uri, cookies: List<String>)

        /**
         * Retrieve a Cookie string for the given [key].
         *
         * @param key The URI to retrieve the [Cookie] string for.
         * @return The [Cookie] string if available, or null if not.
         */
        fun cookie(key: Uri): String?

        /**
         * Set a single [Cookie] string for the given [domain], [key], and [cookie].
         *
         * @param domain The domain of the [Cookie].
         * @param key The URI for which the [Cookie] string should be set.
         * @param cookie The [Cookie] string to set.
         * @return Flow<Boolean> whether setting the [Cookie] was successful.
         */
        fun cookie(domain: String, key: Uri, cookie: String): Flow<Boolean>

        /**
         * Flush any pending changes to the [Cookie] storage.
         */
        suspend fun flush()

        /**
         * Remove [Cookie]s for the given [domain], [urisToSkip], and [additionalCookiesToRemove].
         *
         * @param domain The domain of the [Cookie]s to remove.
         * @param urisToSkip Set of URIs to skip during removal.
         * @param additionalCookiesToRemove Additional cookies to remove.
         * @return Flow<Boolean> whether the removal was successful.
         */
        fun remove(
            domain: String,
            urisToSkip: Set<String> = setOf(),
            additionalCookiesToRemove: List<Pair<String, String>>?
        ): Flow<Boolean>

        /**
         * Remove all [Cookie]s.
         *
         * @return Flow<Boolean> whether the removal of all [Cookie]s was successful.
         */
        fun removeAll(): Flow<Boolean>
    }

    @Keep
    companion object {

        /**
         * The singleton instance of the [Cookie].
         */
        @Volatile
        private var instance: Cookie? = null

        /**
         * Get the singleton instance of the [Cookie] or create a new one if it doesn't exist.
         *
         * @param context The application context.
         * @param events below are used in correlation with logs
         */
        @JvmStatic
        @JvmOverloads
        fun get(context: Context, events: LogEvent = LogEvent.NONE): Cookie =
            synchronized(this) {
                // The check and the creation both run under the lock, so concurrent first calls
                // build only one instance. Later calls reuse it and ignore their context and
                // events.
                if (instance == null) {
                    // Only applicationContext goes into the singleton, so it never holds on to the
                    // Activity or Service that called first.
                    instance = WebCookiesImpl(
                        manager = CookieManager.getInstance(),
                        storage = CookieStorage.create(
                            Disk,
                            context.applicationContext,
                            events
                        ),
                        events = events
                    )
                }

                // The cast cannot fail here: the block above has just assigned the instance while
                // holding the lock.
                instance as Cookie
            }
    }

    /**
     * Wraps the suspend and Flow API in plain calls and Tasks for callers outside coroutines.
     * SupervisorJob keeps one failed call from cancelling the others. Main.immediate starts work
     * without a redispatch when the caller is already on the main thread.
     */
    @Keep
    class Compat @JvmOverloads constructor(
        private val cookie: Cookie,
        private val coroutineScope: CloseableCoroutineScope = CloseableCoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate
        )
    ) : Closeable {

        /**
         * Set cookies for the given [domain], [uri], and [cookies].
         *
         * @param domain The domain of the cookies.
         * @param uri The URI for which the cookies should be set.
         * @param cookies The list of cookie strings to set.
         */
        fun cookie(domain: String, uri: Uri, cookies: List<String>) {
            // Fire-and-forget: the caller gets no result, and failures are only logged.
            coroutineScope.launch {
                runCatching {
                    cookie.cookie(domain, uri, cookies)
                }.onFailure {
                    LogcatManager.event().exception { it }
                }
            }
        }

        /**
         * Set a single [Cookie] string for the given [domain], [uri], and [cookie], returning a
         * Task that resolves to the result.
         *
         * @param domain The domain of the [Cookie].
         * @param uri The URI for which the [Cookie] should be set.
         * @param cookie The [Cookie] string to set.
         * @return true or false whether it was successful.
         */
        fun cookie(domain: String, uri: Uri, cookie: String): Task<Boolean> {
            // The Task resolves to false instead of failing, so callers never see an exception.
            return coroutineScope.async {
                runCatching {
                    // The qualifier is required because the String parameter named cookie shadows
                    // the property. Only the first emission is read.
                    this@Compat.cookie.cookie(domain, uri, cookie).first()
                }.onFailure {
                    LogcatManager.event().exception { it }
                }.getOrDefault(false)
            }.asTask()
        }

        /**
         * Retrieve the [Cookie] string for the given [uri].
         *
         * @param uri The URI to retrieve the [Cookie] string for.
         */
        fun cookie(uri: Uri): String? {
            // Runs on the caller's thread without the scope. It returns null both when no cookie
            // exists and when the lookup throws.
            return runCatching {
                cookie.cookie(uri)
            }.onFailure {
                LogcatManager.event().exception { it }
            }.getOrNull()
        }

        /**
         * Add web cookies for the given [retailer] and [uri].
         *
         * @param retailer The retailer associated with the cookies.
         * @param uri The URI for which the cookies should be added.
         */
        fun add(retailer: String, uri: Uri) {
            coroutineScope.launch {
                runCatching {
                    cookie.add(retailer, uri)
                }.onFailure {
                    LogcatManager.event().exception { it }
                }
            }
        }

        /**
         * Remove [Cookie]s for the given [domain], [urisToSkip], [flushAfterRemoval] and
         * [additionalCookiesToRemove].
         *
         * @param domain The domain of the [Cookie]s to remove.
         * @param flushAfterRemoval Whether to flush the cookies after removal.
         * @param urisToSkip Set of URIs to skip during removal.
         * @param additionalCookiesToRemove Additional cookies to remove.
         */
        fun remove(
            domain: String,
            flushAfterRemoval: Boolean = false,
            urisToSkip: Set<String> = setOf(),
            additionalCookiesToRemove: List<Pair<String, String>>?
        ): Task<Boolean> {
            // Any failure while removing turns into a false result and is logged.
            return coroutineScope.async {
                runCatching {
                    val removed = cookie.remove(domain, urisToSkip, additionalCookiesToRemove)
                        .first()

                    LogcatManager.event().debug { "flushing cookies after removal $flushAfterRemoval" }

                    // flush() launches its own job, and this Task does not wait for it to finish.
                    if (flushAfterRemoval) {
                        flush()
                    }

                    // The result reflects the removal only. The flush outcome does not change it.
                    removed
                }.onSuccess {
                    LogcatManager.event().debug { "removed cookie from store $it" }
                }.onFailure {
                    LogcatManager.event().exception { it }
                }.getOrDefault(false)
            }.asTask()
        }

        /**
         * Remove all [Cookie]s.
         */
        fun removeAll(): Task<Boolean> {
            return coroutineScope.async {
                runCatching {
                    cookie.removeAll().first()
                }.onFailure {
                    LogcatManager.event().exception { it }
                }.getOrDefault(false)
            }.asTask()
        }

        /**
         * Flush any pending changes to the [Cookie] storage.
         */
        fun flush() {
            coroutineScope.launch {
                runCatching {
                    cookie.flush()
                }.onFailure {
                    LogcatManager.event().exception { it }
                }
            }
        }

        /**
         * Close the [Compat] instance and release associated resources.
         */
        override fun close() {
            // Errors while closing the scope are logged rather than thrown to the caller of
            // close().
            runCatching {
                LogcatManager.event().debug { "Closing WebCookiesManager Compat" }
                coroutineScope.close()
            }.onFailure {
                LogcatManager.event().exception { it }
            }
        }
    }
}
