/*
 * Binds the school item layout, a ConstraintLayout root with three text views. inflate builds the
 * tree and hands it to bind. bind looks up the three views in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class ViewCoordinatorAccountSchoolItemBinding implements ViewBinding {
  /**
   * The root as cast by bind; getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  public final TextView schoolAddress;

  public final TextView schoolInNeedBadge;

  public final TextView schoolName;

  /**
   * Stores the views without null checks; only bind ensures each is present.
   */
  public ViewCoordinatorAccountSchoolItemBinding(ConstraintLayout rootView, TextView schoolAddress,
      TextView schoolInNeedBadge, TextView schoolName) {
    this.rootView = rootView;
    this.schoolAddress = schoolAddress;
    this.schoolInNeedBadge = schoolInNeedBadge;
    this.schoolName = schoolName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewCoordinatorAccountSchoolItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately by addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_coordinator_account_school_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCoordinatorAccountSchoolItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups search below the root in this order, so with several views absent only the first
      // is reported.
      id = R.id.schoolAddress;
      TextView schoolAddress = ViewBindings.findChildViewById(rootView, id);
      if (schoolAddress == null) {
        break missingId;
      }

      id = R.id.schoolInNeedBadge;
      TextView schoolInNeedBadge = ViewBindings.findChildViewById(rootView, id);
      if (schoolInNeedBadge == null) {
        break missingId;
      }

      id = R.id.schoolName;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewCoordinatorAccountSchoolItemBinding((ConstraintLayout) rootView, schoolAddress,
          schoolInNeedBadge, schoolName);
    }
    // For example, with schoolAddress and schoolInNeedBadge found but schoolName absent, id is
    // R.id.schoolName and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
