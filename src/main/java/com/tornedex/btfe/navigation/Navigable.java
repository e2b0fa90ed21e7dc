package com.tornedex.btfe.navigation;

import androidx.annotation.NonNull;

/**
 * Interface providing fragment navigator
 */
public interface Navigable {

    /**
     * Must never return null, per the NonNull contract.
     */
    @NonNull
    FragmentNavigator getNavigationTarget();
}
