/*
 * Marker type for the confirmation subcomponent, built from an app-level component.
 */
package com.tornedex.btfe.confirmation.di;

import com.tornedex.btfe.di.component.AppComponent;

public interface ConfirmationSubcomponent {
    interface SubcomponentFactory {
        ConfirmationSubcomponent build(AppComponent appComponent);
    }
}
