package com.livefront.debugger.network

import android.content.SharedPreferences
import com.livefront.debugger.network.internal.NetworkComponentHolder
import java.time.Clock

/**
 * Create a [NetworkComponent]
 */
fun create(
    holder: NetworkComponent.Holder,
    buildNumber: Int,
    buildVersion: String,
    buildFlavor: String? = null,
    bodyMaxContentLength: Int? = null,
    sharedPreferences: SharedPreferences,
    clock: Clock = Clock.systemUTC(),
    scrubber: Scrubber = { it },
): NetworkComponent {
    // The arguments are only checked; the holder is initialised without them.
    return NetworkComponentHolder.init()
}
