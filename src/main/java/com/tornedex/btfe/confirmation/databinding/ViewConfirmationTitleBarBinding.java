/*
 * Typed references to the four views of the view_confirmation_title_bar layout, whose content is
 * inflated directly into a parent supplied by the caller. Because of that, the binding's root is
 * that parent, and bind searches for its views under it. Each of the four ids must resolve, or
 * bind throws naming the first missing one.
 */
package com.tornedex.btfe.confirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.confirmation.R;

public final class ViewConfirmationTitleBarBinding implements ViewBinding {
  /**
   * Typed as plain View with no cast, since after inflate it is the parent passed in, whatever its
   * class.
   */
  public final View rootView;

  public final LinearLayout barContents;

  public final View bottomBorder;

  public final ImageView retailerLogo;

  public final TextView retailerName;

  public ViewConfirmationTitleBarBinding(View rootView, LinearLayout barContents,
      View bottomBorder, ImageView retailerLogo, TextView retailerName) {
    this.rootView = rootView;
    this.barContents = barContents;
    this.bottomBorder = bottomBorder;
    this.retailerLogo = retailerLogo;
    this.retailerName = retailerName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewConfirmationTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the layout is added to it and it becomes the root, so null is
    // rejected up front with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent; bind then runs on parent
    // so its lookups cover those new children.
    inflater.inflate(R.layout.view_confirmation_title_bar, parent);
    return bind(parent);
  }

  public static ViewConfirmationTitleBarBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw below with id left at the id that failed.
    missingId: {
      id = R.id.barContents;
      LinearLayout barContents = ViewBindings.findChildViewById(rootView, id);
      if (barContents == null) {
        break missingId;
      }

      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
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

      return new ViewConfirmationTitleBarBinding(rootView, barContents, bottomBorder, retailerLogo,
          retailerName);
    }
    // For example, a missing bottomBorder leaves id at R.id.bottomBorder after barContents was
    // found, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
