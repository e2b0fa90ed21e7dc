/*
 * Holds view id values as public static int fields whose values climb by one per field, from
 * -2012938240 for the first name to -2012938082 for the last, following the sorted order of the
 * names. The fields are not final, so they are not compile-time constants: the compiler does not
 * inline them, every read loads the field's current value, and they cannot serve as switch case
 * labels. The private constructor keeps other classes from creating instances, so the class is
 * used only through its static fields.
 */
package com.tornedex.btfe.scan;

public final class R$id {
  /**
   * GRAY and WHITE_BUTTON take offsets 0 and 1 from the base because these two all-uppercase names
   * sort ahead of every name that starts with a lowercase letter.
   */
  public static int GRAY =  -2012938240;

  public static int WHITE_BUTTON =  -2012938239;

  /**
   * addSectionButton is the first lowercase name, at offset 2 with value -2012938238; from here
   * on, each field's value is -2012938240 plus its position in the list.
   */
  public static int addSectionButton =  -2012938238;

  public static int advanceWizardButton =  -2012938237;

  public static int animationContainer =  -2012938236;

  public static int animationView =  -2012938235;

  public static int appBarLayout =  -2012938234;

  public static int backButton =  -2012938233;

  public static int bottomButtonBar =  -2012938232;

  public static int bottomSheetContainer =  -2012938231;

  public static int cancelButton =  -2012938230;

  public static int cancelScanSnackBar =  -2012938229;

  public static int captureOverlay =  -2012938228;

  public static int capturedImagePreview =  -2012938227;

  public static int closeButton =  -2012938226;

  public static int collapsingToolbarLayout =  -2012938225;

  public static int connectedAccountFaqLink =  -2012938224;

  public static int coordinatorLayout =  -2012938223;

  public static int creditButton =  -2012938222;

  public static int creditEmptyHint =  -2012938221;

  public static int creditLabel =  -2012938220;

  public static int creditName =  -2012938219;

  public static int creditNote =  -2012938218;

  public static int creditRoot =  -2012938217;

  public static int creditSkeleton =  -2012938216;

  public static int dashboardHeaderRoot =  -2012938215;

  /**
   * datePicker (offset 26, -2012938214) sorts directly before datePickerBottomBorder and
   * datePickerTopBorder because a name that is a prefix of another comes first; the two border ids
   * take offsets 27 and 28.
   */
  public static int datePicker =  -2012938214;

  public static int datePickerBottomBorder =  -2012938213;

  public static int datePickerTopBorder =  -2012938212;

  public static int dateReviewBottomBar =  -2012938211;

  public static int dateReviewNoButton =  -2012938210;

  public static int dateReviewSnackbar =  -2012938209;

  public static int dateReviewYesButton =  -2012938208;

  public static int dateText =  -2012938207;

  public static int dialog =  -2012938206;

  /**
   * digitalReceiptConnectedAccountSpeedBump, at offset 35 with value -2012938205, opens a run of
   * twelve digitalReceipt ids that ends with digitalReceiptSpeedBumpToolbar at -2012938194.
   */
  public static int digitalReceiptConnectedAccountSpeedBump =  -2012938205;

  public static int digitalReceiptRetailerLogo =  -2012938204;

  public static int digitalReceiptRetailerSectionTitle =  -2012938203;

  public static int digitalReceiptRetailerTitle =  -2012938202;

  public static int digitalReceiptRetailersProgressBar =  -2012938201;

  public static int digitalReceiptRetailersRecyclerView =  -2012938200;

  public static int digitalReceiptRetailersSceneRoot =  -2012938199;

  public static int digitalReceiptRetailersSubmitMessage =  -2012938198;

  public static int digitalReceiptRetailersSubmitTitle =  -2012938197;

  public static int digitalReceiptRetailersToolBar =  -2012938196;

  public static int digitalReceiptSpeedBumpBody =  -2012938195;

  public static int digitalReceiptSpeedBumpToolbar =  -2012938194;

  public static int divider =  -2012938193;

