/*
 * Declares the injection contract for the scan activities and the receipt scanner view, on top of
 * the shared activity component. Factory.create needs the app component, the missed-earnings
 * component, ScanComponent2 and the activity module, and ScanComponentFactories supplies the
 * implementation.
 */
package com.tornedex.btfe.scan.di;

import com.tornedex.btfe.blinkbase.di.MissedEarningsComponent;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.scan.ui.activity.ReceiptDateActivity;
import com.tornedex.btfe.scan.ui.activity.ScanActivity;
import com.tornedex.btfe.scan.ui.activity.ScanWalkthroughActivity;
import com.tornedex.btfe.scan.ui.view.ReceiptScanner;

public interface ScanComponent extends ActivityComponent {

  void injectReceiptScanner(ReceiptScanner activity);

  void injectScan(ScanActivity activity);

  void injectScanWalkthrough(ScanWalkthroughActivity activity);

  void injectReceiptDate(ReceiptDateActivity activity);

  interface Factory {
    ScanComponent create(
        AppComponent appComponent,
        MissedEarningsComponent blinkComponent,
        ScanComponent2 scanComponent2,
        ActivityModule uiModule);
  }
}
