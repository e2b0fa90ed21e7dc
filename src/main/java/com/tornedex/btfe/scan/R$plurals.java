/*
 * Holds a single plurals resource id as a static int field.
 */
package com.tornedex.btfe.scan;

public final class R$plurals {
  public static int retailer_native_form_num_attachments =  -2012807168;

  private R$plurals() {
  }
}
