/*
 * Persists, per retailer key, a set of scheme-plus-host URIs in a proto DataStore and reads them
 * back as Uri lists. Writes rebuild the Retailers map through dataStore.updateData, while reads
 * take the first value of the recovering retailers flow. Each operation catches its own failures,
 * logs them to events instead of throwing, and logs a debug line on success.
 */
package com.microblink.core.internal

import android.net.Uri
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import com.microblink.core.internal.proto.Retailers
import com.microblink.core.internal.proto.Uris
import com.microblink.logcat.LogEvent
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

@Keep
class CookieDiskStorage(
    private val dataStore: DataStore<Retailers>,
    private val events: LogEvent = LogEvent.NONE,
) : CookieStorage() {

    // Falls back to an empty store when the backing file cannot be read
    private val retailers = dataStore.data.catch {
        // Other exceptions are only logged, so the flow completes without emitting and first() in
        // get then throws, which get turns into an empty list.
        if (it is IOException) emit(Retailers.getDefaultInstance()) else events.exception { it }
    }

    override suspend fun add(retailer: String, uri: Uri) {
        runCatching {
            // Path, query and port are dropped, so two URIs differing only in those collapse into
            // one stored key.
            val authority = Uri.Builder().scheme(uri.scheme).authority(uri.host).build().toString()
            // Each retailer's Uris acts as a set, with authorities as keys and every value true,
            // so re-adding an authority changes nothing.
            dataStore.updateData { current ->
                current.toBuilder().putMap(
                    retailer,
                    current.getMapOrDefault(retailer, Uris.getDefaultInstance()).toBuilder()
                        .putSet(authority, true).build(),
                ).build()
            }
        }.onFailure { error -> events.exception { error } }
            .onSuccess { events.debug { "Added Uri: $uri to retailer: $retailer in CookieStorage" } }
    }

    override suspend fun get(domain: String): List<Uri> {
        val results = runCatching {
            // An unknown domain gets the empty default entry and yields an empty list.
            retailers.first().getMapOrDefault(domain, Uris.getDefaultInstance()).setMap.keys.map { Uri.parse(it) }
        }.onFailure { error ->
            events.exception { error }
        }.onSuccess { events.debug { "Get all URIs by retailer" } }

        return results.getOrElse { emptyList() }
    }

    override suspend fun remove(retailer: String) {
        runCatching { dataStore.updateData { current -> current.toBuilder().removeMap(retailer).build() } }
            .onFailure { error -> events.exception { error } }
            .onSuccess { events.debug { "CookieStorage removed retailer: $retailer" } }
    }

    override suspend fun removeAll() {
        runCatching { dataStore.updateData { current -> current.toBuilder().clearMap().build() } }
            .onFailure { error -> events.exception { error } }
            .onSuccess { events.debug { "CookieStorage removed all retailers" } }
    }
}
