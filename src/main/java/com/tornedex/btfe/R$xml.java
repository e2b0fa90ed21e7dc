/*
 * Holds three XML resource IDs, which are handles resolved through the platform's resources.
 */
package com.tornedex.btfe;

public final class R$xml
{
	public static int file_paths = 0x7f150000;
	public static int layouts_to_keep = 0x7f150003;
	public static int network_security_config = 0x7f150004;

	private R$xml() {}
}
