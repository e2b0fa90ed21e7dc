/*
 * Shows the kill-switch sheet over a bare AppCompat activity, then checks its buttons and the
 * actions it emits. show builds and resumes the host, adds the sheet under the kill_sheet tag, and
 * flushes the fragment transaction and the main looper so the view is ready. Each test subscribes
 * a TestObserver to actionStream before clicking, then asserts the recorded actions in order.
 */
package com.tornedex.btfe.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.tornedex.btfe.R;
import io.reactivex.rxjava3.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The splash's kill-switch sheet: the soft sheet offers "not now", the hard one cannot be dismissed. */
// A plain Application host: the sheet needs none of BtfeApplication's services.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KillSwitchDialogTest {

  private KillSwitchDialog show(KillSwitchDialog.KillSwitchConfig config) {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The theme is set before setup, because AppCompatActivity rejects a non-AppCompat theme when
    // it is created.
    controller.get().setTheme(R.style.AppTheme);
    AppCompatActivity activity = controller.setup().get();
    // From Java, Kotlin companion members are reached through Companion.
    KillSwitchDialog dialog = KillSwitchDialog.Companion.newInstance(config);
    dialog.show(activity.getSupportFragmentManager(), "kill_sheet");
    // Runs the show transaction at once, so the dialog and its view exist when show returns.
    activity.getSupportFragmentManager().executePendingTransactions();
    shadowOf(Looper.getMainLooper()).idle();
    return dialog;
  }

  @Test
  public void softSheetNotNowIsReportedAndDismissalMarkedPending() {
    KillSwitchDialog dialog = show(KillSwitchDialog.KillSwitchConfig.SoftKillSwitch.INSTANCE);
    // Subscribing before any click means every action from here on is recorded.
    TestObserver<KillSwitchDialog.KillSwitchAction> actions = dialog.actionStream().test();

    dialog.getViewBinding().secondaryButton.performClick();
    // Dismissing after the click yields the second action, so both actions are recorded in order.
    dialog.dismiss();
    shadowOf(Looper.getMainLooper()).idle();

    // assertValues requires exactly these two actions, in this order, and no others.
    actions.assertValues(
        KillSwitchDialog.KillSwitchAction.NotNowButtonTouched.INSTANCE,
        new KillSwitchDialog.KillSwitchAction.DialogDismissed(true));
  }

  @Test
  public void hardSheetHasNoNotNowAndCannotBeCancelled() {
    KillSwitchDialog dialog = show(KillSwitchDialog.KillSwitchConfig.HardKillSwitch.INSTANCE);
    TestObserver<KillSwitchDialog.KillSwitchAction> actions = dialog.actionStream().test();

    assertEquals(View.GONE, dialog.getViewBinding().secondaryButton.getVisibility());
    assertFalse(dialog.isCancelable());
    dialog.getViewBinding().primaryButton.performClick();
    // assertValue requires the store action to be the only one emitted.
    actions.assertValue(KillSwitchDialog.KillSwitchAction.AppStoreButtonTouched.INSTANCE);
  }
}
