/*
 * Injects a ConfirmationEarningsFragment; instances come from
 * ConfirmationComponent.createFragmentInjector.
 */
package com.tornedex.btfe.confirmation.di;

import com.tornedex.btfe.confirmation.ui.fragment.ConfirmationEarningsFragment;

public interface FragmentInjector {
    void injectFragment(ConfirmationEarningsFragment fragment);
}
