/*
 * Maps each string name to an integer id, held in public static int fields. The static block fills
 * in every field when the class is first initialized, and a caller reads an id by field name. The
 * class is built like the layout id holder: final, no methods, and only a private constructor.
 */
package com.livefront.debugger.environment.noop;

/**
 * Final with only a private constructor, so it serves purely as a holder of static fields.
 */
public final class R$string {

    /**
     * Zero by default until the static block assigns it. Because the field is not final, other
     * classes read its value at run time and cannot use it as a compile-time constant.
     */
    public static int abc_action_bar_home_description;

    public static int abc_action_bar_up_description;

    public static int abc_action_menu_overflow_description;

    public static int abc_action_mode_done;

    public static int abc_activity_chooser_view_see_all;

    public static int abc_activitychooserview_choose_application;

    public static int abc_capital_off;

    public static int abc_capital_on;

    public static int abc_menu_alt_shortcut_label;

    public static int abc_menu_ctrl_shortcut_label;

    public static int abc_menu_delete_shortcut_label;

    public static int abc_menu_enter_shortcut_label;

    public static int abc_menu_function_shortcut_label;

    public static int abc_menu_meta_shortcut_label;

    public static int abc_menu_shift_shortcut_label;

    public static int abc_menu_space_shortcut_label;

    public static int abc_menu_sym_shortcut_label;

    public static int abc_prepend_shortcut_label;

    public static int abc_search_hint;

    public static int abc_searchview_description_clear;

    public static int abc_searchview_description_query;

    public static int abc_searchview_description_search;

    public static int abc_searchview_description_submit;

    public static int abc_searchview_description_voice;

    public static int abc_shareactionprovider_share_with;

    public static int abc_shareactionprovider_share_with_application;

    public static int abc_toolbar_collapse_description;

    public static int search_menu_title;

    public static int status_bar_notification_info_overflow;

    static {
        // Qualifying each field with the class name has the same effect as the plain name inside
        // this class. The first 27 ids count up by one, from 2131886080 to 2131886106 for
        // abc_toolbar_collapse_description.
        R$string.abc_action_bar_home_description = 2131886080;
        R$string.abc_action_bar_up_description = 2131886081;
        R$string.abc_action_menu_overflow_description = 2131886082;
        R$string.abc_action_mode_done = 2131886083;
        R$string.abc_activity_chooser_view_see_all = 2131886084;
        R$string.abc_activitychooserview_choose_application = 2131886085;
        R$string.abc_capital_off = 2131886086;
        R$string.abc_capital_on = 2131886087;
        R$string.abc_menu_alt_shortcut_label = 2131886088;
        R$string.abc_menu_ctrl_shortcut_label = 2131886089;
        R$string.abc_menu_delete_shortcut_label = 2131886090;
        R$string.abc_menu_enter_shortcut_label = 2131886091;
        R$string.abc_menu_function_shortcut_label = 2131886092;
        R$string.abc_menu_meta_shortcut_label = 2131886093;
        R$string.abc_menu_shift_shortcut_label = 2131886094;
        R$string.abc_menu_space_shortcut_label = 2131886095;
        R$string.abc_menu_sym_shortcut_label = 2131886096;
        R$string.abc_prepend_shortcut_label = 2131886097;
        R$string.abc_search_hint = 2131886098;
        R$string.abc_searchview_description_clear = 2131886099;
        R$string.abc_searchview_description_query = 2131886100;
        R$string.abc_searchview_description_search = 2131886101;
        R$string.abc_searchview_description_submit = 2131886102;
        R$string.abc_searchview_description_voice = 2131886103;
        R$string.abc_shareactionprovider_share_with = 2131886104;
        R$string.abc_shareactionprovider_share_with_application = 2131886105;
        R$string.abc_toolbar_collapse_description = 2131886106;
        // The last two ids break the run, at 2131886722 and then 2131886745. Callers must read
        // each field rather than work out an id from its position.
        R$string.search_menu_title = 2131886722;
        R$string.status_bar_notification_info_overflow = 2131886745;
    }

    /**
     * Private, so the class cannot be instantiated elsewhere. The super() call only runs Object's
     * constructor.
     */
    private R$string() {
        super();
    }
}
