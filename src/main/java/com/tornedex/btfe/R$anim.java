/*
 * Holds integer IDs for this package's animation resources, all in the 0x7f01 range; each is a
 * handle passed to the platform, not animation data.
 */
package com.tornedex.btfe;

public final class R$anim
{
	public static int do_nothing = 0x7f01001c;
	public static int do_nothing_shared_interpolator = 0x7f01001d;
	public static int fade_in = 0x7f01001e;
	public static int fade_out = 0x7f01001f;
	public static int slide_in_from_bottom = 0x7f010035;
	public static int slide_in_from_left = 0x7f010036;
	public static int slide_in_from_right = 0x7f010037;
	public static int slide_out_to_bottom = 0x7f010038;
	public static int slide_out_to_left = 0x7f010039;
	public static int slide_out_to_right = 0x7f01003a;

	private R$anim() {}
}
