package com.microblink.core

/**
 * Whether the app is in the foreground (resumed) or not.
 */
sealed class DeviceState {
    object Foreground : DeviceState()

    object Background : DeviceState()
}
