/*
 * Holds style and theme resource IDs, all with the 0x7f13 prefix. Underscores in the field names
 * stand for the dots in the resource names, so AppTheme_ActivityDialog_TransparentWindow refers to
 * AppTheme.ActivityDialog.TransparentWindow. Under Android's rule, a dotted name inherits from its
 * prefix unless its XML names another parent. The IDs are handles for theme and style calls, not
 * style data.
 */
package com.tornedex.btfe;

public final class R$style
{
	public static int AccountHeaderText = 0x7f130000;
	/**
	 * AppText (0x7f13000c) is followed by its nineteen dotted children, from AppText_Body at
	 * 0x7f13000d through AppText_Title3Averta at 0x7f13001f. AccountHeaderText, at 0x7f130000,
	 * sorts ahead of them by name.
	 */
	public static int AppText = 0x7f13000c;
	public static int AppText_Body = 0x7f13000d;
	public static int AppText_BoldTitle = 0x7f13000e;
	public static int AppText_Callout = 0x7f13000f;
	public static int AppText_CalloutBold = 0x7f130010;
	public static int AppText_Caption1 = 0x7f130011;
	public static int AppText_Caption1Bold = 0x7f130012;
	public static int AppText_Caption2 = 0x7f130013;
	public static int AppText_Caption2Bold = 0x7f130014;
	public static int AppText_Footnote = 0x7f130015;
	public static int AppText_FootnoteBold = 0x7f130016;
	public static int AppText_Headline = 0x7f130017;
	public static int AppText_HeadlineBrandon = 0x7f130018;
	public static int AppText_Subhead = 0x7f130019;
	public static int AppText_SubheadBold = 0x7f13001a;
	public static int AppText_Title1 = 0x7f13001b;
	public static int AppText_Title2 = 0x7f13001c;
	public static int AppText_Title2Averta = 0x7f13001d;
	public static int AppText_Title3 = 0x7f13001e;
	public static int AppText_Title3Averta = 0x7f13001f;
	public static int AppTheme = 0x7f130020;
	public static int AppTheme_ActivityDialog = 0x7f130021;
	/**
	 * This style is two levels below AppTheme, so under the dotted-name rule it takes attributes
	 * from AppTheme_ActivityDialog, which takes them from AppTheme, unless their XML sets an
	 * explicit parent.
	 */
	public static int AppTheme_ActivityDialog_TransparentWindow = 0x7f130022;
	public static int AppTheme_Aqua = 0x7f130023;
	public static int AppTheme_Azure = 0x7f130024;
	public static int AppTheme_AzureActivity = 0x7f130025;
	public static int AppTheme_Black = 0x7f130026;
	public static int AppTheme_DrawSystemBarBackground = 0x7f130027;
	public static int AppTheme_EditText = 0x7f130028;
	public static int AppTheme_Eggplant = 0x7f130029;
	public static int AppTheme_Eggplant_Transparent = 0x7f13002a;
	public static int AppTheme_Grape = 0x7f13002b;
	public static int AppTheme_LightGray = 0x7f13002c;
	public static int AppTheme_MainUi = 0x7f13002d;
	public static int AppTheme_MenuTextStyle = 0x7f13002e;
	public static int AppTheme_Olive = 0x7f13002f;
	public static int AppTheme_Splash = 0x7f130030;
	public static int AppTheme_TextInputEditText = 0x7f130031;
	public static int AppTheme_TextInputLayout = 0x7f130032;
	/**
	 * The TransparentActivity Aqua and Olive variants are distinct from AppTheme_Aqua and
	 * AppTheme_Olive. Each has its own ID, so applying one does not apply the other.
	 */
	public static int AppTheme_TransparentActivity = 0x7f130033;
	public static int AppTheme_TransparentActivity_Aqua = 0x7f130034;
	public static int AppTheme_TransparentActivity_Olive = 0x7f130035;
	public static int AppTheme_White = 0x7f130036;
	public static int AppTheme_WhiteActivity = 0x7f130037;
	public static int AvertaBlackTitle = 0x7f130038;
	public static int BottomSheetDialogAnimation = 0x7f130155;
	public static int BoxTopsDialogButton = 0x7f130156;
	public static int BoxTopsPickerTheme = 0x7f130157;
	public static int BoxTopsRatingBar = 0x7f130158;
	public static int BoxTopsSwitchStyle = 0x7f130159;
	public static int BrandonBlackTitle = 0x7f13015a;
	/**
	 * BtfeBottomSheet, KillSwitchBottomSheet and ToggleNotificationsBottomSheet each head a family
	 * of dotted sub-styles such as _Container, _Message and _Title. Using a sibling from the wrong
	 * family still compiles.
	 */
	public static int BtfeBottomSheet = 0x7f13015b;
	public static int BtfeBottomSheet_ButtonContainer = 0x7f13015c;
	public static int BtfeBottomSheet_ButtonIcon = 0x7f13015d;
	public static int BtfeBottomSheet_ButtonLabel = 0x7f13015e;
	public static int BtfeBottomSheet_Container = 0x7f13015f;
	public static int BtfeBottomSheet_Divider = 0x7f130160;
	public static int BtfeBottomSheet_Message = 0x7f130161;
	public static int BtfeBottomSheet_ProgressBar = 0x7f130162;
	public static int BtfeBottomSheet_Title = 0x7f130163;
	public static int DatePickerText = 0x7f130167;
	public static int DatePickerTheme = 0x7f130168;
	public static int FloatingActionButtonShape = 0x7f13016c;
	public static int KillSwitchBottomSheet = 0x7f13016f;
	public static int KillSwitchBottomSheet_Container = 0x7f130170;
	public static int KillSwitchBottomSheet_Divider = 0x7f130171;
	public static int KillSwitchBottomSheet_Message = 0x7f130172;
	public static int KillSwitchBottomSheet_PrimaryButton = 0x7f130173;
	public static int KillSwitchBottomSheet_SecondaryButton = 0x7f130174;
	public static int KillSwitchBottomSheet_Title = 0x7f130175;
	public static int LargeActionButton = 0x7f130176;
	public static int NoDisplay = 0x7f1301b9;
	public static int OpenSourceLicensesTheme = 0x7f1301ba;
	public static int PillTag = 0x7f1301bb;
	public static int ToggleNotificationsBottomSheet = 0x7f130393;
	public static int ToggleNotificationsBottomSheet_Button_AskMeLater = 0x7f130394;
	public static int ToggleNotificationsBottomSheet_Button_Enable = 0x7f130395;
	public static int ToggleNotificationsBottomSheet_Container = 0x7f130396;
	public static int ToggleNotificationsBottomSheet_Icon = 0x7f130397;
	public static int ToggleNotificationsBottomSheet_Message = 0x7f130398;
	public static int ToggleNotificationsBottomSheet_Title = 0x7f130399;
	public static int ToolbarTheme = 0x7f13039a;
	public static int ToolbarWhiteWithBlackText = 0x7f13039b;
	public static int ToolbarWhiteWithNoText = 0x7f13039c;
	/**
	 * The two WindowAnimation styles differ only in the enter part of their names, EnterBottom and
	 * EnterNothing; both share ExitBottom.
	 */
	public static int WindowAnimation_EnterBottom_ExitBottom = 0x7f13051d;
	public static int WindowAnimation_EnterNothing_ExitBottom = 0x7f13051e;

	private R$style() {}
}
