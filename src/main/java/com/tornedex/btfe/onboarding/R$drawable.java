package com.tornedex.btfe.onboarding;

/**
 * Holds twenty-six int identifiers under drawable names as public static fields of a class with a
 * private constructor. The values run consecutively from -2029846526 to -2029846501, each one
 * above the field before it, in sorted name order.
 */
public final class R$drawable {

    /**
     * Private constructor keeps other code from creating instances; the class only carries static
     * fields.
     */
    private R$drawable() {
    }

    /**
     * The seven app_preview_ fields take the first seven values, -2029846526 through -2029846520,
     * ahead of background_referral_bottom_sheet.
     */
    public static int app_preview_browse_participating_products = -2029846526;

    public static int app_preview_earn_on_bonus_offers = -2029846525;

    public static int app_preview_join_monthly_challenges = -2029846524;

    public static int app_preview_revisit_personal_earnings = -2029846523;

    public static int app_preview_scan_grocery_receipts = -2029846522;

    public static int app_preview_skeleton_base = -2029846521;

    public static int app_preview_track_school_earnings = -2029846520;

    public static int background_referral_bottom_sheet = -2029846519;

    public static int gate_curve = -2029846518;

    public static int gate_stroke = -2029846517;

    /**
     * The ic_ fields form one contiguous run, from ic_age_gate at -2029846516 to ic_zip_code at
     * -2029846504, because they share a prefix.
     */
    public static int ic_age_gate = -2029846516;

    public static int ic_birthday = -2029846515;

    public static int ic_check_email = -2029846514;

    public static int ic_complete_profile = -2029846513;

    public static int ic_facebook = -2029846512;

    public static int ic_gate_email = -2029846511;

    public static int ic_google = -2029846510;

    public static int ic_referral = -2029846509;

    public static int ic_signup_error = -2029846508;

    public static int ic_terms = -2029846507;

    public static int ic_trash_can = -2029846506;

    public static int ic_turn_on_notifications = -2029846505;

    public static int ic_zip_code = -2029846504;

    public static int sign_in_bottom_stroke = -2029846503;

    public static int sign_in_top_stroke = -2029846502;

    public static int verify_email_illustration = -2029846501;
}