  /**
   * doneIcon1 to doneIcon4 hold the adjacent values -2012938192 to -2012938189, so the suffix
   * digit and the value rise together across these four fields.
   */
  public static int doneIcon1 =  -2012938192;

  public static int doneIcon2 =  -2012938191;

  public static int doneIcon3 =  -2012938190;

  public static int doneIcon4 =  -2012938189;

  public static int emailForwardingScrollViewGradient =  -2012938188;

  public static int filesUpload =  -2012938187;

  public static int firstCaptureOverlay =  -2012938186;

  public static int guidanceAnimation =  -2012938185;

  public static int guidanceText =  -2012938184;

  public static int guideline =  -2012938183;

  public static int iconImageView =  -2012938182;

  public static int imagesUpload =  -2012938181;

  public static int learnHowButton =  -2012938180;

  public static int leftEdgeLabel =  -2012938179;

  public static int logoCheckmark =  -2012938178;

  public static int message =  -2012938177;

  public static int messageTextView =  -2012938176;

  public static int messageView =  -2012938175;

  /**
   * newLeaderboardBadge (-2012938174) and newLeaderboardBadgeWrapped (-2012938173) are adjacent
   * for the same prefix reason as the datePicker group.
   */
  public static int newLeaderboardBadge =  -2012938174;

  public static int newLeaderboardBadgeWrapped =  -2012938173;

  public static int notesError =  -2012938172;

  public static int notesLayout =  -2012938171;

  public static int notesLayoutText =  -2012938170;

  public static int oauthLinkAppBar =  -2012938169;

  public static int oauthLinkLayout =  -2012938168;

  public static int progressAnimation =  -2012938167;

  public static int progressPanel =  -2012938166;

  public static int receiptScanner =  -2012938165;

  public static int receiptSection =  -2012938164;

  public static int receiptSectionImage =  -2012938163;

  public static int receiptSectionShadow =  -2012938162;

  public static int receiptUploadButton =  -2012938161;

  public static int receiptUploadFileName =  -2012938160;

  public static int receiptUploadLabel =  -2012938159;

  /**
   * requirementsLabel1 to requirementsLabel4 take offsets 82 to 85 (-2012938158 to -2012938155)
   * and come before requirementsLayout and requirementsTitle, because Label sorts ahead of Layout.
   */
  public static int requirementsLabel1 =  -2012938158;

  public static int requirementsLabel2 =  -2012938157;

  public static int requirementsLabel3 =  -2012938156;

  public static int requirementsLabel4 =  -2012938155;

  public static int requirementsLayout =  -2012938154;

  public static int requirementsTitle =  -2012938153;

  public static int resultImage =  -2012938152;

  public static int resultRoot =  -2012938151;

  public static int retailerConnectedTitle =  -2012938150;

  /**
   * The ten retailerEmailForwarding ids form one unbroken run from -2012938149 to -2012938140,
   * between retailerConnectedTitle and retailerLogo.
   */
  public static int retailerEmailForwardingBody =  -2012938149;

  public static int retailerEmailForwardingDescription =  -2012938148;

  public static int retailerEmailForwardingGoToButton =  -2012938147;

  public static int retailerEmailForwardingLogo =  -2012938146;

  public static int retailerEmailForwardingMainConstraintLayout =  -2012938145;

  public static int retailerEmailForwardingReceiptsCopyButton =  -2012938144;

  public static int retailerEmailForwardingReceiptsEmail =  -2012938143;

  public static int retailerEmailForwardingRetailerName =  -2012938142;

  public static int retailerEmailForwardingScrollView =  -2012938141;

  public static int retailerEmailForwardingToolBar =  -2012938140;

  public static int retailerLogo =  -2012938139;

  /**
   * The fifteen retailerNativeForm ids run from -2012938138 to -2012938124;
   * retailerNativeFormDivider precedes retailerNativeFormDivider2 because it is a prefix of that
   * name.
   */
  public static int retailerNativeFormBody =  -2012938138;

