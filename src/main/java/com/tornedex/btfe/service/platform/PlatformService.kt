/*
 * Each read of platformInfo builds a fresh PlatformInfo from Build fields, turning the SDK level
 * into a string and using fixed app version values.
 */
package com.tornedex.btfe.service.platform

import android.os.Build

class PlatformService {

    val platformInfo: PlatformInfo
        get() = PlatformInfo(
            name = "Android",
            osVersion = "${Build.VERSION.SDK_INT}",
            versionCode = "2025031302",
            versionName = "4.147.0 (2025031302)",
            deviceManufacturer = Build.MANUFACTURER,
            deviceModel = Build.MODEL
        )
}
