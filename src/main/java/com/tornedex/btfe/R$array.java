/*
 * Holds one array resource ID, a handle rather than the array itself.
 */
package com.tornedex.btfe;

public final class R$array
{
	public static int auto_text_sizes = 0x7f030000;

	private R$array() {}
}
