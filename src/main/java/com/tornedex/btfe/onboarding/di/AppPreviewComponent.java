/*
 * Injector for AppPreviewDialogFragment; its Factory takes the AppComponent, the onboarding
 * AppDependencies and the shared di.component ActivityComponent, not the onboarding one in this
 * package.
 */
package com.tornedex.btfe.onboarding.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.onboarding.ui.fragment.AppPreviewDialogFragment;

public interface AppPreviewComponent {
  void inject(AppPreviewDialogFragment fragment);

  interface Factory {
    AppPreviewComponent create(
        AppComponent appComponent,
        AppDependencies deps,
        ActivityComponent activityComponent
    );
  }
}
