/*
 * Holds six color resource ids as static int fields, numbered consecutively from -2013134848 in
 * the same sorted order as their names.
 */
package com.tornedex.btfe.scan;

public final class R$color {
  public static int email_forwarding_copy_button_text_color =  -2013134848;

  public static int scan_capture_positioning_background =  -2013134847;

  public static int scan_confirmation_pill_text_color =  -2013134846;

  public static int scan_image_background =  -2013134845;

  public static int scan_take_photo_button_background =  -2013134844;

  public static int scan_walkthrough_background =  -2013134843;

  private R$color() {
  }
}
