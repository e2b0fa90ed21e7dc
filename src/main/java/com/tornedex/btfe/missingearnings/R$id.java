/*
 * Maps view identifier names to static int values that other code reads as R$id fields. Each field
 * is public, static and not final, so any code can reassign one and every later reader then sees
 * the new value. Names mix camelCase and snake_case, and near-identical spellings are separate
 * fields with separate values. The private constructor means the class is reached only through its
 * static fields.
 */
package com.tornedex.btfe.missingearnings;

public final class R$id {
    public static int addMessageLabel = -2046623744;
    public static int addMessageRoot = -2046623743;
    public static int addMessageSwitch = -2046623742;
    public static int barcodeGuideline = -2046623741;
    public static int barcodeScanBottomSheetContainer = -2046623740;
    public static int barcodeScanner = -2046623739;
    public static int barcodeScannerLabel = -2046623738;
    public static int barcodeScannerOverlay = -2046623737;
    public static int barcodeScannerProgress = -2046623736;
    public static int barrier = -2046623735;
    public static int buttonLabel = -2046623734;
    public static int cancelButton = -2046623733;
    public static int cantFindBarcodeSnackbar = -2046623732;
    public static int categoryMessage = -2046623731;
    public static int credited_clickable_root = -2046623730;
    public static int credited_name = -2046623729;
    public static int credited_qty_button = -2046623728;
    public static int credited_reset_text_left = -2046623727;
    public static int credited_reset_text_right = -2046623726;
    public static int credited_root = -2046623725;
    public static int description_text = -2046623724;
    public static int dialogRoot = -2046623723;
    public static int dialogWindowRoot = -2046623722;
    public static int divider = -2046623721;
    public static int headerTitle = -2046623720;
    public static int illustration = -2046623719;
    public static int matchButton = -2046623718;
    public static int matchManuallyButton = -2046623717;
    public static int matchManuallyText = -2046623716;
    public static int message = -2046623715;
    public static int messageCharacterLimit = -2046623714;
    public static int messageField = -2046623713;
    public static int messageRoot = -2046623712;
    public static int missingEarningsRecyclerView = -2046623711;
    public static int missingEarningsSubmitButton = -2046623710;
    public static int okButton = -2046623709;
    public static int pending_tag = -2046623708;
    public static int processingRoot = -2046623707;
    public static int processingSpinner = -2046623706;
    public static int productCategoryArrow = -2046623705;
    public static int productCategoryClickable = -2046623704;
    public static int productCategoryCount = -2046623703;
    public static int productCategoryDivider = -2046623702;
    public static int productCategoryList = -2046623701;
    public static int productCategoryName = -2046623700;
    public static int productCategoryRoot = -2046623699;
    /**
     * productList and productCategoryList are distinct fields with different values, so one cannot
     * stand in for the other.
     */
    public static int productList = -2046623698;
    public static int productName = -2046623697;
    public static int productRowDivider = -2046623696;
    public static int productRowRoot = -2046623695;
    public static int product_scan_message_text = -2046623694;
    public static int product_scan_status_icon = -2046623693;
    public static int product_scan_title_text = -2046623692;
    public static int progressSpinner = -2046623691;
    /**
     * quantityPicker and quantity_picker below hold different values, so switching between the two
     * spellings points to a different identifier.
     */
    public static int quantityPicker = -2046623690;
    /**
     * quantityTitle is not the same field as quantity_title further down, and the two values
     * differ.
     */
    public static int quantityTitle = -2046623689;
    public static int quantity_picker = -2046623688;
    public static int quantity_subtitle = -2046623687;
    public static int quantity_title = -2046623686;
    public static int reportMissingEarningsRoot = -2046623685;
    public static int rescanButton = -2046623684;
    public static int scanBarcodeButton = -2046623683;
    public static int title = -2046623682;
    public static int toggleFlashButton = -2046623681;
    public static int toolbar = -2046623680;
    public static int toolbarShadow = -2046623679;
    public static int uncreditedDescription = -2046623678;
    public static int uncreditedIcon = -2046623677;
    public static int uncreditedName = -2046623676;
    public static int uncreditedRoot = -2046623675;
    /**
     * uncredited_claim_button uses snake_case, unlike the camelCase uncredited fields above it,
     * and is a field of its own.
     */
    public static int uncredited_claim_button = -2046623674;
    public static int undoSnackbar = -2046623673;
    public static int update_button = -2046623672;

    /**
     * Private so that no instance is ever created; callers read the static fields directly.
     */
    private R$id() {
    }
}
