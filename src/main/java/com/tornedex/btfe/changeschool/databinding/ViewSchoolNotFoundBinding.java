/*
 * Binds the view_school_not_found layout, whose root is itself the TextView exposed as
 * notFoundMessage, so bind needs no lookups and only rejects a null root.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.changeschool.R;

public final class ViewSchoolNotFoundBinding implements ViewBinding {
  public final TextView notFoundMessage;

  public final TextView rootView;

  public ViewSchoolNotFoundBinding(TextView rootView, TextView notFoundMessage) {
    this.rootView = rootView;
    this.notFoundMessage = notFoundMessage;
  }

  public static ViewSchoolNotFoundBinding bind(View rootView) {
    if (rootView != null) {
      // notFoundMessage and rootView refer to one TextView. A root of another class fails this
      // cast with ClassCastException.
      TextView notFoundMessage = (TextView)rootView;
      return new ViewSchoolNotFoundBinding((TextView)rootView, notFoundMessage);
    }
    throw new NullPointerException("rootView");
  }

  public static ViewSchoolNotFoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated root, not parent, is returned and bound;
    // parent.addView follows when the caller asks for it.
    View view = inflater.inflate(R.layout.view_school_not_found, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public TextView getRoot() {
    return this.rootView;
  }
}
