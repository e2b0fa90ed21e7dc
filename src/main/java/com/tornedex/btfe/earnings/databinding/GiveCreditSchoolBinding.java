/*
 * Wraps the single-TextView layout view_give_credit_school. The root is the only view, so there
 * are no child lookups and nothing can be reported missing.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.earnings.R;

public final class GiveCreditSchoolBinding implements ViewBinding {
  /**
   * Points at the same TextView as root.
   */
  public final TextView textView;

  public final TextView root;

  public GiveCreditSchoolBinding(final TextView root, final TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @NonNull
  public static GiveCreditSchoolBinding bind(@NonNull final View rootView) {
    // The only check is for a null root, since there are no child ids to search; a non-null view
    // that is not a TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new GiveCreditSchoolBinding((TextView) rootView, textView);
  }

  @NonNull
  public static GiveCreditSchoolBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_give_credit_school, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }
}
