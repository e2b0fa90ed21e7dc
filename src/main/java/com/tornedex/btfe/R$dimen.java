/*
 * Holds dimension resource IDs that must be resolved before use; using
 * bottom_sheet_dialog_top_padding directly as a size would mean 2131165267 pixels.
 */
package com.tornedex.btfe;

public final class R$dimen
{
	public static int bottom_sheet_dialog_top_padding = 0x7f070053;
	public static int bottom_sheet_padding_default = 0x7f070054;
	public static int bottom_sheet_padding_with_button = 0x7f070055;
	public static int default_fab_elevation = 0x7f070074;
	public static int earnings_divider_vertical_padding = 0x7f0700a7;
	/**
	 * These four info_dialog entries differ only in horizontal/vertical and end/top, so swapping
	 * two of them still compiles.
	 */
	public static int info_dialog_horizontal_cancel_button_margin_end = 0x7f0700b2;
	public static int info_dialog_horizontal_cancel_button_margin_top = 0x7f0700b3;
	public static int info_dialog_vertical_cancel_button_margin_end = 0x7f0700b4;
	public static int info_dialog_vertical_cancel_button_margin_top = 0x7f0700b5;
	public static int large_material_button_height = 0x7f0700b9;
	public static int recyclerview_bottom_fab_padding = 0x7f0703ef;
	public static int text_material_button_height = 0x7f0703fb;

	private R$dimen() {}
}
