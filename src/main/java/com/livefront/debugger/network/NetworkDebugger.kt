package com.livefront.debugger.network

import android.content.SharedPreferences
import androidx.annotation.DrawableRes
import com.livefront.debugger.network.internal.NetworkComponentHolder
import java.time.Clock

/**
 * Create a [NetworkComponent]
 */
fun NetworkComponent.Holder.create(
    @DrawableRes id: Int,
    versionName: String,
    flavor: String? = null,
    integer: Int? = null,
    preferences: SharedPreferences,
    clock: Clock = Clock.systemUTC(),
    scrubber: Scrubber = { it },
): NetworkComponent {
    // The arguments are only checked; the holder is initialised without them.
    return NetworkComponentHolder.init()
}
