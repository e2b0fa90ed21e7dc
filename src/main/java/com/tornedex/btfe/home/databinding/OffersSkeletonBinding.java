/*
 * Binds the offers skeleton layout, a CardView root holding a ConstraintLayout and five
 * SkeletonView placeholders, into one object of final fields. inflate creates the tree and passes
 * it to bind. bind finds each child by id, then either builds the binding or throws with the name
 * of the first missing id.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class OffersSkeletonBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SkeletonView firstSkeleton;

  @NonNull
  public final SkeletonView fourthSkeleton;

  @NonNull
  public final SkeletonView imageSkeleton;

  @NonNull
  public final SkeletonView secondSkeleton;

  @NonNull
  public final SkeletonView thirdSkeleton;

  public OffersSkeletonBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout container, @NonNull SkeletonView firstSkeleton,
      @NonNull SkeletonView fourthSkeleton, @NonNull SkeletonView imageSkeleton,
      @NonNull SkeletonView secondSkeleton, @NonNull SkeletonView thirdSkeleton) {
    this.rootView = rootView;
    this.container = container;
    this.firstSkeleton = firstSkeleton;
    this.fourthSkeleton = fourthSkeleton;
    this.imageSkeleton = imageSkeleton;
    this.secondSkeleton = secondSkeleton;
    this.thirdSkeleton = thirdSkeleton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the root is inflated unattached and is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_offers_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six lookups sets id first, so leaving the block by break carries the missing
    // view's id to the error path; container is checked first, so a layout lacking both container
    // and firstSkeleton reports container.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.firstSkeleton;
      SkeletonView firstSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (firstSkeleton == null) {
        break missingId;
      }

      id = R.id.fourthSkeleton;
      SkeletonView fourthSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (fourthSkeleton == null) {
        break missingId;
      }

      id = R.id.imageSkeleton;
      SkeletonView imageSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (imageSkeleton == null) {
        break missingId;
      }

      id = R.id.secondSkeleton;
      SkeletonView secondSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeleton == null) {
        break missingId;
      }

      id = R.id.thirdSkeleton;
      SkeletonView thirdSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (thirdSkeleton == null) {
        break missingId;
      }

      // Reached once every placeholder was found; the root must be a CardView or the cast throws.
      return new OffersSkeletonBinding((CardView) rootView, container, firstSkeleton,
          fourthSkeleton, imageSkeleton, secondSkeleton, thirdSkeleton);
    }
    // The NullPointerException carries the resolved resource name of the missing id, not the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
