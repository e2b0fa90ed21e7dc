/*
 * Binds the What's New skeleton layout: a CardView root containing a ConstraintLayout and five
 * SkeletonView placeholders (first to fourth, plus one for an image). inflate builds
 * R.layout.view_whats_new_skeleton unattached, adds it to parent if asked, and hands its root to
 * bind. bind resolves the six children in a fixed order and packs them with the root into one
 * holder. A missing child stops bind with a NullPointerException naming that child's ID.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class WhatsNewSkeletonBinding implements ViewBinding {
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

  /**
   * Five parameters share the SkeletonView type and are ordered first, fourth, image, second,
   * third, not by number. A call that follows the numbers instead would compile yet put the wrong
   * views in the fields.
   */
  public WhatsNewSkeletonBinding(@NonNull CardView rootView,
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
  public static WhatsNewSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind needs. parent only lends
    // layout params until the optional addView.
    View root = inflater.inflate(R.layout.view_whats_new_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the constructor's order, so fourthSkeleton is checked before
    // secondSkeleton. If both are missing, id holds R.id.fourthSkeleton at the throw.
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

      // Casts the root to CardView; another root type throws ClassCastException instead of the
      // missing-ID error.
      return new WhatsNewSkeletonBinding((CardView) rootView, container, firstSkeleton,
          fourthSkeleton, imageSkeleton, secondSkeleton, thirdSkeleton);
    }
    // Reached only by a break; the resource name makes the thrown message identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
