/*
 * Holds the four text views of a moments earnings row (date, dollar amount, retailer and status)
 * beneath a ConstraintLayout root. inflate builds view_moments_earnings and hands the root to
 * bind. bind resolves each child by id and throws on the first one that is absent.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class MomentsEarningsBinding implements ViewBinding {
  public final TextView date;

  public final TextView dollar;

  public final TextView retailer;

  public final ConstraintLayout root;

  public final TextView status;

  public MomentsEarningsBinding(final ConstraintLayout root, final TextView date,
      final TextView dollar, final TextView retailer, final TextView status) {
    this.root = root;
    this.date = date;
    this.dollar = dollar;
    this.retailer = retailer;
    this.status = status;
  }

  /**
   * Checks date, dollar, retailer and status in that order. A child with a matching id but a class
   * other than TextView throws ClassCastException at the assignment, not the missing-view
   * exception.
   */
  @NonNull
  public static MomentsEarningsBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dollar;
      TextView dollar = ViewBindings.findChildViewById(rootView, id);
      if (dollar == null) {
        break missingId;
      }

      id = R.id.retailer;
      TextView retailer = ViewBindings.findChildViewById(rootView, id);
      if (retailer == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new MomentsEarningsBinding((ConstraintLayout) rootView, date, dollar, retailer,
          status);
    }
    // The message carries the resource name, for example ending in id/status when only status is
    // missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null when attachToParent is false; the root then gets no layout params from a
   * parent.
   */
  @NonNull
  public static MomentsEarningsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_moments_earnings, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
