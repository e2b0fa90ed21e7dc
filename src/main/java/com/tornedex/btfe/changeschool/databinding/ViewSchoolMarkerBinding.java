/*
 * Binds the view_school_marker layout, a FrameLayout root holding two ImageViews found by id as
 * dot and pin. inflate creates the view, bind looks them up and getRoot returns the root.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.changeschool.R;

public final class ViewSchoolMarkerBinding implements ViewBinding {
  public final ImageView dot;

  public final ImageView pin;

  public final FrameLayout rootView;

  public ViewSchoolMarkerBinding(FrameLayout rootView, ImageView dot, ImageView pin) {
    this.rootView = rootView;
    this.dot = dot;
    this.pin = pin;
  }

  /**
   * dot is looked up first, so when both views are missing the message names dot. The FrameLayout
   * cast happens only after both lookups succeed.
   */
  public static ViewSchoolMarkerBinding bind(View rootView) {
    int i = R.id.dot;
    ImageView dot = ViewBindings.findChildViewById(rootView, i);
    if (dot != null) {
      i = R.id.pin;
      ImageView pin = ViewBindings.findChildViewById(rootView, i);
      if (pin != null)
        return new ViewSchoolMarkerBinding((FrameLayout)rootView, dot, pin);
    }
    // i holds the id of whichever lookup returned null, turned into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static ViewSchoolMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_school_marker, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
