/*
 * Holds direct references to two edge labels and two ConstraintLayout guidelines of a scan capture
 * overlay, so callers can read or move them without repeated lookups. inflate adds the layout's
 * views into the given parent, then hands that same parent to bind, so the parent becomes
 * rootView. bind can also wrap any existing view that contains the four children. Every field is
 * set once in the constructor and never changes.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;

public final class CaptureScanGuidelinesBinding implements ViewBinding {
  /**
   * This is not a separate layout root: after inflate it is the caller's parent, so getRoot
   * returns a view the caller already owns.
   */
  public final View rootView;

  public final TextView leftEdgeLabel;

  public final TextView rightEdgeLabel;

  public final Guideline scanLeftGuideline;

  public final Guideline scanRightGuideline;

  public CaptureScanGuidelinesBinding(View rootView, TextView leftEdgeLabel,
      TextView rightEdgeLabel, Guideline scanLeftGuideline, Guideline scanRightGuideline) {
    this.rootView = rootView;
    this.leftEdgeLabel = leftEdgeLabel;
    this.rightEdgeLabel = rightEdgeLabel;
    this.scanLeftGuideline = scanLeftGuideline;
    this.scanRightGuideline = scanRightGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureScanGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, which is
    // why bind receives parent rather than the return value.
    inflater.inflate(R.layout.view_capture_scan_guidelines, parent);
    return bind(parent);
  }

  @NonNull
  public static CaptureScanGuidelinesBinding bind(@NonNull View rootView) {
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
      Guideline scanLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scanLeftGuideline == null) {
        break missingId;
      }

      id = R.id.scanRightGuideline;
      Guideline scanRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scanRightGuideline == null) {
        break missingId;
      }

      return new CaptureScanGuidelinesBinding(rootView, leftEdgeLabel, rightEdgeLabel,
          scanLeftGuideline, scanRightGuideline);
    }
    // id still holds the ID whose lookup failed, so the message names that view. For example, if
    // only rightEdgeLabel is absent, the first lookup passed and id equals R.id.rightEdgeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
