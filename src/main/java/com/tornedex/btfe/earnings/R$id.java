/*
 * Maps view ID names to the integer IDs that code passes to findViewById or compares against
 * View.getId. Each value is the byte 0x84, then the type byte 0x05, then a two-byte entry that
 * rises by one per field in ASCII name order. Because the fields are not final, callers read their
 * values at run time rather than having them inlined. For the same reason they cannot serve as
 * switch case labels, so any branching on a view's ID has to use if/else comparisons.
 */
package com.tornedex.btfe.earnings;

public final class R$id {
  /**
   * Uppercase letters sort before lowercase ones in ASCII, which is why this name takes entry 0x00
   * ahead of addNoteLabel at 0x01.
   */
  public static int My_Earnings_One_Time_Tooltip = 0x84050000;

  public static int addNoteLabel = 0x84050001;

  public static int addNoteSwitch = 0x84050002;

  public static int animationContainer = 0x84050003;

  public static int appBar = 0x84050004;

  public static int appBarLayout = 0x84050005;

  public static int card = 0x84050006;

  public static int clickableRoot = 0x84050007;

  public static int closeIcon = 0x84050008;

  public static int closeIconRoot = 0x84050009;

  public static int collapsingToolbarLayout = 0x8405000a;

  public static int constraintLayout = 0x8405000b;

  public static int coordinatorLayout = 0x8405000c;

  public static int count = 0x8405000d;

  public static int countBackground = 0x8405000e;

  public static int countInvisible = 0x8405000f;

  public static int creditOptionCheckBox = 0x84050010;

  public static int creditOptionName = 0x84050011;

  public static int creditOptionRoot = 0x84050012;

  public static int currentLeader = 0x84050013;

  /**
   * Skeleton names are separate IDs from their plain counterparts: currentLeader is entry 0x13 and
   * currentLeaderSkeleton is 0x14, so finding a view by one never returns the other.
   */
  public static int currentLeaderSkeleton = 0x84050014;

  public static int currentLeaderValue = 0x84050015;

  public static int currentLeaderValueSkeleton = 0x84050016;

  public static int date = 0x84050017;

  public static int dateRange = 0x84050018;

  public static int dateRangeSkeleton = 0x84050019;

  public static int dateSkeleton = 0x8405001a;

  /**
   * date_divider lands after dateSkeleton because the underscore (0x5f) sorts after every
   * uppercase letter in ASCII, so 'S' in dateSkeleton comes first.
   */
  public static int date_divider = 0x8405001b;

  /**
   * date_range (entry 0x1c) and dateRange (0x18) differ only in spelling, yet they are different
   * IDs; a view tagged with one is not found through the other.
   */
  public static int date_range = 0x8405001c;

  public static int divider = 0x8405001d;

  public static int dollar = 0x8405001e;

  public static int dollarSkeleton = 0x8405001f;

  /**
   * 0x84050020 splits into 0x84, type 0x05 and entry 0x20, so this is the thirty-third name in
   * sorted order.
   */
  public static int earningsDetailRecyclerView = 0x84050020;

  public static int earningsDetailSceneRoot = 0x84050021;

  public static int earningsDetailToolbar = 0x84050022;

  public static int emptyImage = 0x84050023;

  public static int emptySubtitle = 0x84050024;

  public static int emptyTitle = 0x84050025;

  public static int emptyView = 0x84050026;

  public static int errorContainer = 0x84050027;

  public static int errorRefreshButton = 0x84050028;

  public static int errorSubtitle = 0x84050029;

  public static int errorTitle = 0x8405002a;

  public static int errorView = 0x8405002b;

  public static int first_label = 0x8405002c;

  public static int first_label_skeleton = 0x8405002d;

  public static int first_text = 0x8405002e;

  public static int first_text_skeleton = 0x8405002f;

  public static int focusedFundSkeleton = 0x84050030;

  public static int fragmentContainer = 0x84050031;

  public static int giveCreditAppliedLayout = 0x84050032;

  public static int giveCreditFab = 0x84050033;

  public static int giveCreditRecyclerView = 0x84050034;

  public static int giveCreditToolbar = 0x84050035;

  public static int goal = 0x84050036;

  public static int goalSkeleton = 0x84050037;

  public static int guidelineCenter = 0x84050038;

  public static int guidelineQuarter = 0x84050039;

