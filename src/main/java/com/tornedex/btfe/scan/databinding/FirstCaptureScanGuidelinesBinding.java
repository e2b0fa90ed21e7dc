/*
 * Binds the first-capture scan overlay: left, right and top edge labels plus three guideline
 * views. Unlike the two-guideline capture binding, it holds the guidelines as plain View, so bind
 * accepts any view type under those IDs. inflate places the layout's views directly into parent
 * and binds parent itself, so the binding's root is the caller's container. bind checks six IDs in
 * a fixed order and reports the first one missing.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;

public final class FirstCaptureScanGuidelinesBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, not a view created here.
   */
  public final View rootView;

  public final TextView leftEdgeLabel;

  public final TextView rightEdgeLabel;

  /**
   * It is typed as View, so callers needing Guideline-specific methods must cast.
   */
  public final View scanLeftGuideline;

  public final View scanRightGuideline;

  public final View scanTopGuideline;

  public final TextView topEdgeLabel;

  public FirstCaptureScanGuidelinesBinding(View rootView, TextView leftEdgeLabel,
      TextView rightEdgeLabel, View scanLeftGuideline, View scanRightGuideline,
      View scanTopGuideline, TextView topEdgeLabel) {
    this.rootView = rootView;
    this.leftEdgeLabel = leftEdgeLabel;
    this.rightEdgeLabel = rightEdgeLabel;
    this.scanLeftGuideline = scanLeftGuideline;
    this.scanRightGuideline = scanRightGuideline;
    this.scanTopGuideline = scanTopGuideline;
    this.topEdgeLabel = topEdgeLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstCaptureScanGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches to parent and returns it; the result is ignored because bind is given
    // parent directly.
    inflater.inflate(R.layout.view_first_capture_scan_guidelines, parent);
    return bind(parent);
  }

  @NonNull
  public static FirstCaptureScanGuidelinesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID falls through to the exception below.
    int id;
    missingId: {
      id = R.id.leftEdgeLabel;
      TextView leftEdgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftEdgeLabel == null) {
        break missingId;
      }

      id = R.id.rightEdgeLabel;
      TextView rightEdgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightEdgeLabel == null) {
        break missingId;
      }

      id = R.id.scanLeftGuideline;
      // The left guideline is looked up before the right, so a layout missing both reports only
      // scanLeftGuideline.
      View scanLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scanLeftGuideline == null) {
        break missingId;
      }

      id = R.id.scanRightGuideline;
      View scanRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scanRightGuideline == null) {
        break missingId;
      }

      id = R.id.scanTopGuideline;
      View scanTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scanTopGuideline == null) {
        break missingId;
      }

      id = R.id.topEdgeLabel;
      TextView topEdgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (topEdgeLabel == null) {
        break missingId;
      }

      return new FirstCaptureScanGuidelinesBinding(rootView, leftEdgeLabel, rightEdgeLabel,
          scanLeftGuideline, scanRightGuideline, scanTopGuideline, topEdgeLabel);
    }
    // Reports the failed ID. For example, when only topEdgeLabel is absent, five lookups succeed
    // and id is R.id.topEdgeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
