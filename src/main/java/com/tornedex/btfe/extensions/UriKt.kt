/*
 * Reads URI query parameters by scanning the raw query for '&'-separated name=value pairs and
 * URL-decoding them as UTF-8, splits paths into segments, and adds small Stack, discard and
 * selective-exception helpers.
 */
package com.tornedex.btfe.extensions

import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Stack

/**
 * Helper methods to query the value of a uri.
 */

fun URI.getQueryParameter(key: String?): String? {
    if (key == null) throw NullPointerException("key")
    val query = rawQuery.nullIfBlank() ?: return null
    val keyBytes = key.encodeToByteArray()
    return queryValue(query, String(keyBytes, StandardCharsets.UTF_8), query.length)
}

@Suppress("NestedBlockDepth")
private fun queryValue(query: String, size: String, end: Int): String? {
    var left = 0
    val rightLimit = size.length
    while (true) {
        val anchor = query.indexOf('&', left)
        val right = if (anchor == -1) end else anchor
        // An '=' counts only inside the current pair; otherwise eq equals right and the pair is a
        // bare name.
        val eq = query.indexOf('=', left).let { if (it > right || it == -1) right else it }
        // The key is compared against the still-encoded name. For query "a=1&b" and key "b", the
        // first pair fails and the second has eq == right, so "" is returned.
        if (eq - left == rightLimit && query.regionMatches(left, size, 0, rightLimit)) {
            return if (eq == right) { "" } else URLDecoder.decode(query.substring(eq + 1, right), "UTF-8")
        }

        // The first matching pair wins.
        if (anchor == -1) {
            return null
        }
        left = anchor + 1
    }
}

val URI.pathSegments: List<String>
    get() {
        // Only the leading slash is removed, so a trailing '/' gives an empty last segment.
        return this.path
            .replaceFirst("/", "")
            .split('/')
    }

fun URI.getQueryParameterNames(): Set<String> {
    val query = rawQuery.nullIfBlank() ?: return emptySet()
    val names = LinkedHashSet<String>()
    var start = 0
    do {
        val amp = query.indexOf('&', start).let { if (it == -1) query.length else it }
        val equal = query.indexOf('=', start)
            .let { if (it > amp || it == -1) amp else it }
        // For "a&&b" the names are "a", "", "b"; the LinkedHashSet keeps first-seen order and
        // drops duplicates.
        names.add(URLDecoder.decode(query.substring(start, equal), "UTF-8"))
        start = amp + 1
    } while (start < query.length)
    return Collections.unmodifiableSet(names)
}

fun <T> Stack<T>.peekOrNull(): T? = if (empty()) null else peek()

/**
 * Consumes a value without doing anything with it.
 */
fun Any?.discard() {}

/**
 * Runs [action] and returns null instead of throwing when it fails with one of [exceptions].
 */
fun <T> catchSpecified(vararg exceptions: Class<out Exception>, action: () -> T): T? {
    for (exception in exceptions) {
        require(exception != Exception::class.java) { "You cannot specify a generic Exception." }
    }
    // Passing no classes, or Exception itself, fails with IllegalArgumentException before action
    // runs.
    require(exceptions.isNotEmpty()) { "You must specify at least one exception." }
    return try {
        action()
    } catch (e: Exception) {
        // Subclasses of a listed class are caught; anything else is rethrown unchanged.
        exceptions.firstOrNull { it.isAssignableFrom(e.javaClass) } ?: throw e
        null
    }
}
