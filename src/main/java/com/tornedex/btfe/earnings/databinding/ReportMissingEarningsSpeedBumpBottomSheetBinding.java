/*
 * Binds a bottom sheet with a NestedScrollView root that holds an illustration, title, prompt and
 * legal text, plus two MaterialButtons, loadingButton and reportMissingEarningsButton. bind checks
 * the six children in order below the root and throws NullPointerException naming the first absent
 * id. Only when all six are present does it cast the root and build the binding. inflate creates
 * the view without attaching it and delegates to bind.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.google.android.material.button.MaterialButton;

public final class ReportMissingEarningsSpeedBumpBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView legalText;

  /**
   * Both buttons are separate required children, so the layout must contain both for bind to
   * succeed. The lookup finds a view whatever its current visibility.
   */
  @NonNull
  public final MaterialButton loadingButton;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final MaterialButton reportMissingEarningsButton;

  @NonNull
  public final TextView title;

  public ReportMissingEarningsSpeedBumpBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView illustration, @NonNull TextView legalText,
      @NonNull MaterialButton loadingButton, @NonNull TextView prompt,
      @NonNull MaterialButton reportMissingEarningsButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.illustration = illustration;
    this.legalText = legalText;
    this.loadingButton = loadingButton;
    this.prompt = prompt;
    this.reportMissingEarningsButton = reportMissingEarningsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportMissingEarningsSpeedBumpBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then looks it up. For example, if illustration and legalText exist
    // but loadingButton does not, bind breaks at the third step, and the message names
    // loadingButton's resource; prompt, reportMissingEarningsButton and title are never searched.
    missingId: {
      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.loadingButton;
      MaterialButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.reportMissingEarningsButton;
      MaterialButton reportMissingEarningsButton = ViewBindings.findChildViewById(rootView, id);
      if (reportMissingEarningsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens last, so a wrong root type shows up as
      // ClassCastException only after all six children were found.
      return new ReportMissingEarningsSpeedBumpBottomSheetBinding((NestedScrollView) rootView,
          illustration, legalText, loadingButton, prompt, reportMissingEarningsButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReportMissingEarningsSpeedBumpBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent. Attaching afterwards needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_missing_earnings_speed_bump_bottom_sheet, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
