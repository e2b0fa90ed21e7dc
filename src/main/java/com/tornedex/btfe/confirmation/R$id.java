/*
 * Holds int resource identifiers for views, one public static field per ID, with a private
 * constructor so the class is never instantiated. No two fields here share a value. The fields are
 * neither final nor constant expressions, so they cannot serve as case labels in a switch, and
 * every reader sees any runtime reassignment.
 */
package com.tornedex.btfe.confirmation;

public final class R$id {
  /**
   * Each ID is a plain int, so passing it where another resource kind is expected compiles without
   * error; only the field's class shows that it is a view ID.
   */
  public static int actionButtonBackground = 0x83040000;

  public static int actionButtonMask = 0x83040001;

  public static int appBarLayout = 0x83040002;

  public static int backgroundLottieCardView = 0x83040003;

  public static int backgroundTopLottieCardView = 0x83040004;

  public static int barContents = 0x83040005;

  public static int bottomBorder = 0x83040006;

  public static int buttonGradient = 0x83040007;

  public static int collapsedAndImageRoot = 0x83040008;

  public static int collapsedArrow = 0x83040009;

  public static int collapsedGroup = 0x8304000a;

  public static int collapsedImage = 0x8304000b;

  public static int collapsedMessage = 0x8304000c;

  public static int confirmationNbaRoot = 0x8304000d;

  public static int confirmationTitleBar = 0x8304000e;

  public static int coordinatorLayout = 0x8304000f;

  public static int earningsCenterLine = 0x83040010;

  public static int earningsRecyclerView = 0x83040011;

  public static int earningsRoot = 0x83040012;

  public static int expandDetailsButton = 0x83040013;

  public static int expandDetailsButtonGroup = 0x83040014;

  public static int expandedActionButton = 0x83040015;

  public static int expandedActionButtonGroup = 0x83040016;

  public static int expandedImage = 0x83040017;

  public static int expandedMessage = 0x83040018;

  public static int expandedRoot = 0x83040019;

  public static int expandedSubtext = 0x8304001a;

  public static int expandedSubtitle = 0x8304001b;

  public static int expandedTitle = 0x8304001c;

  public static int foregroundLottieCardView = 0x8304001d;

  public static int fragmentContainer = 0x8304001e;

  public static int guideline_bottom = 0x8304001f;

  public static int guideline_end = 0x83040020;

  public static int guideline_start = 0x83040021;

  public static int guideline_top = 0x83040022;

  public static int maskGradient = 0x83040023;

  public static int nextBestActionRoot = 0x83040024;

  public static int nextBestActionScrollView = 0x83040025;

  public static int particleCardView = 0x83040026;

  public static int particleView = 0x83040027;

  public static int retailerLogo = 0x83040028;

  public static int retailerName = 0x83040029;

  public static int retailerToolbar = 0x8304002a;

  public static int shaderCardView = 0x8304002b;

  public static int shaderTextureView = 0x8304002c;

  public static int toolbar = 0x8304002d;

  public static int toolbarLayout = 0x8304002e;

  public static int toolbarShadow = 0x8304002f;

  /**
   * The private constructor leaves the class usable only through its static fields.
   */
  private R$id() {
  }
}
