/*
 * Wraps the give-credit missing-group layout, which is a single TextView root with no children to
 * look up. bind only rejects null and casts, and inflate optionally adds the new view to parent.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.earnings.R;

public final class GiveCreditMissingGroupBinding implements ViewBinding {

  public final TextView rootView;

  public GiveCreditMissingGroupBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static GiveCreditMissingGroupBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView makes this cast throw ClassCastException.
    return new GiveCreditMissingGroupBinding((TextView) rootView);
  }

  public static GiveCreditMissingGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
    // parent lends layout params here without being changed. It must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_give_credit_missing_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
