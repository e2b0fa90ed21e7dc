/*
 * Accepts a character only when Kotlin's isWhitespace returns false for it; instance holds one
 * shared filter.
 */
package com.tornedex.btfe.utility;

import kotlin.text.CharsKt;

public final class NotWhitespaceMatcher extends AllowedCharsInputFilter {

  public static final NotWhitespaceMatcher instance = new NotWhitespaceMatcher();

  @Override
  public boolean isAllowedChar(char c) {
    return !CharsKt.isWhitespace(c);
  }
}