  public static int guidelineThreeQuarter = 0x8405003a;

  public static int header = 0x8405003b;

  public static int historyChartCard = 0x8405003c;

  public static int horizontalDivider = 0x8405003d;

  public static int illustration = 0x8405003e;

  public static int infoRoot = 0x8405003f;

  public static int infoTip = 0x84050040;

  public static int label = 0x84050041;

  public static int labelSkeleton = 0x84050042;

  /**
   * lb_end_date (0x43) precedes lb_start_date (0x45) because entries follow name order, not the
   * order in which dates are read on screen.
   */
  public static int lb_end_date = 0x84050043;

  public static int lb_end_date_label = 0x84050044;

  public static int lb_start_date = 0x84050045;

  public static int lb_start_date_label = 0x84050046;

  /**
   * All ld_ names sort after all lb_ names, so they take the consecutive entries 0x47 through
   * 0x4b.
   */
  public static int ld_detail_amount_box_tops = 0x84050047;

  public static int ld_detail_class_name = 0x84050048;

  public static int ld_detail_rank = 0x84050049;

  public static int ld_detail_row_header = 0x8405004a;

  public static int ld_ribbon_icon = 0x8405004b;

  public static int leaderboardBottomBar = 0x8405004c;

  public static int leaderboardBottomBarTopBorder = 0x8405004d;

  public static int leaderboardCard = 0x8405004e;

  public static int leaderboardCoordinatorLayout = 0x8405004f;

  public static int leaderboardCurrentLeaderRibbon = 0x84050050;

  public static int leaderboardDesc = 0x84050051;

  public static int leaderboardDisplayName = 0x84050052;

  public static int leaderboardDisplayValue = 0x84050053;

  public static int leaderboardEntryDisplayName = 0x84050054;

  public static int leaderboardEntryDisplayValue = 0x84050055;

  public static int leaderboardEntryRibbon = 0x84050056;

  public static int leaderboardLoadingProgressBar = 0x84050057;

  public static int leaderboardNoRankingsScrollView = 0x84050058;

  public static int leaderboardProgressBar = 0x84050059;

  public static int leaderboardRank = 0x8405005a;

  public static int leaderboardRecyclerView = 0x8405005b;

  public static int leaderboardRoot = 0x8405005c;

  public static int leaderboardScanButton = 0x8405005d;

  public static int leaderboardSkeleton = 0x8405005e;

  public static int leaderboardStartEndDates = 0x8405005f;

  public static int leaderboardStartEndDatesSkeleton = 0x84050060;

  public static int leaderboardTag = 0x84050061;

  public static int leaderboardTimeRemaining = 0x84050062;

  public static int leaderboardTimeRemainingSkeleton = 0x84050063;

  public static int leaderboardTitle = 0x84050064;

  public static int leaderboardTitleRoot = 0x84050065;

  public static int leaderboardTitleSkeleton = 0x84050066;

  /**
   * This entry follows every camel-case leaderboard name. After the shared prefix the underscore
   * outranks the uppercase letters, so it sits at 0x67, right after leaderboardTitleSkeleton at
   * 0x66.
   */
  public static int leaderboard_archive_btn = 0x84050067;

  public static int leaderboard_archives_view = 0x84050068;

  public static int legalText = 0x84050069;

  public static int lifetimeEarningsDollars = 0x8405006a;

  public static int lifetime_start_date = 0x8405006b;

  public static int lifetime_start_year_skeleton = 0x8405006c;

  public static int lifetime_start_year_wrapped = 0x8405006d;

  public static int lifetime_support_dollars = 0x8405006e;

  public static int lifetime_support_dollars_wrapped = 0x8405006f;

  public static int loadingButton = 0x84050070;

  public static int moments = 0x84050071;

  public static int momentsView = 0x84050072;

  /**
   * The month bar IDs follow alphabetical order, not calendar order: monthEightBar is 0x73 and
   * monthOneBar is 0x78. Adding one to monthOneBar gives 0x79, which is monthSevenBar, so each
   * month must be mapped to its field by name.
   */
  public static int monthEightBar = 0x84050073;

  public static int monthElevenBar = 0x84050074;

  public static int monthFiveBar = 0x84050075;

  public static int monthFourBar = 0x84050076;

  public static int monthNineBar = 0x84050077;

