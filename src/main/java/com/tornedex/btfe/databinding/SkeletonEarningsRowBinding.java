/*
 * Binds a placeholder earnings row made of three SkeletonView shapes for subtitle, title and value
 * under a ConstraintLayout root. inflate builds the row detached, adds it to parent only when
 * asked, and passes the new row to bind. bind finds the three shapes or throws with the resource
 * name of the first missing one.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class SkeletonEarningsRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkeletonView earningsSubtitle;

  @NonNull
  public final SkeletonView earningsTitle;

  @NonNull
  public final SkeletonView earningsValue;

  public SkeletonEarningsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonView earningsSubtitle, @NonNull SkeletonView earningsTitle,
      @NonNull SkeletonView earningsValue) {
    this.rootView = rootView;
    this.earningsSubtitle = earningsSubtitle;
    this.earningsTitle = earningsTitle;
    this.earningsValue = earningsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonEarningsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only informs the root's layout params here; attachToParent
    // decides separately whether the row is added.
    View root = inflater.inflate(R.layout.view_skeleton_earnings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonEarningsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs carry a view_skeleton_earnings_ prefix unlike the field names; renaming a view
      // in the layout must match these R.id references, not the field names.
      id = R.id.view_skeleton_earnings_subtitle;
      SkeletonView earningsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (earningsSubtitle == null) {
        break missingId;
      }

      id = R.id.view_skeleton_earnings_title;
      SkeletonView earningsTitle = ViewBindings.findChildViewById(rootView, id);
      if (earningsTitle == null) {
        break missingId;
      }

      id = R.id.view_skeleton_earnings_value;
      SkeletonView earningsValue = ViewBindings.findChildViewById(rootView, id);
      if (earningsValue == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, so a root of another type
      // with all children present still fails with ClassCastException.
      return new SkeletonEarningsRowBinding((ConstraintLayout) rootView, earningsSubtitle,
          earningsTitle, earningsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
