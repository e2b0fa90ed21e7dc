/*
 * Declares no methods of its own; the nested Builder turns an AppComponent into an instance.
 */
package com.tornedex.btfe.onboarding.di;

import com.tornedex.btfe.di.component.AppComponent;

public interface AppDependencies {

    interface Builder {
        AppDependencies build(AppComponent deps);
    }
}
