package com.microblink.core

import kotlinx.coroutines.flow.Flow

/**
 * Tells the app's [DeviceState], now and as it changes.
 */
class DeviceStateManager {
    interface Factory {
        fun get(): DeviceState

        fun stream(): Flow<DeviceState>
    }
}
