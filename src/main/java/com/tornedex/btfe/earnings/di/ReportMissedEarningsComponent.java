/*
 * Declares the missed-earnings bottom sheet's component, which, unlike EarningsComponent, does not
 * extend ActivityComponent; its factory instead receives an ActivityComponent as a parent,
 * alongside the app and give-credit components.
 */
package com.tornedex.btfe.earnings.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.earnings.ui.fragment.ReportMissingEarningsSpeedBumpBottomSheet;

public interface ReportMissedEarningsComponent {
  void inject(ReportMissingEarningsSpeedBumpBottomSheet reportMissingEarningsSpeedBumpBottomSheet);

  interface ReportMissedEarningsComponentFactory {
    ReportMissedEarningsComponent create(AppComponent appComponent,
        GiveCreditFragmentComponent giveCreditFragmentComponent, ActivityComponent activityComponent);
  }
}
