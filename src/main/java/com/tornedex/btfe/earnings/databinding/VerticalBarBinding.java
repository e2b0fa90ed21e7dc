/*
 * Binds a vertical bar drawn into a caller-supplied parent: count texts, a count background, a
 * progress view, a label with its skeleton, and a spacer. Unlike the other bindings, inflate adds
 * the layout's views straight into parent and binds the parent itself. The binding's root is
 * therefore the parent, not a new view. bind can also be called directly on any view that already
 * contains all seven children.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class VerticalBarBinding implements ViewBinding {
  public final TextView count;

  public final View countBackground;

  public final TextView countInvisible;

  public final TextView label;

  public final SkeletonView labelSkeleton;

  public final View progress;

  /**
   * Holds whatever view bind received; after inflate, it is the parent passed in, and no cast is
   * applied to it.
   */
  public final View rootView;

  public final Space spacer;

  public VerticalBarBinding(final View rootView, final TextView count,
      final View countBackground, final TextView countInvisible, final TextView label,
      final SkeletonView labelSkeleton, final View progress, final Space spacer) {
    this.rootView = rootView;
    this.count = count;
    this.countBackground = countBackground;
    this.countInvisible = countInvisible;
    this.label = label;
    this.labelSkeleton = labelSkeleton;
    this.progress = progress;
    this.spacer = spacer;
  }

  /**
   * Searches seven ids in the order count, countBackground, countInvisible, label, labelSkeleton,
   * progress, spacer. Because rootView is kept as a plain View, only the children's classes are
   * checked.
   */
  @NonNull
  public static VerticalBarBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countBackground;
      View countBackground = ViewBindings.findChildViewById(rootView, id);
      if (countBackground == null) {
        break missingId;
      }

      id = R.id.countInvisible;
      TextView countInvisible = ViewBindings.findChildViewById(rootView, id);
      if (countInvisible == null) {
        break missingId;
      }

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

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new VerticalBarBinding(rootView, count, countBackground, countInvisible, label,
          labelSkeleton, progress, spacer);
    }
    // Names the first missing id by its resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes no attachToParent flag and requires a parent, since the inflated views always end up
   * inside it.
   */
  @NonNull
  public static VerticalBarBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, which is why the children are then
    // searched under parent.
    inflater.inflate(R.layout.view_vertical_bar, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
