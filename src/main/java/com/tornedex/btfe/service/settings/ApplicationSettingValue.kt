/*
 * Holds one raw setting string and converts it on demand to a boolean, number or text.
 */
package com.tornedex.btfe.service.settings

import java.util.regex.Pattern

data class ApplicationSettingValue(
  private val value: String
) {
  companion object {
    private val trueJsonRegex = "^(1|true|t|yes|y|on)$".toPattern(Pattern.CASE_INSENSITIVE)
  }

  /**
   * Must match the whole string, ignoring case: "Yes" gives true, while " yes" or "2" gives false.
   */
  fun asBoolean() = trueJsonRegex.matcher(value).matches()

  /**
   * Throws NumberFormatException on text that is not a number, as asLong does too.
   */
  fun asDouble() = value.toDouble()

  fun asLong() = value.toLong()

  fun asString() = value
}
