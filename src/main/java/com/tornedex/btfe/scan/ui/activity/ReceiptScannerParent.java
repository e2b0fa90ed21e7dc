package com.tornedex.btfe.scan.ui.activity;

/**
 * A parent to receipt scanning components that may care about one set of receipt scan data.
 */
public interface ReceiptScannerParent {
    /**
     * Retrieves the title to be displayed for the current receipt scan.
     */
    String getTitle();
}
