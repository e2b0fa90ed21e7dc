/*
 * Holds style resource ids as static int fields, numbered upward by one from -2012610560. Names
 * that share a prefix sit together, with each shorter name directly ahead of the longer ones it
 * begins; for example, ReceiptDateEntry (-2012610558) precedes its eight ReceiptDateEntry_
 * entries.
 */
package com.tornedex.btfe.scan;

public final class R$style {
  public static int DigitalReceiptSpeedBumpDialog =  -2012610560;

  public static int EmailForwarding_Button_Copy =  -2012610559;

  public static int ReceiptDateEntry =  -2012610558;

  public static int ReceiptDateEntry_Border =  -2012610557;

  public static int ReceiptDateEntry_CancelButton =  -2012610556;

  public static int ReceiptDateEntry_Date =  -2012610555;

  public static int ReceiptDateEntry_DatePicker =  -2012610554;

  public static int ReceiptDateEntry_DatePicker_Text =  -2012610553;

  public static int ReceiptDateEntry_Message =  -2012610552;

  public static int ReceiptDateEntry_SubmitButton =  -2012610551;

  public static int ReceiptDateEntry_Title =  -2012610550;

  public static int Scan =  -2012610549;

  /**
   * Scan_EdgeLabel and its Left, Right and Top entries (-2012610548 to -2012610545) sit before
   * ScanActivity (-2012610544), so the underscore-joined names under Scan come ahead of the longer
   * word names that start with Scan.
   */
  public static int Scan_EdgeLabel =  -2012610548;

  public static int Scan_EdgeLabel_Left =  -2012610547;

  public static int Scan_EdgeLabel_Right =  -2012610546;

  public static int Scan_EdgeLabel_Top =  -2012610545;

  public static int ScanActivity =  -2012610544;

  public static int ScanActivity_DateReviewButton =  -2012610543;

  public static int ScanActivity_DateReviewButton_No =  -2012610542;

  public static int ScanActivity_DateReviewButton_Yes =  -2012610541;

  public static int ScanActivity_DateReviewTitle =  -2012610540;

  public static int ScanActivity_SnackBarView =  -2012610539;

  /**
   * ScanErrorBottomSheet, at -2012610538, is followed by its seven suffixed entries, and
   * ScanWalkthrough with its two entries ends the class at -2012610528.
   */
  public static int ScanErrorBottomSheet =  -2012610538;

  public static int ScanErrorBottomSheet_Button =  -2012610537;

  public static int ScanErrorBottomSheet_Button_Continue =  -2012610536;

  public static int ScanErrorBottomSheet_Button_LearnHow =  -2012610535;

  public static int ScanErrorBottomSheet_Container =  -2012610534;

  public static int ScanErrorBottomSheet_Icon =  -2012610533;

  public static int ScanErrorBottomSheet_Message =  -2012610532;

  public static int ScanErrorBottomSheet_Title =  -2012610531;

  public static int ScanWalkthrough =  -2012610530;

  public static int ScanWalkthrough_Message =  -2012610529;

  public static int ScanWalkthrough_Title =  -2012610528;

  private R$style() {
  }
}
