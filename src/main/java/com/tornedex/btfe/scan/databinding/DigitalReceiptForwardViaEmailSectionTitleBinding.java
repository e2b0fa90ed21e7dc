/*
 * Binds the forward-via-email section-title layout to its single TextView and its ConstraintLayout
 * root. inflate builds the layout detached, optionally appends it to parent, then passes the new
 * root to bind. bind looks the title up and, if it is absent, fails with that ID's resource name.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;

public final class DigitalReceiptForwardViaEmailSectionTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView digitalReceiptRetailerSectionTitle;

  public DigitalReceiptForwardViaEmailSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView digitalReceiptRetailerSectionTitle) {
    this.rootView = rootView;
    this.digitalReceiptRetailerSectionTitle = digitalReceiptRetailerSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalReceiptForwardViaEmailSectionTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.view_digital_receipt_retailer_forward_via_email_section_title, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and that case needs a non-null parent
      // because parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalReceiptForwardViaEmailSectionTitleBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing ID falls through to the exception below.
    int id;
    missingId: {
      id = R.id.digitalReceiptRetailerSectionTitle;
      TextView digitalReceiptRetailerSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptRetailerSectionTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DigitalReceiptForwardViaEmailSectionTitleBinding((ConstraintLayout) rootView,
          digitalReceiptRetailerSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
