/*
 * Contract for objects that accept a Toolbar and report a title string.
 */
package com.tornedex.btfe.confirmation.ui.activity;

import androidx.appcompat.widget.Toolbar;

public interface ConfirmationToolbarHost {
    void setToolbar(Toolbar toolbar);

    String getTitle();
}
