/*
 * Binds the supported-school header layout, a LinearLayout root with two text views. inflate
 * builds the tree and passes it to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one missing.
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

public final class ViewCoordinatorSupportedSchoolHeaderBinding implements ViewBinding {
  /**
   * The root as cast by bind; getRoot returns this object.
   */
  public final LinearLayout rootView;

  public final TextView supportedSchoolCaption;

  public final TextView supportedSchoolTitle;

  /**
   * Assigns the views without null checks; bind guarantees non-null views only for instances it
   * creates.
   */
  public ViewCoordinatorSupportedSchoolHeaderBinding(LinearLayout rootView,
      TextView supportedSchoolCaption, TextView supportedSchoolTitle) {
    this.rootView = rootView;
    this.supportedSchoolCaption = supportedSchoolCaption;
    this.supportedSchoolTitle = supportedSchoolTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewCoordinatorSupportedSchoolHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_coordinator_supported_school_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCoordinatorSupportedSchoolHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.supportedSchoolCaption;
      TextView supportedSchoolCaption = ViewBindings.findChildViewById(rootView, id);
      if (supportedSchoolCaption == null) {
        break missingId;
      }

      id = R.id.supportedSchoolTitle;
      TextView supportedSchoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportedSchoolTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewCoordinatorSupportedSchoolHeaderBinding((LinearLayout) rootView,
          supportedSchoolCaption, supportedSchoolTitle);
    }
    // For example, if the caption is found but the title is not, id is R.id.supportedSchoolTitle
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
