/*
 * Gives typed, final references to the views of the featured-earnings layout, so callers avoid
 * repeated id lookups. inflate builds the tree from R.layout.view_featured_earnings and passes its
 * root to bind. bind resolves all twenty required child views by id and hands them, with the root,
 * to the constructor. Several SkeletonView fields sit beside the content views, and two
 * ConstraintLayout Groups are exposed for switching visibility. If the layout lacks any required
 * id, bind throws rather than returning a partial binding.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FeaturedEarningsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to FrameLayout, so a root of any
   * other class fails there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final View bottomHorizontalDivider;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ConstraintLayout earningsRoot;

  @NonNull
  public final SkeletonView lifetimeEarningsSkeleton;

  @NonNull
  public final MaterialButton myEarnings;

  /**
   * Setting a ConstraintLayout Group's visibility applies it to every view the Group references,
   * so one call shows or hides the whole set.
   */
  @NonNull
  public final Group notSkeletonsGroup;

  @NonNull
  public final ImageView rulerIcon;

  @NonNull
  public final TextView schoolEarnings;

  @NonNull
  public final TextView schoolEarningsDateRange;

  @NonNull
  public final SkeletonView schoolEarningsDateRangeSkeleton;

  @NonNull
  public final TextView schoolEarningsGoal;

  @NonNull
  public final SkeletonView schoolEarningsGoalSkeleton;

  @NonNull
  public final LinearProgressIndicator schoolEarningsProgress;

  @NonNull
  public final SkeletonView schoolEarningsProgressSkeleton;

  @NonNull
  public final SkeletonView schoolEarningsSkeleton;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final SkeletonView schoolNameSkeleton;

  /**
   * Separate from notSkeletonsGroup, with its own referenced set. Showing one set and hiding the
   * other takes a call on each Group.
   */
  @NonNull
  public final Group skeletonGroup;

  public FeaturedEarningsBinding(@NonNull FrameLayout rootView, @NonNull TextView badge,
      @NonNull View bottomHorizontalDivider, @NonNull CardView cardView,
      @NonNull ImageView chevronIcon, @NonNull ConstraintLayout earningsRoot,
      @NonNull SkeletonView lifetimeEarningsSkeleton, @NonNull MaterialButton myEarnings,
      @NonNull Group notSkeletonsGroup, @NonNull ImageView rulerIcon,
      @NonNull TextView schoolEarnings, @NonNull TextView schoolEarningsDateRange,
      @NonNull SkeletonView schoolEarningsDateRangeSkeleton, @NonNull TextView schoolEarningsGoal,
      @NonNull SkeletonView schoolEarningsGoalSkeleton,
      @NonNull LinearProgressIndicator schoolEarningsProgress,
      @NonNull SkeletonView schoolEarningsProgressSkeleton,
      @NonNull SkeletonView schoolEarningsSkeleton, @NonNull TextView schoolName,
      @NonNull SkeletonView schoolNameSkeleton, @NonNull Group skeletonGroup) {
    this.rootView = rootView;
    this.badge = badge;
    this.bottomHorizontalDivider = bottomHorizontalDivider;
    this.cardView = cardView;
    this.chevronIcon = chevronIcon;
    this.earningsRoot = earningsRoot;
    this.lifetimeEarningsSkeleton = lifetimeEarningsSkeleton;
    this.myEarnings = myEarnings;
    this.notSkeletonsGroup = notSkeletonsGroup;
    this.rulerIcon = rulerIcon;
    this.schoolEarnings = schoolEarnings;
    this.schoolEarningsDateRange = schoolEarningsDateRange;
    this.schoolEarningsDateRangeSkeleton = schoolEarningsDateRangeSkeleton;
    this.schoolEarningsGoal = schoolEarningsGoal;
    this.schoolEarningsGoalSkeleton = schoolEarningsGoalSkeleton;
    this.schoolEarningsProgress = schoolEarningsProgress;
    this.schoolEarningsProgressSkeleton = schoolEarningsProgressSkeleton;
    this.schoolEarningsSkeleton = schoolEarningsSkeleton;
    this.schoolName = schoolName;
    this.schoolNameSkeleton = schoolNameSkeleton;
    this.skeletonGroup = skeletonGroup;
  }

  /**
   * Returns the FrameLayout passed to the constructor. The narrowed return type spares callers a
   * cast from View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. A null parent gives a root without those params.
    View root = inflater.inflate(R.layout.view_featured_earnings, parent, false);
    // Attaching after inflation needs a non-null parent. With attachToParent true and parent null,
    // addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a layout missing a required id fails here
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static FeaturedEarningsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed, for the message built below.
    int id;
    // Each step reassigns id, searches, and breaks out on null. The lookups therefore run in this
    // fixed order, and the first missing view ends the search without trying later ones. For
    // example, if badge is found but bottomHorizontalDivider is not, id is left at
    // R.id.bottomHorizontalDivider.
    missingId: {
      id = R.id.badge;
      // findChildViewById is generic, so its result is cast to the declared local type. A view
      // with this id but a different class throws ClassCastException instead of breaking out.
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.bottomHorizontalDivider;
      View bottomHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.earningsRoot;
      ConstraintLayout earningsRoot = ViewBindings.findChildViewById(rootView, id);
      if (earningsRoot == null) {
        break missingId;
      }

      id = R.id.lifetimeEarningsSkeleton;
      SkeletonView lifetimeEarningsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeEarningsSkeleton == null) {
        break missingId;
      }

      id = R.id.myEarnings;
      MaterialButton myEarnings = ViewBindings.findChildViewById(rootView, id);
      if (myEarnings == null) {
        break missingId;
      }

      id = R.id.notSkeletonsGroup;
      Group notSkeletonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (notSkeletonsGroup == null) {
        break missingId;
      }

      id = R.id.rulerIcon;
      ImageView rulerIcon = ViewBindings.findChildViewById(rootView, id);
      if (rulerIcon == null) {
        break missingId;
      }

      id = R.id.schoolEarnings;
      TextView schoolEarnings = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarnings == null) {
        break missingId;
      }

      id = R.id.schoolEarningsDateRange;
      TextView schoolEarningsDateRange = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarningsDateRange == null) {
        break missingId;
      }

      id = R.id.schoolEarningsDateRangeSkeleton;
      SkeletonView schoolEarningsDateRangeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarningsDateRangeSkeleton == null) {
        break missingId;
      }

      id = R.id.schoolEarningsGoal;
      TextView schoolEarningsGoal = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarningsGoal == null) {
        break missingId;
      }

      id = R.id.schoolEarningsGoalSkeleton;
      SkeletonView schoolEarningsGoalSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarningsGoalSkeleton == null) {
        break missingId;
      }

      id = R.id.schoolEarningsProgress;
      LinearProgressIndicator schoolEarningsProgress = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarningsProgress == null) {
        break missingId;
      }

      id = R.id.schoolEarningsProgressSkeleton;
      SkeletonView schoolEarningsProgressSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarningsProgressSkeleton == null) {
        break missingId;
      }

      id = R.id.schoolEarningsSkeleton;
      SkeletonView schoolEarningsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarningsSkeleton == null) {
        break missingId;
      }

      id = R.id.schoolName;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.schoolNameSkeleton;
      SkeletonView schoolNameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameSkeleton == null) {
        break missingId;
      }

      id = R.id.skeletonGroup;
      Group skeletonGroup = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGroup == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root's FrameLayout cast happens here,
      // after every child has been found.
      return new FeaturedEarningsBinding((FrameLayout) rootView, badge, bottomHorizontalDivider,
          cardView, chevronIcon, earningsRoot, lifetimeEarningsSkeleton, myEarnings,
          notSkeletonsGroup, rulerIcon, schoolEarnings, schoolEarningsDateRange,
          schoolEarningsDateRangeSkeleton, schoolEarningsGoal, schoolEarningsGoalSkeleton,
          schoolEarningsProgress, schoolEarningsProgressSkeleton, schoolEarningsSkeleton,
          schoolName, schoolNameSkeleton, skeletonGroup);
    }
    // getResourceName returns the full name in package:type/entry form, so the example above
    // yields a message ending in id/bottomHorizontalDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
