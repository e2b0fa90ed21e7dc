/*
 * Holds view ID constants that the binding classes pass to ViewBindings.findChildViewById and that
 * getResourceName turns into error text when a view is missing. The fields are static but not
 * final, so they are not compile-time constants: they cannot serve as switch case labels or
 * annotation values, and every read happens at run time.
 */
package com.tornedex.btfe.changeschool;

public final class R$id {
    /**
     * FragmentFindSchoolLandingPageBinding.bind requires appBarLayout, chooseSchoolLayout,
     * scrollView and toolbar, so if the layout has no view with one of these IDs, that bind
     * throws.
     */
    public static int appBarLayout = 0x82040000;
    public static int backButton = 0x82040001;
    public static int bottomSystemBarsSpace = 0x82040002;
    public static int bottomSystemBarsSpaceContainer = 0x82040003;
    public static int centerGuide = 0x82040004;
    /**
     * FragmentChangeSchoolBottomSheetBinding.bind requires changeSchoolList, header and topSpace,
     * and checks them in that order.
     */
    public static int changeSchoolList = 0x82040005;
    public static int chooseSchoolLayout = 0x82040006;
    public static int container = 0x82040007;
    public static int currentLocationButton = 0x82040008;
    public static int currentLocationIcon = 0x82040009;
    public static int currentLocationLoadingSpinner = 0x8204000a;
    public static int dot = 0x8204000b;
    public static int emptyHelpLabel = 0x8204000c;
    public static int emptyResultsScrollView = 0x8204000d;
    public static int emptySubtitle = 0x8204000e;
    public static int emptyTitle = 0x8204000f;
    public static int findASchoolContainer = 0x82040010;
    public static int findASchoolImage = 0x82040011;
    public static int findASchoolSubtitle = 0x82040012;
    public static int findASchoolTitle = 0x82040013;
    /**
     * ActivityChangeSchoolBinding never looks this ID up, because it uses the inflated root itself
     * as the fragment container.
     */
    public static int fragmentContainer = 0x82040014;
    /**
     * The bottom-sheet binding assigns the view with this ID to a TextView, so a view of another
     * class makes the generic lookup's implicit cast throw ClassCastException.
     */
    public static int header = 0x82040015;
    public static int imeClosed = 0x82040016;
    public static int imeMinusBottomSystemBarsSpace = 0x82040017;
    public static int imeMinusBottomSystemBarsSpaceContainer = 0x82040018;
    public static int imeOpen = 0x82040019;
    public static int imeSpace = 0x8204001a;
    public static int imeSpaceContainer = 0x8204001b;
    public static int map = 0x8204001c;
    public static int pin = 0x8204001d;
    public static int resultsHeader = 0x8204001e;
    public static int resultsHeaderBorder = 0x8204001f;
    public static int resultsProgressBar = 0x82040020;
    public static int resultsRecyclerView = 0x82040021;
    public static int resultsSheet = 0x82040022;
    public static int schoolCheckmark = 0x82040023;
    public static int schoolInNeedBadge = 0x82040024;
    public static int schoolName = 0x82040025;
    public static int schoolRoot = 0x82040026;
    public static int schoolSearchLoadingSpinner = 0x82040027;
    public static int school_not_found = 0x82040028;
    /**
     * For the same reason, the landing-page binding needs the view with this ID to be a
     * NestedScrollView.
     */
    public static int scrollView = 0x82040029;
    public static int scrollViewContainer = 0x8204002a;
    public static int searchAreaButton = 0x8204002b;
    public static int searchAreaProgressBar = 0x8204002c;
    public static int searchBox = 0x8204002d;
    public static int searchContainer = 0x8204002e;
    public static int searchContainerScrim = 0x8204002f;
    public static int searchTextField = 0x82040030;
    public static int search_message = 0x82040031;
    public static int selectSchoolButton = 0x82040032;
    public static int selectSchoolButtonGradient = 0x82040033;
    public static int selectSchoolButtonSpace = 0x82040034;
    public static int selectSchoolProgressBar = 0x82040035;
    public static int statusBarBackground = 0x82040036;
    public static int subtitle = 0x82040037;
    public static int title = 0x82040038;
    public static int toolbar = 0x82040039;
    public static int topSpace = 0x8204003a;

    private R$id() {
    }
}
