/*
 * Holds IDs of custom view attributes, and each value reappears in decimal in an R$styleable
 * array; for example, textStyle 0x7f0404f0 appears there as 2130969840.
 */
package com.tornedex.btfe;

public final class R$attr
{
	public static int buttonText = 0x7f0400a1;
	public static int gradientStart = 0x7f040242;
	public static int gradientStop = 0x7f040243;
	public static int hintText = 0x7f040254;
	public static int maxSkeletonHeight = 0x7f040363;
	public static int messageText = 0x7f04036a;
	public static int skeletonCornerRadius = 0x7f04044a;
	public static int textFieldBackground = 0x7f0404e0;
	public static int textStyle = 0x7f0404f0;
	public static int titleText = 0x7f04051d;

	private R$attr() {}
}
