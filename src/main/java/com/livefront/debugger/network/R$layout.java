/*
 * Maps layout names to int identifiers in the Android layout-resource style, one public static
 * field per layout, so R$layout.name can be passed wherever a layout resource ID is expected; the
 * class holds values only, with no behaviour.
 */
package com.livefront.debugger.network;

public final class R$layout {
  /**
   * These static fields are not final, so they are not compile-time constants: each use reads the
   * field at run time, they cannot be switch case labels, and any code can reassign them. Values
   * here are distinct, ascending, and share the same upper 16 bits.
   */
  public static int abc_action_bar_title_item = 0x7f0d0000;
  public static int abc_action_bar_up_container = 0x7f0d0001;
  public static int abc_action_menu_item_layout = 0x7f0d0002;
  public static int abc_action_menu_layout = 0x7f0d0003;
  public static int abc_action_mode_bar = 0x7f0d0004;
  public static int abc_action_mode_close_item_material = 0x7f0d0005;
  public static int abc_activity_chooser_view = 0x7f0d0006;
  public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
  public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
  public static int abc_alert_dialog_material = 0x7f0d0009;
  public static int abc_alert_dialog_title_material = 0x7f0d000a;
  public static int abc_cascading_menu_item_layout = 0x7f0d000b;
  public static int abc_dialog_title_material = 0x7f0d000c;
  public static int abc_expanded_menu_layout = 0x7f0d000d;
  public static int abc_list_menu_item_checkbox = 0x7f0d000e;
  public static int abc_list_menu_item_icon = 0x7f0d000f;
  public static int abc_list_menu_item_layout = 0x7f0d0010;
  public static int abc_list_menu_item_radio = 0x7f0d0011;
  public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
  public static int abc_popup_menu_item_layout = 0x7f0d0013;
  public static int abc_screen_content_include = 0x7f0d0014;
  public static int abc_screen_simple = 0x7f0d0015;
  public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
  public static int abc_screen_toolbar = 0x7f0d0017;
  public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
  public static int abc_search_view = 0x7f0d0019;
  public static int abc_select_dialog_material = 0x7f0d001a;
  public static int abc_tooltip = 0x7f0d001b;
  /**
   * From here the values stop running consecutively, so an identifier cannot be found by adding an
   * offset to a neighbour's; use the field name.
   */
  public static int custom_dialog = 0x7f0d002a;
  public static int notification_action = 0x7f0d00a0;
  public static int notification_action_tombstone = 0x7f0d00a1;
  public static int notification_template_custom_big = 0x7f0d00a9;
  public static int notification_template_icon_group = 0x7f0d00aa;
  public static int notification_template_part_chronometer = 0x7f0d00ae;
  public static int notification_template_part_time = 0x7f0d00af;
  public static int select_dialog_item_material = 0x7f0d00e4;
  public static int select_dialog_multichoice_material = 0x7f0d00e5;
  public static int select_dialog_singlechoice_material = 0x7f0d00e6;
  public static int support_simple_spinner_dropdown_item = 0x7f0d00e8;

  /**
   * Private, so the class is never instantiated and is reached only through its static fields.
   */
  private R$layout() {
  }
}
