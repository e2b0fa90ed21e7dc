/*
 * Maps style names to int ids from 0x800a0000 to 0x800a0030, in character-code order. Underscores
 * in names such as CommSettings_Container only affect that order, since each field is a separate
 * int. Values are negative as Java ints; 0x800a0000 is -2146828288.
 */
package com.tornedex.btfe.account;

public final class R$style {
  public static int BoxTopsTimeSpinnerTheme = 0x800a0000;

  public static int CircleImageView = 0x800a0001;

  /**
   * CommSettings (0x02) precedes its CommSettings_* names because a prefix sorts first.
   * ConnectedAccounts_ConnectAccount then follows at 0x07, since 'n' sorts after 'm'.
   */
  public static int CommSettings = 0x800a0002;

  public static int CommSettings_Container = 0x800a0003;

  public static int CommSettings_Header_Email = 0x800a0004;

  public static int CommSettings_Header_Notifications = 0x800a0005;

  public static int CommSettings_ScrollView = 0x800a0006;

  public static int ConnectedAccounts_ConnectAccount = 0x800a0007;

  public static int CoordinatorDashboard = 0x800a0008;

  public static int CoordinatorDashboard_ToolbarTitle = 0x800a0009;

  public static int CoordinatorSignup = 0x800a000a;

  public static int CoordinatorSignup_BecomeACoordinator = 0x800a000b;

  public static int CoordinatorSignup_CallOut = 0x800a000c;

  public static int CoordinatorSignup_SubheadBold = 0x800a000d;

  public static int CoordinatorSignup_Title3 = 0x800a000e;

  /**
   * Comes after every Coordinator* name because, at the third letter, 'p' sorts after 'o'.
   */
  public static int CopyReferralBottomSheetButton = 0x800a000f;

  public static int HowItWorksDialogTheme = 0x800a0010;

  public static int InviteFriendsBottomSheetDialog = 0x800a0011;

  public static int InviteFriendsBottomSheetStyle = 0x800a0012;

  public static int InviteFriendsDescription = 0x800a0013;

  public static int InviteFriendsReferralCode = 0x800a0014;

  public static int InviteFriendsReferralCodeLabel = 0x800a0015;

  public static int InviteFriendsTextButton = 0x800a0016;

  public static int InviteFriendsTitle = 0x800a0017;

  public static int ManageSchoolsLinkStyle = 0x800a0018;

  public static int ScanReminders = 0x800a0019;

  public static int ScanReminders_Days = 0x800a001a;

  public static int ScanReminders_Divider = 0x800a001b;

  public static int ScanReminders_Fab = 0x800a001c;

  public static int ScanReminders_Footer = 0x800a001d;

  public static int ScanReminders_Message = 0x800a001e;

  public static int ScanReminders_Row = 0x800a001f;

  public static int ScanReminders_Selection = 0x800a0020;

  public static int ScanReminders_Subtitle = 0x800a0021;

  public static int ScanReminders_Switch = 0x800a0022;

  public static int ScanReminders_Text = 0x800a0023;

  public static int ScanReminders_Title = 0x800a0024;

  public static int ScanReminders_Title_Customize = 0x800a0025;

  public static int ScanReminders_Title_Days = 0x800a0026;

  public static int ScanReminders_Title_Time = 0x800a0027;

  /**
   * This SettingsRow is an int, 0x800a0028. R$styleable.SettingsRow, with the same name, is an int
   * array holding R$attr values, so the two cannot be swapped.
   */
  public static int SettingsRow = 0x800a0028;

  public static int SettingsRow_Badge = 0x800a0029;

  public static int SettingsRow_DividerStyle = 0x800a002a;

  public static int SettingsRow_Icon = 0x800a002b;

  public static int SettingsRow_Navigation = 0x800a002c;

  public static int SettingsRow_Subtitle = 0x800a002d;

  public static int SettingsRow_Switch = 0x800a002e;

  public static int SettingsRow_Title = 0x800a002f;

  /**
   * Last entry, at 0x800a0030. It follows SettingsRow_Title because 'h' sorts after 'e'.
   */
  public static int ShareOptionsLabel = 0x800a0030;

  private R$style() {}
}
