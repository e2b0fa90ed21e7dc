/*
 * Connects OkHttp's cookie handling to a web cookie manager. Before each request, the stored
 * cookie string for the URL is split into OkHttp cookies. After each response, the received
 * cookies are written back as strings and flushed. Failures on either path are swallowed or
 * logged, so cookies never fail a call.
 */
package com.microblink.core.internal

import android.net.Uri
import androidx.annotation.Keep
import com.microblink.logcat.LogcatManager
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

@Keep
internal class CookieJars(
    private val webCookiesManager: WebCookiesManager.Cookie
): CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return runCatching {
            val uri = Uri.parse(url.toString())
            val cookies = webCookiesManager.cookie(uri) ?: return emptyList()
            buildList {
                cookies
                    .split(';')
                    .forEach {
                        // Each semicolon-separated piece is re-terminated and parsed against the
                        // request URL, so "a=1; b=2" gives "a=1;" and " b=2;". Pieces that
                        // Cookie.parse rejects are dropped.
                        val cookie = Cookie.parse(url, "$it;")
                        if (cookie != null) {
                            add(cookie)
                        }
                    }
                LogcatManager.event().debug {
                    "CookieJars loadForRequest: $this"
                }
            }
        }.getOrDefault(emptyList())
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // runBlocking holds the calling OkHttp thread until the cookies are stored and flushed.
        runBlocking {
            runCatching {
                LogcatManager.event().debug {
                    "CookieJars save from response: $cookies"
                }
                val uri = Uri.parse(url.toString())
                webCookiesManager.cookie(
                    domain = "CookieJars",
                    key = uri,
                    cookies = cookies.map(Cookie::toString)
                )
                webCookiesManager.flush()
            }.onFailure {
                LogcatManager.event().exception { it }
            }
        }
    }
}
