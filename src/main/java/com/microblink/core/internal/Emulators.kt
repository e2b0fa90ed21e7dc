/*
 * Guesses whether the app runs on an emulator by matching the Build manufacturer, model, hardware,
 * fingerprint, product, board and brand strings. The first matching branch returns true. Matches
 * are case-sensitive except where the field is lowercased first. A brand starting with generic
 * counts only if the device name also starts with generic.
 */
@file:JvmName("Emulators")

package com.microblink.core.internal

import android.os.Build

internal fun emulator(): Boolean =
    when {
        Build.MANUFACTURER.contains(other = "Genymotion") -> true
        Build.MODEL.contains(other = "google_sdk") -> true
        Build.MODEL.lowercase().contains(other = "droid4x") -> true
        Build.MODEL.contains(other = "Emulator") -> true
        Build.MODEL.contains(other = "Android SDK built for x86") -> true
        Build.HARDWARE == "goldfish" -> true
        Build.HARDWARE == "vbox86" -> true
        Build.HARDWARE.lowercase().contains(other = "nox") -> true
        Build.FINGERPRINT.startsWith(prefix = "generic") -> true
        Build.PRODUCT == "sdk" -> true
        Build.PRODUCT == "google_sdk" -> true
        Build.PRODUCT == "sdk_x86" -> true
        Build.PRODUCT == "vbox86p" -> true
        Build.PRODUCT.lowercase().contains(other = "nox") -> true
        Build.BOARD.lowercase().contains(other = "nox") -> true
        Build.BRAND.startsWith(prefix = "generic") -> {
            when {
                Build.DEVICE.startsWith(prefix = "generic") -> true
                else -> false
            }
        }
        else -> false
    }