  public static int retailerNativeFormDigitalReceiptLabel =  -2012938137;

  public static int retailerNativeFormDivider =  -2012938136;

  public static int retailerNativeFormDivider2 =  -2012938135;

  public static int retailerNativeFormGradient =  -2012938134;

  public static int retailerNativeFormInstruction1 =  -2012938133;

  public static int retailerNativeFormLogo =  -2012938132;

  public static int retailerNativeFormMainConstraintLayout =  -2012938131;

  public static int retailerNativeFormNotesLabel =  -2012938130;

  public static int retailerNativeFormRetailerName =  -2012938129;

  public static int retailerNativeFormSchoolLabel =  -2012938128;

  public static int retailerNativeFormScrollView =  -2012938127;

  public static int retailerNativeFormSubmitButton =  -2012938126;

  public static int retailerNativeFormSubmitSpinner =  -2012938125;

  public static int retailerNativeFormToolbar =  -2012938124;

  public static int rightEdgeLabel =  -2012938123;

  public static int scanActivityContainer =  -2012938122;

  public static int scanBarButtonIcon =  -2012938121;

  public static int scanBarButtonIconBackground =  -2012938120;

  public static int scanBarButtonText =  -2012938119;

  public static int scanGuidanceAnimation =  -2012938118;

  public static int scanGuidanceGradient =  -2012938117;

  public static int scanGuidanceGroup =  -2012938116;

  /**
   * The guideline ids are not adjacent: scanResultsList (offset 126) sorts between
   * scanLeftGuideline (125) and scanRightGuideline (127), and scanTopGuideline follows at 128, so
   * code must not derive one guideline id from another by adding one.
   */
  public static int scanLeftGuideline =  -2012938115;

  public static int scanResultsList =  -2012938114;

  public static int scanRightGuideline =  -2012938113;

  public static int scanTopGuideline =  -2012938112;

  public static int schoolDisplayGroup =  -2012938111;

  public static int schoolInNeedBadge =  -2012938110;

  public static int schoolLabel =  -2012938109;

  /**
   * Each school skeleton id directly follows the id whose name it extends, for example
   * schoolLocation at -2012938108 and schoolLocationSkeleton at -2012938107, while
   * schoolSkeletonGroup comes last in the school block at -2012938103.
   */
  public static int schoolLocation =  -2012938108;

  public static int schoolLocationSkeleton =  -2012938107;

  public static int schoolName =  -2012938106;

  public static int schoolNameSkeleton =  -2012938105;

  public static int schoolRoot =  -2012938104;

  public static int schoolSkeletonGroup =  -2012938103;

  public static int sheetDescription =  -2012938102;

  public static int sheetDivider =  -2012938101;

  public static int sheetTitle =  -2012938100;

  /**
   * Unlike its camel-case neighbours, skip_text contains an underscore, but it still lands by its
   * letters after sheetTitle, at offset 141 with value -2012938099.
   */
  public static int skip_text =  -2012938099;

  public static int snackBarView =  -2012938098;

  public static int speedBumpBody1 =  -2012938097;

  public static int speedBumpBody2 =  -2012938096;

  public static int statusBarBackground =  -2012938095;

  public static int submitButton =  -2012938094;

  public static int submitDigitalReceiptButton =  -2012938093;

  public static int submitPaperReceiptButton =  -2012938092;

  public static int switchSchoolButton =  -2012938091;

  public static int takePhotoButton =  -2012938090;

  public static int textContainer =  -2012938089;

  public static int title =  -2012938088;

  public static int titleTextView =  -2012938087;

  public static int titleView =  -2012938086;

  public static int toggleFlashButton =  -2012938085;

  public static int toolbar =  -2012938084;

  public static int topEdgeLabel =  -2012938083;

  /**
   * tryAgainButton ends the sequence at offset 158, so the 159 fields fill -2012938240 through
   * -2012938082 with no gap.
   */
  public static int tryAgainButton =  -2012938082;

  private R$id() {
  }
}
