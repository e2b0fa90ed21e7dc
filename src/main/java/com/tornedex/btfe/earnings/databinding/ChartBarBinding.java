/*
 * Binds the chart bar layout, whose root is the caller's parent container rather than a view the
 * layout creates. inflate puts the layout's content straight into parent. bind then looks under
 * that parent for label, labelSkeleton, progress and progressContainer, in that order. If any of
 * the four is missing, bind throws and names the first ID in that order that was not found.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class ChartBarBinding implements ViewBinding {

  /**
   * Typed as plain View because the root is whatever container the caller binds, not a type fixed
   * by the layout.
   */
  public final View rootView;

  public final TextView label;

  public final SkeletonView labelSkeleton;

  public final View progress;

  public final ConstraintLayout progressContainer;

  public ChartBarBinding(View rootView, TextView label, SkeletonView labelSkeleton, View progress,
                         ConstraintLayout progressContainer) {
    this.rootView = rootView;
    this.label = label;
    this.labelSkeleton = labelSkeleton;
    this.progress = progress;
    this.progressContainer = progressContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ChartBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelSkeleton;
      SkeletonView labelSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (labelSkeleton == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // rootView is stored without a cast, because any View can serve as the root here.
      return new ChartBarBinding(rootView, label, labelSkeleton, progress, progressContainer);
    }
    // Reached only through break. getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required because the two-argument inflate attaches the content to parent, and
   * bind(parent) is what finds the children. A null parent is rejected before inflating, with
   * "parent" as the message.
   */
  public static ChartBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_chart_bar, parent);
    return bind(parent);
  }
}
