package com.tornedex.btfe.ui.common;

public interface Identifiable {
  /**
   * Implementers expose one string identifier through this single method.
   */
  String getId();

}
