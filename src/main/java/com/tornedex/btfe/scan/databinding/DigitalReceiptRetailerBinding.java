/*
 * Gives typed access to a retailer entry's logo image and title text inside a ConstraintLayout
 * root. Callers either inflate a fresh copy, optionally attached to a parent, or bind an existing
 * view. Both routes end in bind, which checks the logo first, then the title, and throws naming
 * whichever ID is missing first.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;

public final class DigitalReceiptRetailerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView digitalReceiptRetailerLogo;

  @NonNull
  public final TextView digitalReceiptRetailerTitle;

  public DigitalReceiptRetailerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView digitalReceiptRetailerLogo,
      @NonNull TextView digitalReceiptRetailerTitle) {
    this.rootView = rootView;
    this.digitalReceiptRetailerLogo = digitalReceiptRetailerLogo;
    this.digitalReceiptRetailerTitle = digitalReceiptRetailerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalReceiptRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the new layout root rather than parent,
    // which is what bind must wrap.
    View root = inflater.inflate(R.layout.view_digital_receipt_retailer, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here, so that flag requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalReceiptRetailerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID falls through to the exception below.
    int id;
    missingId: {
      id = R.id.digitalReceiptRetailerLogo;
      ImageView digitalReceiptRetailerLogo = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptRetailerLogo == null) {
        break missingId;
      }

      id = R.id.digitalReceiptRetailerTitle;
      TextView digitalReceiptRetailerTitle = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptRetailerTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // both lookups have already succeeded.
      return new DigitalReceiptRetailerBinding((ConstraintLayout) rootView,
          digitalReceiptRetailerLogo, digitalReceiptRetailerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
