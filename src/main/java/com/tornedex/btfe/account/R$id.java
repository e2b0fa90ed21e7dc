/*
 * Maps names to int ids that run from 0x80060000 to 0x8006018c, with values increasing as the
 * names increase in character-code order: uppercase letters sort before '_', and '_' sorts before
 * lowercase. Each value is negative as a Java int (0x80060000 is -2147090432). Each field is
 * static but not final, so it can be matched with == or an if chain but cannot be used as a switch
 * case label. Several names here match fields in R$attr and R$string but carry different values,
 * so the class prefix, not the name, picks the id.
 */
package com.tornedex.btfe.account;

public final class R$id {
  /**
   * First entry, at offset 0. Each later field's low 16 bits give its position, for example 0x18c
   * for yourPrivacyChoicesRow, the last one.
   */
  public static int accountAppBar = 0x80060000;

  public static int accountAttributions = 0x80060001;

  public static int accountIssueCard = 0x80060002;

  public static int accountSettingsHeader = 0x80060003;

  public static int accountToolbar = 0x80060004;

  public static int accountUpdateEmailToggle = 0x80060005;

  public static int accountUpdateNotificationToggle = 0x80060006;

  /**
   * Follows accountUpdateNotificationToggle because 'U' (0x55) sorts before 's' (0x73). It is a
   * separate id from container (0x8006003e) and from fragmentContainer (0x80060084), despite the
   * similar names.
   */
  public static int accounts_fragment_container = 0x80060007;

  public static int additionalLanguagesRow = 0x80060008;

  public static int altSubtitle = 0x80060009;

  public static int anyPerks = 0x8006000a;

  public static int authorizationCodeLinkAppBar = 0x8006000b;

  public static int authorizationCodeLinkLayout = 0x8006000c;

  public static int authorizationCodeLinkToolbar = 0x8006000d;

  public static int azureBox = 0x8006000e;

  public static int azureGuide = 0x8006000f;

  public static int badge = 0x80060010;

  public static int bannerImage = 0x80060011;

  public static int bannerTitle = 0x80060012;

  /**
   * barrier and schoolBarrier (0x80060151) are unrelated values that sit far apart, because only
   * the spelling of a name fixes its position.
   */
  public static int barrier = 0x80060013;

  public static int becomeACoordinatorBanner = 0x80060014;

  public static int becomeACoordinatorBody = 0x80060015;

  public static int becomeACoordinatorButton = 0x80060016;

  public static int becomeACoordinatorHeader = 0x80060017;

  public static int becomeACoordinatorScrollView = 0x80060018;

  public static int bonusCodeRow = 0x80060019;

  public static int bottomDivider = 0x8006001a;

  /**
   * btfeToolbarSubtitle, btfeToolbarTitle and btfeToolbarUp are plain ids. The BtfeToolbar entries
   * in R$styleable are something else: an array of R$attr values and indexes into it.
   */
  public static int btfeToolbarSubtitle = 0x8006001b;

  public static int btfeToolbarTitle = 0x8006001c;

  public static int btfeToolbarUp = 0x8006001d;

  public static int ccpaRightsButton = 0x8006001e;

  public static int changeEmailDisclosureNoPassBottom = 0x8006001f;

  public static int changeEmailDisclosureNoPassTop = 0x80060020;

  public static int changeEmailDisclosurePassword = 0x80060021;

  public static int changeEmailFab = 0x80060022;

  public static int changeEmailFormField = 0x80060023;

  public static int changeEmailProgress = 0x80060024;

  public static int changeEmailValidationLabel = 0x80060025;

  public static int changeNameConfirmButton = 0x80060026;

  public static int changeNameFirstInput = 0x80060027;

  public static int changeNameLastInput = 0x80060028;

  public static int changeNameProgress = 0x80060029;

  public static int changePasswordConfirmButton = 0x8006002a;

  public static int changePasswordProgress = 0x8006002b;

