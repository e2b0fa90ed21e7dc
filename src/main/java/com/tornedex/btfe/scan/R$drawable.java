/*
 * Holds drawable resource ids as static int fields, each one above the previous in the sorted
 * order of the names, starting at -2013003776; ic_retake, for example, is the fourteenth field, at
 * offset 13 with value -2013003763. The ic_ entries form one unbroken run from -2013003771 to
 * -2013003759.
 */
package com.tornedex.btfe.scan;

public final class R$drawable {
  public static int background_rounded_14dp =  -2013003776;

  public static int background_rounded_250dp =  -2013003775;

  public static int background_scan_guidance_animation =  -2013003774;

  public static int digital_receipt_retailers_divider_drawable =  -2013003773;

  public static int divider_drawable_scan =  -2013003772;

  public static int ic_blurry_receipt =  -2013003771;

  public static int ic_digital_receipt_retailers_done =  -2013003770;

  public static int ic_digital_receipt_retailers_fallback =  -2013003769;

  public static int ic_digital_receipt_retailers_other =  -2013003768;

  public static int ic_digital_receipt_retailers_search =  -2013003767;

  public static int ic_email_forwarding_earn =  -2013003766;

  public static int ic_no_bottom_edge =  -2013003765;

  public static int ic_not_a_receipt =  -2013003764;

  public static int ic_retake =  -2013003763;

  public static int ic_text_link =  -2013003762;

  public static int ic_upload_files =  -2013003761;

  public static int ic_upload_images =  -2013003760;

  public static int ic_walkthrough_camera =  -2013003759;

  public static int scan_button_gray =  -2013003758;

  public static int scan_button_white =  -2013003757;

  public static int take_photo_button =  -2013003756;

  /**
   * The private constructor blocks instantiation from other classes, so the fields are only read
   * statically.
   */
  private R$drawable() {
  }
}
