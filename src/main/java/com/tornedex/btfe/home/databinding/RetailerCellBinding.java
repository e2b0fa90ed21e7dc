/*
 * Binds the retailer cell layout, whose ConstraintLayout root contains two text views and three
 * image views, into one object of final fields. inflate builds the tree and calls bind. bind
 * reuses the root as layout, looks up the five children by id in turn, and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.tornedex.btfe.home.databinding;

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

import com.tornedex.btfe.home.R;

public final class RetailerCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView offerInfo;

  @NonNull
  public final ImageView retailerBackground;

  @NonNull
  public final ImageView retailerCheckbox;

  @NonNull
  public final ImageView retailerLogo;

  @NonNull
  public final TextView retailerName;

  public RetailerCellBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView offerInfo, @NonNull ImageView retailerBackground,
      @NonNull ImageView retailerCheckbox, @NonNull ImageView retailerLogo,
      @NonNull TextView retailerName) {
    this.rootView = rootView;
    this.layout = layout;
    this.offerInfo = offerInfo;
    this.retailerBackground = retailerBackground;
    this.retailerCheckbox = retailerCheckbox;
    this.retailerLogo = retailerLogo;
    this.retailerName = retailerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can still shape its layout parameters; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_retailer_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailerCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as layout, so it needs no id check and can never be the reported
      // missing view; a root that is not a ConstraintLayout throws ClassCastException here, before
      // any lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // id is assigned before each lookup, so a break leaves it naming the first of the five
      // children not found, e.g. retailerLogo when offerInfo, retailerBackground and
      // retailerCheckbox exist but retailerLogo does not.
      id = R.id.offerInfo;
      TextView offerInfo = ViewBindings.findChildViewById(rootView, id);
      if (offerInfo == null) {
        break missingId;
      }

      id = R.id.retailerBackground;
      ImageView retailerBackground = ViewBindings.findChildViewById(rootView, id);
      if (retailerBackground == null) {
        break missingId;
      }

      id = R.id.retailerCheckbox;
      ImageView retailerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (retailerCheckbox == null) {
        break missingId;
      }

      id = R.id.retailerLogo;
      ImageView retailerLogo = ViewBindings.findChildViewById(rootView, id);
      if (retailerLogo == null) {
        break missingId;
      }

      id = R.id.retailerName;
      TextView retailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerName == null) {
        break missingId;
      }

      return new RetailerCellBinding((ConstraintLayout) rootView, layout, offerInfo,
          retailerBackground, retailerCheckbox, retailerLogo, retailerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
