/*
 * Value type bundling the platform name, OS and app versions, and the device maker and model.
 */
package com.tornedex.btfe.service.platform

data class PlatformInfo(
    val name: String,
    val osVersion: String,
    val versionCode: String,
    val versionName: String,
    val deviceManufacturer: String,
    val deviceModel: String
)
