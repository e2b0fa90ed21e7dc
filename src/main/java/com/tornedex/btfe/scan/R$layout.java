/*
 * Holds layout resource ids as static int fields, numbered upward by one from -2012872704 in name
 * order, so the three activity_ layouts take the lowest values, followed by the fragment_ layouts
 * and then the view_ layouts.
 */
package com.tornedex.btfe.scan;

public final class R$layout {
  public static int activity_receipt_date_entry =  -2012872704;

  public static int activity_scan =  -2012872703;

  public static int activity_scan_walkthrough =  -2012872702;

  public static int fragment_digital_receipt_connected_account_speed_bump =  -2012872701;

  public static int fragment_digital_receipt_retailers =  -2012872700;

  public static int fragment_paper_receipt_speed_bump_bottom_sheet =  -2012872699;

  public static int fragment_retailer_email_forwarding =  -2012872698;

  public static int fragment_retailer_native_form =  -2012872697;

  public static int fragment_scan_confirmation =  -2012872696;

  public static int fragment_scan_error_bottom_sheet =  -2012872695;

  public static int fragment_upload_bottom_sheet =  -2012872694;

  public static int view_capture_scan_guidelines =  -2012872693;

  public static int view_digital_receipt_retailer =  -2012872692;

  public static int view_digital_receipt_retailer_forward_via_email_section_title =  -2012872691;

  public static int view_digital_receipt_retailer_subtitle =  -2012872690;

  public static int view_digital_receipt_retailer_upload_receipt_section_title =  -2012872689;

  /**
   * view_first_capture_scan_guidelines (offset 16, -2012872688) is not next to
   * view_capture_scan_guidelines (offset 11), because the four view_digital_receipt_retailer
   * layouts at offsets 12 to 15 sort between them.
   */
  public static int view_first_capture_scan_guidelines =  -2012872688;

  public static int view_holder_scan_result =  -2012872687;

  public static int view_scan_bar_button =  -2012872686;

  public static int view_scan_guidance_animation =  -2012872685;

  private R$layout() {
  }
}
