/*
 * Wraps the give-credit description layout, whose whole content is one TextView root. bind has no
 * child IDs to look up; it only null-checks and casts the view it is given.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.earnings.R;

public final class GiveCreditDescriptionBinding implements ViewBinding {

  public final TextView rootView;

  public GiveCreditDescriptionBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static GiveCreditDescriptionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView.
    return new GiveCreditDescriptionBinding((TextView) rootView);
  }

  public static GiveCreditDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_give_credit_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
