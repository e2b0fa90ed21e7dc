/*
 * Contract with one method that reports, as a boolean, whether the implementer handled a back
 * press.
 */
package com.tornedex.btfe.navigation;

public interface BackPressHandler {
    boolean onBackPressedHandled();
}
