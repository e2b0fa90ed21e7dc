/*
 * Writes a Boolean as "true" or "false", text that ApplicationSettingValue.asBoolean reads back as
 * the same value.
 */
@file:JvmName("ApplicationSettingValueKt")

package com.tornedex.btfe.service.settings

fun Boolean.toApplicationSettingBooleanString() = if (this) "true" else "false"