  public static int changeZipConfirmButton = 0x8006002c;

  public static int changeZipInput = 0x8006002d;

  public static int changeZipProgress = 0x8006002e;

  public static int checklistCard = 0x8006002f;

  public static int chevron = 0x80060030;

  public static int chooseSchoolsRecyclerview = 0x80060031;

  public static int collapsingToolbar = 0x80060032;

  public static int collapsingToolbarLayout = 0x80060033;

  public static int communicationSettingsRow = 0x80060034;

  public static int confirmPassword = 0x80060035;

  public static int confirmPasswordValidLabel = 0x80060036;

  public static int connectButton = 0x80060037;

  public static int connectPartnerButton = 0x80060038;

  public static int connectPartnerButtonSpinner = 0x80060039;

  public static int connectedAccountsRoot = 0x8006003a;

  public static int connectedAccountsRow = 0x8006003b;

  public static int connectedLayout = 0x8006003c;

  public static int contactUsRow = 0x8006003d;

  public static int container = 0x8006003e;

  public static int coordinatorAccountRecyclerView = 0x8006003f;

  public static int coordinatorAccountSignupSpinner = 0x80060040;

  public static int coordinatorAccountsRoot = 0x80060041;

  public static int coordinatorBannerDesc = 0x80060042;

  public static int coordinatorBannerTitle = 0x80060043;

  public static int coordinatorChevron = 0x80060044;

  public static int coordinatorDashboardRoot = 0x80060045;

  public static int coordinatorDashboardRow = 0x80060046;

  public static int coordinatorDashboardTitle = 0x80060047;

  public static int coordinatorFooter = 0x80060048;

  public static int coordinatorMessagingRow = 0x80060049;

  public static int coordinatorSchoolCaption = 0x8006004a;

  public static int coordinatorSchoolTitle = 0x8006004b;

  public static int coordinatorSignUpProgressSpinner = 0x8006004c;

  public static int coordinatorSignupAppBar = 0x8006004d;

  public static int coordinatorSignupCollapsingToolbar = 0x8006004e;

  public static int coordinatorSignupCurve = 0x8006004f;

  public static int coordinatorSignupLayout = 0x80060050;

  public static int coordinatorSignupToolbar = 0x80060051;

  /**
   * Sits between coordinatorSignupToolbar and coordinatorsTitle because '_' (0x5F) sorts after 'S'
   * and before 's'. R$layout.view_coordinator_account_manage_schools is a different id,
   * 0x80070026.
   */
  public static int coordinator_account_manage_schools = 0x80060052;

  public static int coordinatorsTitle = 0x80060053;

  public static int copyButton = 0x80060054;

  public static int copyReferralCodeButton = 0x80060055;

  public static int copyReferralLinkButton = 0x80060056;

  public static int currentCoordinatorBadge = 0x80060057;

  public static int currentPassword = 0x80060058;

  public static int curveImg = 0x80060059;

  public static int customFieldsRoot = 0x8006005a;

  public static int customLeaderboardsRow = 0x8006005b;

  public static int dashToolbar = 0x8006005c;

  /**
   * The two foreground curve ids are consecutive, 0x8006005d and 0x8006005e, and are distinct from
   * curveImg (0x80060059) and coordinatorSignupCurve (0x8006004f).
   */
  public static int dashToolbarForegroundCurve1 = 0x8006005d;

  public static int dashToolbarForegroundCurve2 = 0x8006005e;

  public static int dashboardAppBar = 0x8006005f;

  public static int dashboardHeaderRoot = 0x80060060;

  public static int dateDivider = 0x80060061;

  public static int deleteAccount = 0x80060062;

  public static int deleteAccountToolbar = 0x80060063;

  /**
   * The delete_account_* ids come after deleteAccountToolbar because 'A' sorts before '_'.
   * R$string.delete_account_message uses the same name as the id two lines down but holds
   * 0x80090087, not 0x80060065.
   */
  public static int delete_account_button = 0x80060064;

