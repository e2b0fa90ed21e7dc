package com.tornedex.btfe.home.navigation;

/**
 * Navigation contract for the home screens.
 */
public interface HomeNavigator {
    void navigateBack();
    /**
     * The form of the id is left to implementations.
     */
    void navigateTo(String id);
}
