/*
 * Adds field injection for the barcode scan, report and match-product screens to
 * ActivityComponent. It also declares a builder that takes the app, missed-earnings and location
 * components plus an ActivityModule. DaggerMissingEarningsComponent implements both, including the
 * splash, give-credit and activity getters that come from ActivityComponent.
 */
package com.tornedex.btfe.missingearnings.di;

import com.tornedex.btfe.blinkbase.di.MissedEarningsComponent;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.missingearnings.ui.activity.BarcodeScanActivity;
import com.tornedex.btfe.missingearnings.ui.activity.MatchProductActivity;
import com.tornedex.btfe.missingearnings.ui.activity.ReportMissingEarningsActivity;

public interface MissingEarningsComponent extends ActivityComponent {

  void injectBarcodeScanActivity(BarcodeScanActivity barcodeScanActivity);

  void injectReportMissingEarningsActivity(ReportMissingEarningsActivity reportMissingEarningsActivity);

  void injectMatchProductActivity(MatchProductActivity matchProductActivity);

  interface Builder {
    MissingEarningsComponent create(AppComponent appComponent, MissedEarningsComponent blinkbaseComponent, LocationComponent locationComponent, ActivityModule activityModule);
  }
}