  public static int delete_account_message = 0x80060065;

  public static int delete_account_reason = 0x80060066;

  public static int descriptionSkeletonGroup = 0x80060067;

  public static int diamondIcon = 0x80060068;

  public static int diamondRow = 0x80060069;

  public static int diamondText = 0x8006006a;

  public static int disabled = 0x8006006b;

  public static int disclaimer = 0x8006006c;

  public static int disconnectButton = 0x8006006d;

  public static int divider = 0x8006006e;

  public static int divider_toolbar = 0x8006006f;

  public static int downloadsAndFlyersRow = 0x80060070;

  public static int earnCashText = 0x80060071;

  public static int earnIcon = 0x80060072;

  public static int earnRow = 0x80060073;

  public static int earnText = 0x80060074;

  public static int earningDivider = 0x80060075;

  public static int emailButton = 0x80060076;

  public static int emailButtonContainer = 0x80060077;

  public static int emailPreferencesHeader = 0x80060078;

  public static int emptyGroup = 0x80060079;

  public static int emptyMessage = 0x8006007a;

  public static int emptyTitle = 0x8006007b;

  public static int end = 0x8006007c;

  public static int endDivider = 0x8006007d;

  /**
   * Same name as R$attr.endDrawable (0x80020001) but a different value, 0x8006007e. The two are
   * not interchangeable.
   */
  public static int endDrawable = 0x8006007e;

  public static int errorIcon = 0x8006007f;

  public static int errorSubtitle = 0x80060080;

  public static int errorText = 0x80060081;

  public static int errorTitle = 0x80060082;

  public static int footerText = 0x80060083;

  public static int fragmentContainer = 0x80060084;

  public static int full = 0x80060085;

  public static int goToWalletButton = 0x80060086;

  public static int guidelineEnd = 0x80060087;

  public static int guidelineStart = 0x80060088;

  public static int half_indented = 0x80060089;

  public static int headerBody = 0x8006008a;

  public static int headerDesc = 0x8006008b;

  public static int headerText = 0x8006008c;

  public static int headerTitle = 0x8006008d;

  public static int headerWrapper = 0x8006008e;

  public static int helpRow = 0x8006008f;

  public static int hidden = 0x80060090;

  public static int historicalEarningsRow = 0x80060091;

  public static int howCanIHelp = 0x80060092;

  public static int howItWorks = 0x80060093;

  /**
   * The how-it-works image and text ids interleave: 1Image is 0x94, 1Text is 0x95, 2Image is 0x96,
   * and so on. So step n's image is 0x80060094 + 2*(n-1) only while no new name sorts into this
   * run. Look each one up by name instead.
   */
  public static int howItWorks1Image = 0x80060094;

  public static int howItWorks1Text = 0x80060095;

  public static int howItWorks2Image = 0x80060096;

  public static int howItWorks2Text = 0x80060097;

  public static int howItWorks3Image = 0x80060098;

  public static int howItWorks3Text = 0x80060099;

  public static int howItWorksButton = 0x8006009a;

  public static int howItWorksLabel = 0x8006009b;

  public static int howItWorksText = 0x8006009c;

  public static int illustration = 0x8006009d;

  public static int illustrationCheckmark = 0x8006009e;

  public static int illustrationFrameLayout = 0x8006009f;

  public static int imageAppbar = 0x800600a0;

  /**
   * indent (0x800600a1) and indented (0x800600a2) are separate ids one apart, because the shorter
   * name, being a prefix, sorts first. half_indented sits far away at 0x80060089.
   */
  public static int indent = 0x800600a1;

  public static int indented = 0x800600a2;

  public static int infoButton = 0x800600a3;

  public static int informationFaqText = 0x800600a4;

  public static int inputField = 0x800600a5;

  public static int instructionText = 0x800600a6;

  public static int invalidCurrentPasswordLabel = 0x800600a7;

