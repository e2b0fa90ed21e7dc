/*
 * Declares how the confirmation screens get their dependencies: member injection for the two
 * activities, plus a factory method that returns a per-fragment injector bound to this component.
 */
package com.tornedex.btfe.confirmation.di;

import com.tornedex.btfe.confirmation.ui.activity.ConfirmationActivity;
import com.tornedex.btfe.confirmation.ui.activity.NextBestActionActivity;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.di.module.FragmentModule;

public interface ConfirmationComponent extends ActivityComponent {
    void injectNextBestAction(NextBestActionActivity activity);

    FragmentInjector createFragmentInjector(FragmentModule fragmentModule);

    void injectConfirmation(ConfirmationActivity activity);

    /**
     * Takes the app-level component, a confirmation subcomponent and the activity's module; the
     * implementation rejects null for each of the three.
     */
    interface ComponentFactory {
        ConfirmationComponent create(AppComponent parent,
                                     ConfirmationSubcomponent subcomponent,
                                     ActivityModule module);
    }
}
