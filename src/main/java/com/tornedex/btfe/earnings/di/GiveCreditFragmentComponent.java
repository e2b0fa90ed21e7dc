/*
 * Component interface with no methods, built from an AppComponent by its nested Factory.
 */
package com.tornedex.btfe.earnings.di;

import com.tornedex.btfe.di.component.AppComponent;

public interface GiveCreditFragmentComponent {

    public interface Factory {
        GiveCreditFragmentComponent create(AppComponent appComponent);
    }
}