  public static int inviteFriendsDescription = 0x800600a8;

  /**
   * The three numbered description lines are consecutive, 0xa9 to 0xab, directly after
   * inviteFriendsDescription at 0xa8, because a prefix sorts before its extensions.
   */
  public static int inviteFriendsDescriptionLine1 = 0x800600a9;

  public static int inviteFriendsDescriptionLine2 = 0x800600aa;

  public static int inviteFriendsDescriptionLine3 = 0x800600ab;

  public static int inviteFriendsDisclaimer = 0x800600ac;

  public static int inviteFriendsRoot = 0x800600ad;

  public static int inviteFriendsRow = 0x800600ae;

  public static int inviteFriendsTitle = 0x800600af;

  public static int inviteHeaderRoot = 0x800600b0;

  public static int inviteIcon = 0x800600b1;

  public static int issueMessage = 0x800600b2;

  public static int issueTitle = 0x800600b3;

  public static int languagePreferenceRow = 0x800600b4;

  public static int leaderboardCoordinatorLayout = 0x800600b5;

  public static int learnMoreDisclaimer = 0x800600b6;

  public static int learnMoreText = 0x800600b7;

  public static int leaveCoordinatorProgramLabel = 0x800600b8;

  public static int leaveCoordinatorProgramLink = 0x800600b9;

  public static int leave_program_block = 0x800600ba;

  /**
   * leftCoordinatorProgramSpinner follows leave_program_block because, at the third letter, 'a'
   * sorts before 'f'.
   */
  public static int leftCoordinatorProgramSpinner = 0x800600bb;

  public static int legalAndPrivacyRow = 0x800600bc;

  public static int legalText = 0x800600bd;

  public static int lifeTimeTotal = 0x800600be;

  public static int lifeTimeTotalSkeleton = 0x800600bf;

  public static int lifetimeStartDate = 0x800600c0;

  public static int lifetimeStartDateSkeleton = 0x800600c1;

  /**
   * linear_layout comes before linkButton because "line" sorts before "link" ('e' before 'k').
   */
  public static int linear_layout = 0x800600c2;

  public static int linkButton = 0x800600c3;

  public static int loaded = 0x800600c4;

  public static int loading = 0x800600c5;

  public static int loadingProgressBar = 0x800600c6;

  public static int logoImage = 0x800600c7;

  public static int manageCookiesRow = 0x800600c8;

  public static int manageSchoolsLearnAboutGradient = 0x800600c9;

  public static int manageSchoolsLearnAboutTextView = 0x800600ca;

  public static int manageSchoolsRecyclerview = 0x800600cb;

  public static int manageSchoolsRow = 0x800600cc;

  public static int marquee = 0x800600cd;

  public static int maskOnScroll = 0x800600ce;

  public static int message = 0x800600cf;

  public static int messageCenterRecyclerView = 0x800600d0;

  public static int messageCenterRow = 0x800600d1;

  public static int messageDeleteText = 0x800600d2;

  public static int messageDetailsRoot = 0x800600d3;

  /**
   * messageOne (0xd4) and messageTwo (0xd7) are three apart because messageSentTimeText and
   * messageTitle sort between them. Numbered names do not imply consecutive values.
   */
  public static int messageOne = 0x800600d4;

  public static int messageSentTimeText = 0x800600d5;

  public static int messageTitle = 0x800600d6;

  public static int messageTwo = 0x800600d7;

  public static int middle = 0x800600d8;

  public static int myRemindersRow = 0x800600d9;

  public static int myRemindersState = 0x800600da;

  public static int myRemindersTitle = 0x800600db;

  public static int newPassword = 0x800600dc;

  public static int newsEmailToggle = 0x800600dd;

  public static int newsNotificationToggle = 0x800600de;

  public static int none = 0x800600df;

  public static int notificationsHeader = 0x800600e0;

  public static int oauthLinkAppBar = 0x800600e1;

