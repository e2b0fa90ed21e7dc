/*
 * Holds IDs of raw resources, which Android packages unprocessed. Every value shares the 0x7f11
 * prefix and rises with the ASCII order of the names.
 */
package com.tornedex.btfe;

public final class R$raw
{
	public static int annies_bunny = 0x7f110000;
	public static int bisquick_animation = 0x7f110001;
	public static int blue_buffalo_animation = 0x7f110002;
	public static int cinnamon_toast_crunch = 0x7f110003;
	public static int confetti_burst = 0x7f110004;
	public static int count_chocula = 0x7f110005;
	public static int doughboy = 0x7f110006;
	public static int dunkaroos_animation = 0x7f110007;
	public static int f25_bts_animation = 0x7f110008;
	public static int honey_nut_cheerios = 0x7f11000a;
	public static int lucky_charms_unicorn = 0x7f11000c;
	public static int preview_hotspot_blue = 0x7f11000d;
	public static int preview_hotspot_dark = 0x7f11000e;
	public static int preview_hotspot_white = 0x7f11000f;
	/**
	 * snowman and summer each have separate background and foreground entries, so each layer is
	 * looked up by its own ID.
	 */
	public static int snowman_background = 0x7f110010;
	public static int snowman_foreground = 0x7f110011;
	public static int spring_flowers = 0x7f110012;
	public static int summer_background = 0x7f110013;
	public static int summer_foreground = 0x7f110014;
	/**
	 * third_party_license_metadata and third_party_licenses sit side by side at 0x7f110015 and
	 * 0x7f110016, so mixing them up still compiles.
	 */
	public static int third_party_license_metadata = 0x7f110015;
	public static int third_party_licenses = 0x7f110016;
	public static int totinos_bottom = 0x7f110017;
	public static int totinos_top = 0x7f110018;
	public static int trix_bunny = 0x7f110019;

	private R$raw() {}
}