  public static int monthOneBar = 0x84050078;

  public static int monthSevenBar = 0x84050079;

  public static int monthSixBar = 0x8405007a;

  public static int monthTenBar = 0x8405007b;

  public static int monthThreeBar = 0x8405007c;

  public static int monthTwelveBar = 0x8405007d;

  public static int monthTwoBar = 0x8405007e;

  public static int myEarningsParent = 0x8405007f;

  public static int myEarningsView = 0x84050080;

  /**
   * nonSkeletonViewsGroup (0x81) and skeletonViewsGroup (0x9e) are far apart in value because "n"
   * and "s" sort far apart, even though the two names pair up.
   */
  public static int nonSkeletonViewsGroup = 0x84050081;

  public static int noteCharacterCount = 0x84050082;

  public static int noteField = 0x84050083;

  public static int noteFieldGroup = 0x84050084;

  public static int noteRoot = 0x84050085;

  public static int past_leaderboard_detail_view = 0x84050086;

  public static int past_leaderboard_name = 0x84050087;

  public static int processingFab = 0x84050088;

  public static int progress = 0x84050089;

  /**
   * progress, progressBar, progressContainer, progressIndicator and progressInvisible are five
   * distinct IDs; a shared prefix gives them adjacent entries 0x89 to 0x8d and nothing more.
   */
  public static int progressBar = 0x8405008a;

  public static int progressContainer = 0x8405008b;

  public static int progressIndicator = 0x8405008c;

  public static int progressInvisible = 0x8405008d;

  public static int prompt = 0x8405008e;

  public static int rankBarrier = 0x8405008f;

  public static int recent_dollars = 0x84050090;

  public static int recyclerView = 0x84050091;

  public static int refreshButton = 0x84050092;

  public static int reportMissingEarningsButton = 0x84050093;

  public static int retailer = 0x84050094;

  public static int retailerIcon = 0x84050095;

  public static int retailerSkeleton = 0x84050096;

  public static int ribbonImage = 0x84050097;

  public static int scanButton = 0x84050098;

  public static int schoolName = 0x84050099;

  public static int second_label = 0x8405009a;

  public static int second_text = 0x8405009b;

  public static int second_text_skeleton = 0x8405009c;

  public static int seeAll = 0x8405009d;

  public static int skeletonViewsGroup = 0x8405009e;

  public static int slider = 0x8405009f;

  public static int spacer = 0x840500a0;

  public static int status = 0x840500a1;

  public static int statusBarBackground = 0x840500a2;

  public static int submitProcessingRoot = 0x840500a3;

  public static int subtitle = 0x840500a4;

  public static int subtitleSkeleton = 0x840500a5;

  public static int switchSchoolButton = 0x840500a6;

  public static int switchSchoolContainer = 0x840500a7;

  public static int switchSchoolGradient = 0x840500a8;

  public static int switchSchoolTitle = 0x840500a9;

  public static int tabLayout = 0x840500aa;

  public static int tabLayoutHorizontalDivider = 0x840500ab;

  public static int thisMonth = 0x840500ac;

  public static int this_year_date_range = 0x840500ad;

  public static int this_year_date_range_skeleton = 0x840500ae;

  public static int title = 0x840500af;

  public static int toolbar = 0x840500b0;

  public static int toolbarBackgroundCurve = 0x840500b1;

  public static int toolbarForegroundCurve = 0x840500b2;

  public static int tooltipView = 0x840500b3;

  public static int typeIcon = 0x840500b4;

  public static int unwrapped_year_and_dollars = 0x840500b5;

  public static int verticalDivider = 0x840500b6;

  public static int viewPager = 0x840500b7;

  public static int viewStandings = 0x840500b8;

  public static int wrapped_year_and_dollars = 0x840500b9;

  /**
   * The year bars are likewise alphabetical: year_four_bar is 0xba, year_one_bar 0xbb,
   * year_three_bar 0xbc and year_two_bar 0xbd, so year_one_bar plus one reaches the third year,
   * not the second.
   */
  public static int year_four_bar = 0x840500ba;

  public static int year_one_bar = 0x840500bb;

  public static int year_three_bar = 0x840500bc;

  public static int year_two_bar = 0x840500bd;

  /**
   * The private constructor stops any instance from being created; every ID is read statically
   * through R$id.
   */
  private R$id() {
  }
}
