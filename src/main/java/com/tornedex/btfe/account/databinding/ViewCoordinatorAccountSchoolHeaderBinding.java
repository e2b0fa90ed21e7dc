/*
 * Binds the school header layout, a LinearLayout root with two text views. inflate builds the tree
 * and passes it to bind. bind finds both children by id and throws a NullPointerException naming
 * the first one missing.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class ViewCoordinatorAccountSchoolHeaderBinding implements ViewBinding {
  /**
   * The root as cast by bind; getRoot returns this object.
   */
  public final LinearLayout rootView;

  public final TextView coordinatorSchoolCaption;

  public final TextView coordinatorSchoolTitle;

  /**
   * Assigns the views without null checks; bind guarantees non-null views only for instances it
   * creates.
   */
  public ViewCoordinatorAccountSchoolHeaderBinding(LinearLayout rootView,
      TextView coordinatorSchoolCaption, TextView coordinatorSchoolTitle) {
    this.rootView = rootView;
    this.coordinatorSchoolCaption = coordinatorSchoolCaption;
    this.coordinatorSchoolTitle = coordinatorSchoolTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewCoordinatorAccountSchoolHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_coordinator_account_school_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCoordinatorAccountSchoolHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.coordinatorSchoolCaption;
      TextView coordinatorSchoolCaption = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSchoolCaption == null) {
        break missingId;
      }

      id = R.id.coordinatorSchoolTitle;
      TextView coordinatorSchoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSchoolTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewCoordinatorAccountSchoolHeaderBinding((LinearLayout) rootView,
          coordinatorSchoolCaption, coordinatorSchoolTitle);
    }
    // For example, if the caption is found but the title is not, id is R.id.coordinatorSchoolTitle
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
