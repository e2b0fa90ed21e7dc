/*
 * Holds attribute arrays for reading view attributes, each paired with index constants that name a
 * slot in that array. Every array is in ascending order, and the indexes follow that order rather
 * than declaration order: android_inputType is 2 and android_imeOptions is 3.
 */
package com.tornedex.btfe;

public final class R$styleable
{
	public static int[] RatioImageView = {16843033};
	public static int RatioImageView_android_src = 0;
	/**
	 * 2130969840 is 0x7f0404f0 in decimal, which is the value of R$attr.textStyle. Each entry at
	 * or above 2130706432 (0x7f000000) matches an R$attr field in the same way.
	 */
	public static int[] TooltipView = {2130969840};
	public static int TooltipView_textStyle = 0;
	public static int[] formfield_attributes = {16843087, 16843104, 16843296, 16843364, 16843692, 16843697, 2130969172, 2130969824};
	public static int formfield_attributes_android_text = 0;
	public static int formfield_attributes_android_maxLength = 1;
	public static int formfield_attributes_android_imeOptions = 3;
	public static int formfield_attributes_android_inputType = 2;
	public static int formfield_attributes_android_fontFamily = 4;
	public static int formfield_attributes_android_textAlignment = 5;
	/**
	 * hintText is at slot 6 because 2130969172, the value of R$attr.hintText, is the
	 * seventh-smallest entry. Renumbering an index without moving its array entry reads the wrong
	 * attribute.
	 */
	public static int formfield_attributes_hintText = 6;
	public static int formfield_attributes_textFieldBackground = 7;
	public static int[] skeletonview_attributes = {2130969154, 2130969155, 2130969443, 2130969674};
	public static int skeletonview_attributes_gradientStart = 0;
	public static int skeletonview_attributes_gradientStop = 1;
	public static int skeletonview_attributes_maxSkeletonHeight = 2;
	public static int skeletonview_attributes_skeletonCornerRadius = 3;
	public static int[] snackbar_attributes = {2130968737, 2130969450, 2130969885};
	public static int snackbar_attributes_buttonText = 0;
	public static int snackbar_attributes_messageText = 1;
	public static int snackbar_attributes_titleText = 2;

	private R$styleable() {}
}
