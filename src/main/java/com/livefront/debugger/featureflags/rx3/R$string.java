/*
 * Maps string names to integer identifiers through public static fields on a class that cannot be
 * instantiated. Each field is independent, and since none is final, any code may reassign a value
 * and every later read by any caller sees the change.
 */
package com.livefront.debugger.featureflags.rx3;

public final class R$string {
  /**
   * No instances are ever made, and callers use only the static fields.
   */
  private R$string() {}

  /**
   * These IDs run from 2131886080 upward, above the highest layout ID of 2131558632, so no string
   * ID here equals any layout ID.
   */
  public static int abc_action_bar_home_description = 2131886080;

  public static int abc_action_bar_up_description = 2131886081;

  public static int abc_action_menu_overflow_description = 2131886082;

  public static int abc_action_mode_done = 2131886083;

  public static int abc_activity_chooser_view_see_all = 2131886084;

  public static int abc_activitychooserview_choose_application = 2131886085;

  public static int abc_capital_off = 2131886086;

  public static int abc_capital_on = 2131886087;

  public static int abc_menu_alt_shortcut_label = 2131886088;

  public static int abc_menu_ctrl_shortcut_label = 2131886089;

  public static int abc_menu_delete_shortcut_label = 2131886090;

  public static int abc_menu_enter_shortcut_label = 2131886091;

  public static int abc_menu_function_shortcut_label = 2131886092;

  public static int abc_menu_meta_shortcut_label = 2131886093;

  public static int abc_menu_shift_shortcut_label = 2131886094;

  public static int abc_menu_space_shortcut_label = 2131886095;

  public static int abc_menu_sym_shortcut_label = 2131886096;

  public static int abc_prepend_shortcut_label = 2131886097;

  public static int abc_search_hint = 2131886098;

  public static int abc_searchview_description_clear = 2131886099;

  public static int abc_searchview_description_query = 2131886100;

  public static int abc_searchview_description_search = 2131886101;

  public static int abc_searchview_description_submit = 2131886102;

  public static int abc_searchview_description_voice = 2131886103;

  public static int abc_shareactionprovider_share_with = 2131886104;

  public static int abc_shareactionprovider_share_with_application = 2131886105;

  public static int abc_toolbar_collapse_description = 2131886106;

  /**
   * The sequence jumps from 2131886106 to 2131886722 here and to 2131886745 below, so an entry's
   * position cannot be found by subtracting the first ID.
   */
  public static int search_menu_title = 2131886722;

  public static int status_bar_notification_info_overflow = 2131886745;
}
