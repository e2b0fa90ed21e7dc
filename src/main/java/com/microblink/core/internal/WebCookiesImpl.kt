/*
 * Sets, reads and expires WebView cookies, and keeps a CookieStorage record of the URIs touched
 * for each domain so they can be cleared later. Each write goes through a channelFlow that wraps
 * the asynchronous CookieManager callback, and the suspend list overload takes the first result of
 * each flow. remove looks up the stored URIs for a domain, reads each URI's current cookies,
 * rewrites them with empty values and a past expiry, then drops the domain from storage. Most
 * failures are logged to the LogEvent rather than thrown.
 */
package com.microblink.core.internal

import android.net.Uri
import android.webkit.CookieManager
import androidx.annotation.Keep
import com.microblink.core.cookies.toUriCookies
import com.microblink.core.cookies.withExpires
import com.microblink.core.cookies.withPath
import com.microblink.core.cookies.withValue
import com.microblink.core.internal.DateUtils.dateToString
import com.microblink.logcat.LogEvent
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

/**
 * [WebCookiesManager.Cookie] backed by the WebView [CookieManager] and a [CookieStorage].
 */
@Keep
internal class WebCookiesImpl(
    private val manager: CookieManager,
    private val storage: CookieStorage,
    private val events: LogEvent = LogEvent.NONE,
) : WebCookiesManager.Cookie {

    /**
     * Cookies are set one at a time, and each waits for its flow's first callback result before
     * the next starts; a failure on one cookie is logged and does not stop the rest.
     */
    override suspend fun cookie(domain: String, key: Uri, cookies: List<String>) {
        try {
            events.debug { "cookie count ${cookies.count()}" }

            cookies.forEach { cookie ->
                try {
                    cookie(domain, key, cookie).first().apply {
                        events.debug { "cookies success: $this" }
                    }
                } catch (throwable: Throwable) {
                    events.exception { throwable }
                }
            }
        } catch (throwable: Throwable) {
            events.exception { throwable }
        }
        events.debug { "awaiting for cookie jar to be closed" }
    }

    override fun cookie(domain: String, key: Uri, cookie: String): Flow<Boolean> =
        channelFlow {
            try {
                // setCookie is called on the main dispatcher, and its callback sends the boolean
                // result into the flow, so a collector using first() gets the outcome of the
                // write.
                withContext(Dispatchers.Main) {
                    manager.setCookie(key.toString(), cookie) { result ->
                        events.debug { "setting cookies['$domain']: " +
                                "$key, " +
                                "cookie: $cookie, " +
                                "results: $result" }
                        trySend(result)
                    }
                }
            } catch (throwable: Throwable) {
                events.exception { throwable }
                // Sending false here gives a waiting first() collector a value when setCookie
                // throws.
                trySend(false)
            }
            events.debug { "awaiting for cookie jar to be closed" }
            // awaitClose keeps the channel open until the collector cancels, so the later
            // asynchronous callback still has an open channel to send into.
            awaitClose { }
        }

    override fun cookie(key: Uri): String? {
        return try {
            // A null from getCookie means the URL has no cookies, and the result stays null.
            manager.getCookie(key.toString())?.let { cookie ->
                events.debug { "cookie from key:$key cookie: $cookie" }
                cookie
            }
        } catch (throwable: Throwable) {
            events.exception { throwable }
            null
        }
    }

    override suspend fun add(retailer: String, uri: Uri) {
        storage.add(retailer, uri)
    }

    override suspend fun flush() {
        // The flush to persistent storage runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                events.debug { "syncing the cookie state" }
                manager.flush()
            } catch (throwable: Throwable) {
                events.exception { throwable }
            }
        }
    }

    override fun remove(
        domain: String,
        urisToSkip: Set<String>,
        cookies: List<Pair<String, String>>?,
    ): Flow<Boolean> = channelFlow {
        val urisFromDomain = storage.get(domain)
        // With no URIs stored for the domain there is nothing to expire, so false is emitted.
        if (urisFromDomain.isEmpty()) {
            trySend(false)
            awaitClose { }
        } else {

            // a date in the past makes the rewritten cookies expire
            val expiredDate = dateToString(
                "EEE, dd MMM yyyy HH:mm:ss zzz",
                Date(System.currentTimeMillis() - 1)
            )

            try {
                urisFromDomain.forEach { uri ->

                    if (urisToSkip.contains(uri.toString())) {
                        events.debug { "Clear cookie skipped URI $uri" }
                        return@forEach
                    }

                    val rawCookies = cookie(uri)

                    if (rawCookies == null) {
                        events.debug { "No cookies for uri: $uri" }
                    } else {
                        // For example, "a=1; b=2" splits into two parts that parse to cookies a
                        // and b. Parts that fail to parse are dropped. Each remaining cookie gets
                        // an empty value, the past expiry and path "/", and is then written back
                        // through the list overload so the WebView discards it.
                        rawCookies
                            .split(';')
                            .flatMap { com.microblink.core.cookies.Cookie.parse(it)?.let { listOf(it) } ?: listOf() }
                            .map { it.withValue("").withExpires(expiredDate).withPath("/") }
                            .flatMap { it.toUriCookies(uri) }.map { it.value }
                            .also { cookie(domain, uri, it) }
                    }
                }

                if (cookies == null) {
                    events.debug { "No additional cookie to remove" }
                } else {
                    cookies.forEach {
                        try {
                            // Each pair holds a URL and a cookie prefix. Appending the past expiry
                            // and Max-Age=0 expires that cookie.
                            if (expiredDate != null) {
                                cookie(
                                    domain,
                                    Uri.parse(it.first),
                                    "${it.second} expires=$expiredDate; Max-Age=0;"
                                ).first().apply {
                                    events.debug { "additional cookie overwrite success: $this" }
                                }
                            } else {
                                events.debug { "additional cookie overwrite failure: null expiredDate" }
                            }
                        } catch (throwable: Throwable) {
                            events.exception { throwable }
                        }
                    }
                }

                // Failures on single cookies are caught inside the loops, so the domain is still
                // removed from storage and true is still sent.
                storage.remove(domain)
                trySend(true)
            } catch (throwable: Throwable) {
                events.exception { throwable }
                // The domain stays in storage only when the lookup or loop itself throws.
                trySend(false)
            }
            awaitClose { }
        }
    }

    override fun removeAll() = channelFlow {
        events.debug { "removing all cookies from cookies manager" }

        try {

            // The callback result is emitted once the WebView finishes, but storage is cleared
            // right away without waiting for it.
            manager.removeAllCookies {
                events.debug { "remove all cookies results: $it" }
                this.trySend(it)
            }

            storage.removeAll()
        } catch (throwable: Throwable) {
            // Nothing is sent on failure, so a collector keeps waiting until it cancels.
            events.exception { throwable }
        }

        awaitClose { }
    }
}
