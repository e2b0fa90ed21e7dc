/*
 * Declares the fragment-level injector for the school-search and find-school landing screens,
 * built from app-wide, landing and activity-level components plus a FragmentModule.
 */
package com.tornedex.btfe.changeschool.di;

import com.tornedex.btfe.changeschool.ui.fragment.FindSchoolLandingPageFragment;
import com.tornedex.btfe.changeschool.ui.fragment.SchoolSearchFragment;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.FragmentModule;

public interface SchoolSearchComponent {

    void injectSchoolSearchFragment(SchoolSearchFragment fragment);

    void injectFragment(FindSchoolLandingPageFragment fragment);

    /**
     * DaggerSchoolSearchComponent.Factory implements this and throws NullPointerException if any
     * argument is null.
     */
    interface Factory {
        SchoolSearchComponent create(
                AppComponent appComponent,
                LandingSubcomponent landingComponent,
                ActivityComponent activityComponent,
                FragmentModule fragmentModule);
    }

}
