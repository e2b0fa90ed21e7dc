/*
 * Holds integer resource IDs; the ANIM_DURATION_ values are lookup keys, not durations.
 */
package com.tornedex.btfe;

public final class R$integer
{
	public static int ANIM_DURATION_DEFAULT = 0x7f0b0000;
	public static int ANIM_DURATION_SHORT = 0x7f0b0001;

	private R$integer() {}
}
