/*
 * Immutable holder of one keyboard-shown flag. Equality and hash depend only on that flag, so two
 * instances with the same value are equal. The hash is Boolean's: 1231 for true and 1237 for
 * false.
 */
package com.tornedex.btfe.ui.common;

/**
 * Keyboard visibility state.
 */
public final class KeyboardVisibility {

  public final boolean isVisible;

  public KeyboardVisibility(boolean isVisible) {
    this.isVisible = isVisible;
  }

  public final boolean isVisible() {
    return isVisible;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof KeyboardVisibility)) return false;

    KeyboardVisibility other = (KeyboardVisibility) o;
    return isVisible == other.isVisible;
  }

  @Override
  public int hashCode() {
    return ((Boolean) isVisible).hashCode();
  }

  @Override
  public String toString() {
    return "KeyboardVisibility(isVisible=" + isVisible + ')';
  }
}
