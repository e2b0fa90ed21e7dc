/*
 * Holds the view ID constants that layouts assign and code passes to view lookups. Each value has
 * the 0x7f0a prefix and rises with the ASCII order of the names, so earningTitle sorts before
 * earningsCreditBottomLine. The fields are public and static but not final, so they are not
 * compile-time constants: they are read at run time and can't be used as switch case labels.
 */
package com.tornedex.btfe;

public final class R$id
{
	public static int askMeLaterButton = 0x7f0a0078;
	public static int body = 0x7f0a009c;
	public static int bottomSheetContainer = 0x7f0a009e;
	public static int buttonContainer = 0x7f0a00b7;
	public static int buttonIcon = 0x7f0a00b8;
	public static int buttonLabel = 0x7f0a00b9;
	/**
	 * R$id.buttonText (0x7f0a00bb) is a different value from R$attr.buttonText (0x7f0400a1). Both
	 * are plain ints, so passing the attribute to a view lookup compiles but matches no view ID.
	 */
	public static int buttonText = 0x7f0a00bb;
	public static int cancelButton = 0x7f0a00c3;
	public static int characterCheck = 0x7f0a00d5;
	public static int container = 0x7f0a0103;
	public static int dateDivider = 0x7f0a0118;
	public static int divider = 0x7f0a013f;
	public static int dividerEnd = 0x7f0a0140;
	public static int dividerStart = 0x7f0a0141;
	public static int earningDetailRowBackground = 0x7f0a014f;
	public static int earningMessage = 0x7f0a0150;
	public static int earningMessageRoot = 0x7f0a0151;
	public static int earningPurchaseDateLabel = 0x7f0a0152;
	public static int earningScanDateLabel = 0x7f0a0153;
	/**
	 * Several IDs come in pairs whose second name adds a Skeleton suffix, such as
	 * earningScanDateLabel and earningScanDateLabelSkeleton. Each pair still has two distinct
	 * values, here 0x7f0a0153 and 0x7f0a0154.
	 */
	public static int earningScanDateLabelSkeleton = 0x7f0a0154;
	public static int earningTitle = 0x7f0a0155;
	public static int earningsCreditBottomLine = 0x7f0a0156;
	public static int earningsCreditHeader = 0x7f0a0157;
	public static int earningsCreditTopLine = 0x7f0a0158;
	public static int earningsHeader = 0x7f0a0159;
	public static int earningsPurchaseDate = 0x7f0a015a;
	public static int earningsPurchaseDateSkeleton = 0x7f0a015b;
	public static int earningsScanDate = 0x7f0a015c;
	public static int enableRemindersButton = 0x7f0a0166;
	public static int errorIcon = 0x7f0a016d;
	public static int fieldEditText = 0x7f0a0174;
	public static int fieldInfoContainer = 0x7f0a0175;
	public static int fieldLayout = 0x7f0a0176;
	public static int findASchoolButton = 0x7f0a017f;
	public static int findASchoolSubtitle = 0x7f0a0180;
	public static int findATitleOneSchoolButton = 0x7f0a0181;
	public static int findATitleOneSchoolSubtitle = 0x7f0a0182;
	public static int fragmentContainer = 0x7f0a018f;
	public static int headline = 0x7f0a01ba;
	public static int iconImageView = 0x7f0a01c5;
	public static int imageBadge = 0x7f0a01cd;
	public static int imageLayout = 0x7f0a01ce;
	public static int imageLogo = 0x7f0a01cf;
	public static int infoIcon = 0x7f0a01d4;
	public static int loadingSpinner = 0x7f0a0200;
	public static int locationImage = 0x7f0a0202;
	public static int logo = 0x7f0a0203;
	public static int lottieAnimationView = 0x7f0a0204;
	public static int lottieView = 0x7f0a0205;
	public static int message = 0x7f0a0232;
	public static int messageButton = 0x7f0a0233;
	public static int messageTextView = 0x7f0a0234;
	public static int mixOfCharactersCheck = 0x7f0a0238;
	public static int noSpacesCheck = 0x7f0a0266;
	public static int notNowText = 0x7f0a026c;
	public static int notSureWhichSchool = 0x7f0a026d;
	public static int notSureWhichSchoolOneLine = 0x7f0a026e;
	public static int okButton = 0x7f0a0273;
	public static int primaryButton = 0x7f0a02df;
	public static int progressSpinner = 0x7f0a02e0;
	public static int prompt = 0x7f0a02e4;
	public static int purchaseDateGroup = 0x7f0a02e5;
	public static int ratingBar = 0x7f0a02ec;
	public static int responseCharacterCount = 0x7f0a02f2;
	public static int responseEditText = 0x7f0a02f3;
	public static int rowEarningAmount = 0x7f0a02fc;
	public static int rowEarningStatus = 0x7f0a02fd;
	public static int rowEarningSubtitle = 0x7f0a02fe;
	public static int rowEarningTitle = 0x7f0a02ff;
	/**
	 * rule1 to rule3 take the consecutive values 0x7f0a0302 to 0x7f0a0304, so code that reaches
	 * rule2 as rule1 + 1 depends on that ordering rather than on the fields.
	 */
	public static int rule1 = 0x7f0a0302;
	public static int rule2 = 0x7f0a0303;
	public static int rule3 = 0x7f0a0304;
	/**
	 * The scanMenu IDs cover a button, icon and text for each of two receipt kinds, plus a shared
	 * divider, title and type text. They are separate ints with nothing tying one to another.
	 */
	public static int scanMenuDigitalReceiptButton = 0x7f0a030e;
	public static int scanMenuDigitalReceiptIcon = 0x7f0a030f;
	public static int scanMenuDigitalReceiptText = 0x7f0a0310;
	public static int scanMenuDivider = 0x7f0a0311;
	public static int scanMenuPaperReceiptButton = 0x7f0a0312;
	public static int scanMenuPaperReceiptIcon = 0x7f0a0313;
	public static int scanMenuPaperReceiptText = 0x7f0a0314;
	public static int scanMenuTitle = 0x7f0a0315;
	public static int scanMenuTypeText = 0x7f0a0316;
	public static int schoolCityState = 0x7f0a0317;
	public static int schoolCityStateSkeleton = 0x7f0a0318;
	public static int schoolName = 0x7f0a0319;
	public static int schoolNameSkeleton = 0x7f0a031a;
	public static int scrollView = 0x7f0a031f;
	public static int secondaryButton = 0x7f0a0347;
	public static int sectionHeader = 0x7f0a0348;
	public static int signOutButton = 0x7f0a0358;
	public static int signOutContainer = 0x7f0a0359;
	public static int snackBar = 0x7f0a0363;
	public static int snackBarText = 0x7f0a0364;
	public static int snackbarActionButton = 0x7f0a0365;
	public static int snackbarDismissButton = 0x7f0a0366;
	public static int submitButton = 0x7f0a038b;
	public static int successIcon = 0x7f0a038d;
	public static int title = 0x7f0a03b5;
	public static int titleTextView = 0x7f0a03b7;
	public static int toolbar = 0x7f0a03bb;
	public static int tooltipText = 0x7f0a03bc;
	public static int totalEarnings = 0x7f0a03bf;
	public static int versionName = 0x7f0a0436;
	/**
	 * These three keep underscores and lowercase, unlike the camelCase IDs around them, so they
	 * sort after versionName and start at 0x7f0a0444.
	 */
	public static int view_skeleton_earnings_subtitle = 0x7f0a0444;
	public static int view_skeleton_earnings_title = 0x7f0a0445;
	public static int view_skeleton_earnings_value = 0x7f0a0446;
	public static int webview = 0x7f0a0451;

	/**
	 * The private constructor, like the one in each R$ class here, keeps the class from being
	 * instantiated, so all access goes through the static fields.
	 */
	private R$id() {}
}
