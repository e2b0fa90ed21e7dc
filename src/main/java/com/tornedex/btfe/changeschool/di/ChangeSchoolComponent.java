/*
 * Declares the activity-level injector for ChangeSchoolActivity and the factory that builds it
 * from app-wide bindings, a LandingSubcomponent and an ActivityModule.
 */
package com.tornedex.btfe.changeschool.di;

import com.tornedex.btfe.changeschool.ui.activity.ChangeSchoolActivity;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;

public interface ChangeSchoolComponent extends ActivityComponent {

    void inject(final ChangeSchoolActivity activity);

    interface Factory {
        /**
         * DaggerChangeSchoolComponent.Factory implements this and throws NullPointerException if
         * any of the three arguments is null.
         */
        ChangeSchoolComponent create(
                AppComponent appComponent,
                LandingSubcomponent landingComponent,
                ActivityModule activityModule);
    }
}
