/*
 * Returns normally only for null; any non-null argument throws ClassCastException with no message.
 */
package com.tornedex.btfe.missingearnings.ui.adapter;

public abstract class NullGuard {
  public static void requireNull(Object o) {
    if (o != null) {
      throw new ClassCastException();
    }
  }
}