  public static int oauthLinkLayout = 0x800600e2;

  public static int oauthLinkToolbar = 0x800600e3;

  public static int oauthLoginToolbar = 0x800600e4;

  /**
   * oauthWebview (0x800600e5) and webview (0x80060186) are separate ids.
   */
  public static int oauthWebview = 0x800600e5;

  public static int officialRulesRow = 0x800600e6;

  public static int okButton = 0x800600e7;

  public static int partnerCard = 0x800600e8;

  public static int partnerConnected = 0x800600e9;

  public static int partnerConnectedSkeleton = 0x800600ea;

  public static int partnerInfoContainer = 0x800600eb;

  public static int partnerLogo = 0x800600ec;

  public static int partnerName = 0x800600ed;

  public static int partnerTitle = 0x800600ee;

  public static int passwordValidityView = 0x800600ef;

  /**
   * The permission image and text pairs fill 0xf0 to 0xf7 in the same interleaved pattern, so
   * permission3Text is 0x800600f5.
   */
  public static int permission1Image = 0x800600f0;

  public static int permission1Text = 0x800600f1;

  public static int permission2Image = 0x800600f2;

  public static int permission2Text = 0x800600f3;

  public static int permission3Image = 0x800600f4;

  public static int permission3Text = 0x800600f5;

  public static int permission4Image = 0x800600f6;

  public static int permission4Text = 0x800600f7;

  public static int phoneIcon = 0x800600f8;

  public static int phoneRow = 0x800600f9;

  public static int phoneText = 0x800600fa;

  public static int postersPresentationRow = 0x800600fb;

  public static int privacyPolicyRow = 0x800600fc;

  public static int privacySettingAnalyticsTechBody = 0x800600fd;

  public static int privacySettingAnalyticsTechToggle = 0x800600fe;

  public static int privacySettingFunctionalTechBody = 0x800600ff;

  public static int privacySettingFunctionalTechToggle = 0x80060100;

  public static int privacySettingStrictlyNecessaryTechBody = 0x80060101;

  public static int privacySettingStrictlyNecessaryTechRow = 0x80060102;

  public static int privacySettingStrictlyNecessaryTechSubtitle = 0x80060103;

  public static int privacySettingStrictlyNecessaryTechTitle = 0x80060104;

  public static int privacySettingTargetingTechBody = 0x80060105;

  public static int privacySettingTargetingTechToggle = 0x80060106;

  public static int privacySettingWebsitePrefRow = 0x80060107;

  public static int privacySettingWebsitePreference = 0x80060108;

  public static int privacySettingsBody = 0x80060109;

  public static int privacySettingsContainer = 0x8006010a;

  public static int privacySettingsHeader = 0x8006010b;

  public static int privacySettingsIllustration = 0x8006010c;

  public static int privacySettingsMainBody = 0x8006010d;

  public static int privacySettingsMainHeader = 0x8006010e;

  public static int privateSettingsErrorView = 0x8006010f;

  public static int privateSettingsScrollView = 0x80060110;

  public static int privateSettingsToolbar = 0x80060111;

  public static int profileRow = 0x80060112;

  public static int programInformationRow = 0x80060113;

  /**
   * progress_bar follows programInformationRow because "progr" then 'a' sorts before 'e'. It is a
   * different id from loadingProgressBar (0x800600c6).
   */
  public static int progress_bar = 0x80060114;

  public static int pushNotificationToggle = 0x80060115;

  public static int refereeStatusRoot = 0x80060116;

  public static int referralCode = 0x80060117;

  public static int referralCodeCard = 0x80060118;

  public static int referralCodeLabel = 0x80060119;

  public static int referralCodeLabelSkeleton = 0x8006011a;

  public static int referralCodeSkeleton = 0x8006011b;

  public static int referralName = 0x8006011c;

  public static int refreshButton = 0x8006011d;

  public static int reminderButton = 0x8006011e;

