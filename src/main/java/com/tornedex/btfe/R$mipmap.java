/*
 * Holds the two mipmap resource IDs, ic_launcher and ic_launcher_round.
 */
package com.tornedex.btfe;

public final class R$mipmap
{
	public static int ic_launcher = 0x7f0f0000;
	public static int ic_launcher_round = 0x7f0f0001;

	private R$mipmap() {}
}
