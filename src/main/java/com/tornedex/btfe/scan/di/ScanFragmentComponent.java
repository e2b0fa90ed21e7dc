/*
 * Declares injection for the file upload and scan confirmation bottom sheets, plus a factory
 * taking the app, ScanComponent2 and parent activity components; FileUploadComponentFactories
 * implements both.
 */
package com.tornedex.btfe.scan.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.scan.ui.fragment.FileUploadBottomSheetFragment;
import com.tornedex.btfe.scan.ui.fragment.ScanConfirmationBottomSheet;

public interface ScanFragmentComponent {
  void injectFileUploadSheet(FileUploadBottomSheetFragment fragment);

  void injectScanConfirmation(ScanConfirmationBottomSheet dialogFragment);

  interface Factory {
    ScanFragmentComponent create(
        AppComponent appComponent,
        ScanComponent2 uiComponent,
        ActivityComponent parentScanComponent);
  }
}
