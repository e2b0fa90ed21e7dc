/*
 * Checks the INTERNET permission for the caller or for this app. A null context yields false,
 * because the null result never equals PERMISSION_GRANTED.
 */
package com.microblink.core.internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

internal object Contexts {
    /**
     * Whether the app holds the INTERNET permission.
     */
    @JvmStatic
    fun hasInternetPermission(context: Context?): Boolean =
        context?.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
}
