/*
 * Binds the view_school_message layout, whose root is itself the TextView exposed as message. bind
 * does no id lookup and only checks the root for null.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.changeschool.R;

public final class ViewSchoolMessageBinding implements ViewBinding {
  public final TextView message;

  public final TextView rootView;

  public ViewSchoolMessageBinding(TextView rootView, TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  public static ViewSchoolMessageBinding bind(View rootView) {
    if (rootView != null) {
      // message and rootView are the same TextView. A root of another class throws
      // ClassCastException at this cast.
      TextView message = (TextView)rootView;
      return new ViewSchoolMessageBinding((TextView)rootView, message);
    }
    throw new NullPointerException("rootView");
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added with
   * parent.addView.
   */
  public static ViewSchoolMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_school_message, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public TextView getRoot() {
    return this.rootView;
  }
}
