package com.tornedex.btfe.home.ui.view;

/**
 * This interface imposes no order between calls to setLoading and showMessage.
 */
public interface LoadingMessageView {
    /**
     * Toggle to show or hide the loading indicator
     */
    void setLoading(boolean isLoading);

    /**
     * Display message to user
     *
     * @param message Message to be displayed
     */
    void showMessage(String message, int displayToastAsWell, int showMessageForLong);
}
