/*
 * Stores three style resource identifiers as static ints; no instance can be made.
 */
package com.tornedex.btfe.missingearnings;

public final class R$style {
    public static int BoxTopsQuantitySelectorTheme = -2046427136;
    public static int ItemNotRecognizedDialogTheme = -2046427135;
    public static int UpdateButtonMaterialButtonStyle = -2046427134;

    private R$style() {
    }
}
