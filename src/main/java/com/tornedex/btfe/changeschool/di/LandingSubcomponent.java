/*
 * Declares a component type with no bindings, whose factory builds it from an AppComponent.
 */
package com.tornedex.btfe.changeschool.di;

import com.tornedex.btfe.di.component.AppComponent;

public interface LandingSubcomponent {

        interface Factory {
            LandingSubcomponent create(AppComponent appComponent);
        }

}