  public static int reminderComplete = 0x8006011f;

  public static int reminderMessage = 0x80060120;

  public static int reminderProgress = 0x80060121;

  public static int reminderProgressBackground = 0x80060122;

  public static int reminderStatusRoot = 0x80060123;

  public static int resultsRecyclerView = 0x80060124;

  public static int reviewPrivacyTermsText = 0x80060125;

  public static int rocketIcon = 0x80060126;

  public static int rocketRow = 0x80060127;

  public static int rocketText = 0x80060128;

  public static int rowCard = 0x80060129;

  public static int rowDesc = 0x8006012a;

  /**
   * rowIcon, rowSubtitle and rowTitle repeat R$attr names, whose values there are 0x80020004 to
   * 0x80020006. Here they are 0x8006012b, 0x8006012d and 0x8006012f. The gaps come from rowImg and
   * rowSubtitleSkeleton sorting between them.
   */
  public static int rowIcon = 0x8006012b;

  public static int rowImg = 0x8006012c;

  public static int rowSubtitle = 0x8006012d;

  public static int rowSubtitleSkeleton = 0x8006012e;

  public static int rowTitle = 0x8006012f;

  public static int rowTitleSkeleton = 0x80060130;

  /**
   * scanRemindersBottomDivider opens the scanReminders* run at 0x131 because 'B' is the lowest
   * letter that follows that prefix.
   */
  public static int scanRemindersBottomDivider = 0x80060131;

  public static int scanRemindersCustomizeDivider = 0x80060132;

  public static int scanRemindersCustomizeRow = 0x80060133;

  public static int scanRemindersCustomizeTitle = 0x80060134;

  public static int scanRemindersCustomizeToggle = 0x80060135;

  public static int scanRemindersDaysDivider = 0x80060136;

  /**
   * The seven day fields run Friday 0x137, Monday 0x139, Saturday 0x13b, Sunday 0x13d, Thursday
   * 0x13e, Tuesday 0x140 and Wednesday 0x141. They are in alphabetical order, with DaysGroup,
   * DaysRow, DaysSelection and DaysTitle mixed in, so subtracting ids never gives a weekday index.
   */
  public static int scanRemindersDaysFriday = 0x80060137;

  public static int scanRemindersDaysGroup = 0x80060138;

  public static int scanRemindersDaysMonday = 0x80060139;

  public static int scanRemindersDaysRow = 0x8006013a;

  public static int scanRemindersDaysSaturday = 0x8006013b;

  public static int scanRemindersDaysSelection = 0x8006013c;

  public static int scanRemindersDaysSunday = 0x8006013d;

  public static int scanRemindersDaysThursday = 0x8006013e;

  public static int scanRemindersDaysTitle = 0x8006013f;

  public static int scanRemindersDaysTuesday = 0x80060140;

  public static int scanRemindersDaysWednesday = 0x80060141;

  public static int scanRemindersFooter = 0x80060142;

  public static int scanRemindersMessage = 0x80060143;

  public static int scanRemindersNotificationToggle = 0x80060144;

  public static int scanRemindersProgress = 0x80060145;

  public static int scanRemindersSubmitButton = 0x80060146;

  public static int scanRemindersSubtitle = 0x80060147;

  public static int scanRemindersTimeRoot = 0x80060148;

  public static int scanRemindersTimeRow = 0x80060149;

  public static int scanRemindersTimeSelection = 0x8006014a;

  public static int scanRemindersTimeSpinner = 0x8006014b;

  public static int scanRemindersTimeTitle = 0x8006014c;

  public static int scanRemindersTopDivider = 0x8006014d;

  public static int schoolAddSchoolButton = 0x8006014e;

  public static int schoolAddress = 0x8006014f;

  public static int schoolBadges = 0x80060150;

  public static int schoolBarrier = 0x80060151;

  public static int schoolCheckmark = 0x80060152;

  public static int schoolDeleteText = 0x80060153;

