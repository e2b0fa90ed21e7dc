/*
 * Holds layout resource IDs, each a 0x7f0d-prefixed int that is passed to inflation calls rather
 * than being a view.
 */
package com.tornedex.btfe;

public final class R$layout
{
	public static int activity_give_credit_container = 0x7f0d001c;
	public static int activity_splash = 0x7f0d001d;
	public static int dialog_info = 0x7f0d003a;
	public static int fragment_btfe_bottom_sheet = 0x7f0d003c;
	public static int fragment_connected_accounts_partner_errors_dialog = 0x7f0d003d;
	public static int fragment_feedback_component_rating_bottom_sheet = 0x7f0d003e;
	public static int fragment_feedback_component_response_bottom_sheet = 0x7f0d003f;
	public static int fragment_scan_menu_bottom_sheet = 0x7f0d0049;
	public static int fragment_webview_bottom_sheet = 0x7f0d004a;
	public static int layout_choose_school = 0x7f0d004e;
	public static int notification_permission_bottom_sheet = 0x7f0d00a4;
	/**
	 * view_earning_detail_header and view_earning_detail_header_inflatable are separate layouts
	 * with the adjacent IDs 0x7f0d00e9 and 0x7f0d00ea. Choosing the wrong one still compiles,
	 * since both are plain ints.
	 */
	public static int view_earning_detail_header = 0x7f0d00e9;
	public static int view_earning_detail_header_inflatable = 0x7f0d00ea;
	public static int view_earning_detail_message = 0x7f0d00eb;
	public static int view_earning_detail_row = 0x7f0d00ec;
	public static int view_earning_detail_row_header = 0x7f0d00ed;
	public static int view_earnings_button = 0x7f0d00ee;
	public static int view_earnings_credit = 0x7f0d00ef;
	public static int view_form_field = 0x7f0d00f0;
	public static int view_kill_switch_bottom_sheet = 0x7f0d00f1;
	public static int view_lottie_card = 0x7f0d00f2;
	public static int view_password_validation = 0x7f0d00f3;
	/**
	 * view_skeleton_earnings_row shares its prefix with the R$id entries
	 * view_skeleton_earnings_title, subtitle and value. Layout and ID values lie in different
	 * ranges, 0x7f0d and 0x7f0a, so they can't be used in place of each other.
	 */
	public static int view_skeleton_earnings_row = 0x7f0d00f4;
	public static int view_snackbar = 0x7f0d00f5;
	public static int view_tooltip = 0x7f0d00f6;

	private R$layout() {}
}
