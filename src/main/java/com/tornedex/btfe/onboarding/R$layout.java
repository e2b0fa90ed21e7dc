package com.tornedex.btfe.onboarding;

/**
 * Holds sixteen int identifiers under layout names as public static fields of a class with a
 * private constructor. The values run consecutively from -2029715456 to -2029715441 in sorted name
 * order.
 */
public final class R$layout {

    private R$layout() {
    }

    public static int activity_complete_profile = -2029715456;

    public static int activity_fragment_container = -2029715455;

    public static int activity_request_password_reset = -2029715454;

    public static int dialog_birthdate_warning = -2029715453;

    /**
     * The eleven fragment_ fields take -2029715452 through -2029715442, after the activity_ and
     * dialog_ fields.
     */
    public static int fragment_account_deleted = -2029715452;

    public static int fragment_create_account = -2029715451;

    public static int fragment_invalid_bday = -2029715450;

    public static int fragment_notification_permission = -2029715449;

    public static int fragment_profile_step_one = -2029715448;

    public static int fragment_profile_step_two = -2029715447;

    public static int fragment_social_gate = -2029715446;

    public static int fragment_terms_and_conditions = -2029715445;

    public static int fragment_verify_email_sheet = -2029715444;

    public static int fragment_webview = -2029715443;

    public static int fragment_welcome_back = -2029715442;

    /**
     * view_gate_sheet takes the last value, -2029715441, since 'v' sorts after 'f'.
     */
    public static int view_gate_sheet = -2029715441;
}