  public static int schoolEarningsGoalRow = 0x80060154;

  public static int schoolHeaderText = 0x80060155;

  public static int schoolInNeedBadge = 0x80060156;

  public static int schoolLocation = 0x80060157;

  public static int schoolName = 0x80060158;

  public static int schoolProgressbar = 0x80060159;

  public static int schoolRoot = 0x8006015a;

  public static int schoolYearDurationDate = 0x8006015b;

  public static int schoolYearDurationDateSkeleton = 0x8006015c;

  public static int schoolYearTotal = 0x8006015d;

  public static int schoolYearTotalSkeleton = 0x8006015e;

  public static int scrollContainer = 0x8006015f;

  public static int separator1 = 0x80060160;

  public static int separator2 = 0x80060161;

  public static int settingsIcon = 0x80060162;

  public static int settingsImage = 0x80060163;

  public static int shareButton = 0x80060164;

  public static int shareButtonContainer = 0x80060165;

  public static int shareOptionsGroup = 0x80060166;

  public static int shareOptionsLabel = 0x80060167;

  public static int shareSkeleton = 0x80060168;

  public static int signOutRow = 0x80060169;

  public static int signUpButton = 0x8006016a;

  /**
   * skeleton1 to skeleton3 are consecutive, 0x8006016b to 0x8006016d, only while no name sorts
   * between them. A skeleton10, for example, would sort between skeleton1 and skeleton2.
   */
  public static int skeleton1 = 0x8006016b;

  public static int skeleton2 = 0x8006016c;

  public static int skeleton3 = 0x8006016d;

  public static int socialMediaRow = 0x8006016e;

  public static int starIcon = 0x8006016f;

  public static int starRow = 0x80060170;

  public static int starText = 0x80060171;

  /**
   * start (0x80060172) sits far from end (0x8006007c), and startDivider far from endDivider,
   * because values follow spelling. No fixed offset links such pairs.
   */
  public static int start = 0x80060172;

  public static int startDivider = 0x80060173;

  public static int statusChip = 0x80060174;

  public static int supportHeader = 0x80060175;

  public static int supportedSchoolCaption = 0x80060176;

  public static int supportedSchoolSignUpButton = 0x80060177;

  public static int supportedSchoolTitle = 0x80060178;

  public static int supportersTitle = 0x80060179;

  public static int termsOfUseRow = 0x8006017a;

  /**
   * terms_and_conditions follows termsOfUseRow because 'O' sorts before '_'.
   */
  public static int terms_and_conditions = 0x8006017b;

  public static int textButton = 0x8006017c;

  public static int textButtonContainer = 0x8006017d;

  public static int thirdPartyDisclaimerText = 0x8006017e;

  public static int title = 0x8006017f;

  public static int toggleButton = 0x80060180;

  /**
   * toolbar is its own value. The other toolbar names, such as accountToolbar, dashToolbar,
   * collapsingToolbar and oauthLinkToolbar, each hold a different id, and none is an alias of
   * another.
   */
  public static int toolbar = 0x80060181;

  public static int topDivider = 0x80060182;

  public static int unlockIcon = 0x80060183;

  public static int unlockRow = 0x80060184;

  public static int unlockText = 0x80060185;

  public static int webview = 0x80060186;

  /**
   * why_delete_account sits between webview and wrenchIcon: 'h' sorts after 'e' and before 'r'.
   */
  public static int why_delete_account = 0x80060187;

  public static int wrenchIcon = 0x80060188;

  public static int wrenchRow = 0x80060189;

  public static int wrenchText = 0x8006018a;

  public static int youCanEarnText = 0x8006018b;

  /**
   * Last entry, at 0x8006018c; a name that sorts after it would take 0x8006018d.
   */
  public static int yourPrivacyChoicesRow = 0x8006018c;

  /**
   * Private, so no instance can be made and only the static fields are used.
   */
  private R$id() {}
}
