/*
 * Binds the loading-skeleton layout for a moments row: three SkeletonView placeholders and three
 * Guidelines inside a ConstraintLayout root. inflate creates view_moments_skeleton and passes it
 * to bind. bind resolves all six children in order and throws with the resource name of the first
 * one it cannot find.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class MomentsSkeletonBinding implements ViewBinding {
  public final SkeletonView dateSkeleton;

  public final SkeletonView dollarSkeleton;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing; it only supplies a line that
   * other views can attach constraints to.
   */
  public final Guideline guidelineCenter;

  public final Guideline guidelineQuarter;

  public final Guideline guidelineThreeQuarter;

  public final SkeletonView retailerSkeleton;

  public final ConstraintLayout root;

  /**
   * Only assigns the seven references, with no checks.
   */
  public MomentsSkeletonBinding(final ConstraintLayout root, final SkeletonView dateSkeleton,
      final SkeletonView dollarSkeleton, final Guideline guidelineCenter,
      final Guideline guidelineQuarter, final Guideline guidelineThreeQuarter,
      final SkeletonView retailerSkeleton) {
    this.root = root;
    this.dateSkeleton = dateSkeleton;
    this.dollarSkeleton = dollarSkeleton;
    this.guidelineCenter = guidelineCenter;
    this.guidelineQuarter = guidelineQuarter;
    this.guidelineThreeQuarter = guidelineThreeQuarter;
    this.retailerSkeleton = retailerSkeleton;
  }

  /**
   * Lookups go date, dollar, the three guidelines, then retailer, and all six must succeed before
   * the ConstraintLayout cast runs. If only retailerSkeleton is absent, five lookups pass and the
   * exception names retailerSkeleton.
   */
  @NonNull
  public static MomentsSkeletonBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dateSkeleton;
      SkeletonView dateSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (dateSkeleton == null) {
        break missingId;
      }

      id = R.id.dollarSkeleton;
      SkeletonView dollarSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (dollarSkeleton == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guidelineQuarter;
      Guideline guidelineQuarter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineQuarter == null) {
        break missingId;
      }

      id = R.id.guidelineThreeQuarter;
      Guideline guidelineThreeQuarter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineThreeQuarter == null) {
        break missingId;
      }

      id = R.id.retailerSkeleton;
      SkeletonView retailerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (retailerSkeleton == null) {
        break missingId;
      }

      return new MomentsSkeletonBinding((ConstraintLayout) rootView, dateSkeleton, dollarSkeleton,
          guidelineCenter, guidelineQuarter, guidelineThreeQuarter, retailerSkeleton);
    }
    // Resolves id to its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns a binding over the newly inflated root; when attachToParent is true, that root has
   * also been added to parent.
   */
  @NonNull
  public static MomentsSkeletonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_moments_skeleton, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
