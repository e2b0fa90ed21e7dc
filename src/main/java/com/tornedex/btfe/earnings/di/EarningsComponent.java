/*
 * Declares the earnings activity's component: it extends ActivityComponent with an inject method
 * for EarningsActivity, and its nested factory takes the app component, a give-credit component
 * and an activity module.
 */
package com.tornedex.btfe.earnings.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.earnings.ui.activity.EarningsActivity;

public interface EarningsComponent extends ActivityComponent {
  void inject(EarningsActivity earningsActivity);

  interface EarningsComponentFactory {
    EarningsComponent create(AppComponent appComponent,
        GiveCreditFragmentComponent giveCreditFragmentComponent, ActivityModule activityModule);
  }
}
