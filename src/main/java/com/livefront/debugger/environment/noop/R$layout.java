/*
 * Maps each layout name to an integer id, held in public static int fields that a caller reads by
 * name. The fields have no values where they are declared. The static block sets every one of them
 * when the class is first initialized, so each lookup returns the number that block assigned. The
 * class has no instance state and no methods, and its private constructor means it is never
 * instantiated from outside.
 */
package com.livefront.debugger.environment.noop;

/**
 * Declared final and given only a private constructor, so it can only hold static fields and
 * cannot be subclassed.
 */
public final class R$layout {

    /**
     * Each field is zero by default and holds its id only once the static block below has run. The
     * fields are not final, so code in other classes reads them at run time instead of having the
     * number copied in at compile time. For the same reason they cannot be used as switch case
     * labels.
     */
    public static int abc_action_bar_title_item;

    public static int abc_action_bar_up_container;

    public static int abc_action_menu_item_layout;

    public static int abc_action_menu_layout;

    public static int abc_action_mode_bar;

    public static int abc_action_mode_close_item_material;

    public static int abc_activity_chooser_view;

    public static int abc_activity_chooser_view_list_item;

    public static int abc_alert_dialog_button_bar_material;

    public static int abc_alert_dialog_material;

    public static int abc_alert_dialog_title_material;

    public static int abc_cascading_menu_item_layout;

    public static int abc_dialog_title_material;

    public static int abc_expanded_menu_layout;

    public static int abc_list_menu_item_checkbox;

    public static int abc_list_menu_item_icon;

    public static int abc_list_menu_item_layout;

    public static int abc_list_menu_item_radio;

    public static int abc_popup_menu_header_item_layout;

    public static int abc_popup_menu_item_layout;

    public static int abc_screen_content_include;

    public static int abc_screen_simple;

    public static int abc_screen_simple_overlay_action_mode;

    public static int abc_screen_toolbar;

    public static int abc_search_dropdown_item_icons_2line;

    public static int abc_search_view;

    public static int abc_select_dialog_material;

    public static int abc_tooltip;

    public static int custom_dialog;

    public static int notification_action;

    public static int notification_action_tombstone;

    public static int notification_template_custom_big;

    public static int notification_template_icon_group;

    public static int notification_template_part_chronometer;

    public static int notification_template_part_time;

    public static int select_dialog_item_material;

    public static int select_dialog_multichoice_material;

    public static int select_dialog_singlechoice_material;

    public static int support_simple_spinner_dropdown_item;

    static {
        // The first 28 assignments count up by one, from 2131558400 for this field to 2131558427
        // for abc_tooltip. Every value in the block is distinct, so each name resolves to its own
        // id.
        abc_action_bar_title_item = 2131558400;
        abc_action_bar_up_container = 2131558401;
        abc_action_menu_item_layout = 2131558402;
        abc_action_menu_layout = 2131558403;
        abc_action_mode_bar = 2131558404;
        abc_action_mode_close_item_material = 2131558405;
        abc_activity_chooser_view = 2131558406;
        abc_activity_chooser_view_list_item = 2131558407;
        abc_alert_dialog_button_bar_material = 2131558408;
        abc_alert_dialog_material = 2131558409;
        abc_alert_dialog_title_material = 2131558410;
        abc_cascading_menu_item_layout = 2131558411;
        abc_dialog_title_material = 2131558412;
        abc_expanded_menu_layout = 2131558413;
        abc_list_menu_item_checkbox = 2131558414;
        abc_list_menu_item_icon = 2131558415;
        abc_list_menu_item_layout = 2131558416;
        abc_list_menu_item_radio = 2131558417;
        abc_popup_menu_header_item_layout = 2131558418;
        abc_popup_menu_item_layout = 2131558419;
        abc_screen_content_include = 2131558420;
        abc_screen_simple = 2131558421;
        abc_screen_simple_overlay_action_mode = 2131558422;
        abc_screen_toolbar = 2131558423;
        abc_search_dropdown_item_icons_2line = 2131558424;
        abc_search_view = 2131558425;
        abc_select_dialog_material = 2131558426;
        abc_tooltip = 2131558427;
        // The sequence jumps here from 2131558427 to 2131558442, and later entries also skip
        // values (2131558561 to 2131558569, 2131558575 to 2131558628). An id therefore cannot be
        // found by adding an offset to a neighbouring field's id.
        custom_dialog = 2131558442;
        notification_action = 2131558560;
        notification_action_tombstone = 2131558561;
        notification_template_custom_big = 2131558569;
        notification_template_icon_group = 2131558570;
        notification_template_part_chronometer = 2131558574;
        notification_template_part_time = 2131558575;
        select_dialog_item_material = 2131558628;
        select_dialog_multichoice_material = 2131558629;
        select_dialog_singlechoice_material = 2131558630;
        support_simple_spinner_dropdown_item = 2131558632;
    }

    /**
     * The only constructor is private, so no instance can be created from another class. The
     * explicit super() just runs Object's constructor.
     */
    private R$layout() {
        super();
    }
}
