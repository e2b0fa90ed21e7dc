/*
 * Holds font resource IDs, which are resolved to typefaces through the platform's resources.
 */
package com.tornedex.btfe;

public final class R$font
{
	public static int bold = 0x7f090000;
	public static int brandon_blk = 0x7f090001;
	public static int regular = 0x7f090002;

	private R$font() {}
}
