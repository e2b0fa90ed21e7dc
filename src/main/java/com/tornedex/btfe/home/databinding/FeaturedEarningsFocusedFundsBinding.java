/*
 * Gives typed, final references to the views of the focused-funds variant of the featured-earnings
 * layout. inflate builds R.layout.view_featured_earnings_focused_funds and delegates to bind. bind
 * looks up nineteen required children by id and passes them, with the root, to the constructor.
 * Skeleton placeholders, a data-loaded Group and a skeleton Group are exposed alongside the
 * content views. A missing id makes bind throw a NullPointerException naming the first absent
 * view.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class FeaturedEarningsFocusedFundsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout. A root of another class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SkeletonView bannerSkeleton;

  @NonNull
  public final TextView bannerText;

  /**
   * Setting this Group's visibility applies it to every view it references, so the whole set
   * changes with one call.
   */
  @NonNull
  public final Group dataLoadedGroup;

  @NonNull
  public final SkeletonView dateRangeSkeleton;

  @NonNull
  public final View earningsBackground;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references. Views constrained to it move as those views grow or shrink, and it draws nothing
   * itself.
   */
  @NonNull
  public final Barrier earningsBarrier;

  @NonNull
  public final CardView earningsCard;

  @NonNull
  public final LinearLayout earningsCardAnimationRoot;

  @NonNull
  public final CardView earningsCardRoot;

  @NonNull
  public final View earningsMask;

  @NonNull
  public final ImageView focusedFundImage;

  @NonNull
  public final SkeletonView goalSkeleton;

  @NonNull
  public final SkeletonView progressSkeleton;

  @NonNull
  public final TextView schoolEarningsGoal;

  /**
   * A TextView here, unlike the LinearProgressIndicator of the same name in
   * FeaturedEarningsBinding, so this field takes text rather than a progress value.
   */
  @NonNull
  public final TextView schoolEarningsProgress;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final SkeletonView schoolNameSkeleton;

  @NonNull
  public final TextView schoolYearDateRange;

  /**
   * Works independently of dataLoadedGroup. Swapping between the two sets needs a visibility call
   * on each Group.
   */
  @NonNull
  public final Group skeletonGroup;

  public FeaturedEarningsFocusedFundsBinding(@NonNull FrameLayout rootView,
      @NonNull SkeletonView bannerSkeleton, @NonNull TextView bannerText,
      @NonNull Group dataLoadedGroup, @NonNull SkeletonView dateRangeSkeleton,
      @NonNull View earningsBackground, @NonNull Barrier earningsBarrier,
      @NonNull CardView earningsCard, @NonNull LinearLayout earningsCardAnimationRoot,
      @NonNull CardView earningsCardRoot, @NonNull View earningsMask,
      @NonNull ImageView focusedFundImage, @NonNull SkeletonView goalSkeleton,
      @NonNull SkeletonView progressSkeleton, @NonNull TextView schoolEarningsGoal,
      @NonNull TextView schoolEarningsProgress, @NonNull TextView schoolName,
      @NonNull SkeletonView schoolNameSkeleton, @NonNull TextView schoolYearDateRange,
      @NonNull Group skeletonGroup) {
    this.rootView = rootView;
    this.bannerSkeleton = bannerSkeleton;
    this.bannerText = bannerText;
    this.dataLoadedGroup = dataLoadedGroup;
    this.dateRangeSkeleton = dateRangeSkeleton;
    this.earningsBackground = earningsBackground;
    this.earningsBarrier = earningsBarrier;
    this.earningsCard = earningsCard;
    this.earningsCardAnimationRoot = earningsCardAnimationRoot;
    this.earningsCardRoot = earningsCardRoot;
    this.earningsMask = earningsMask;
    this.focusedFundImage = focusedFundImage;
    this.goalSkeleton = goalSkeleton;
    this.progressSkeleton = progressSkeleton;
    this.schoolEarningsGoal = schoolEarningsGoal;
    this.schoolEarningsProgress = schoolEarningsProgress;
    this.schoolName = schoolName;
    this.schoolNameSkeleton = schoolNameSkeleton;
    this.schoolYearDateRange = schoolYearDateRange;
    this.skeletonGroup = skeletonGroup;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, returning the same root the constructor
   * stored.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedEarningsFocusedFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params to the inflated root. The view
    // is not added here.
    View root = inflater.inflate(R.layout.view_featured_earnings_focused_funds, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches end in bind, so a missing required id surfaces from inflate as well.
    return bind(root);
  }

  @NonNull
  public static FeaturedEarningsFocusedFundsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id whose lookup
    // returned null.
    int id;
    // The nineteen lookups run in this order, and the first null breaks out, so later ids are
    // never searched. For example, if bannerSkeleton and bannerText are found but dataLoadedGroup
    // is not, id ends at R.id.dataLoadedGroup.
    missingId: {
      id = R.id.bannerSkeleton;
      // The generic return is cast to SkeletonView on assignment, so a view with this id but
      // another class throws ClassCastException rather than breaking out.
      SkeletonView bannerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (bannerSkeleton == null) {
        break missingId;
      }

      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.dataLoadedGroup;
      Group dataLoadedGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadedGroup == null) {
        break missingId;
      }

      id = R.id.dateRangeSkeleton;
      SkeletonView dateRangeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeSkeleton == null) {
        break missingId;
      }

      id = R.id.earningsBackground;
      View earningsBackground = ViewBindings.findChildViewById(rootView, id);
      if (earningsBackground == null) {
        break missingId;
      }

      id = R.id.earningsBarrier;
      Barrier earningsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (earningsBarrier == null) {
        break missingId;
      }

      id = R.id.earningsCard;
      CardView earningsCard = ViewBindings.findChildViewById(rootView, id);
      if (earningsCard == null) {
        break missingId;
      }

      id = R.id.earningsCardAnimationRoot;
      LinearLayout earningsCardAnimationRoot = ViewBindings.findChildViewById(rootView, id);
      if (earningsCardAnimationRoot == null) {
        break missingId;
      }

      id = R.id.earningsCardRoot;
      CardView earningsCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (earningsCardRoot == null) {
        break missingId;
      }

      id = R.id.earningsMask;
      View earningsMask = ViewBindings.findChildViewById(rootView, id);
      if (earningsMask == null) {
        break missingId;
      }

      id = R.id.focusedFundImage;
      ImageView focusedFundImage = ViewBindings.findChildViewById(rootView, id);
      if (focusedFundImage == null) {
        break missingId;
      }

      id = R.id.goalSkeleton;
      SkeletonView goalSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (goalSkeleton == null) {
        break missingId;
      }

      id = R.id.progressSkeleton;
      SkeletonView progressSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (progressSkeleton == null) {
        break missingId;
      }

      id = R.id.schoolEarningsGoal;
      TextView schoolEarningsGoal = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarningsGoal == null) {
        break missingId;
      }

      id = R.id.schoolEarningsProgress;
      TextView schoolEarningsProgress = ViewBindings.findChildViewById(rootView, id);
      if (schoolEarningsProgress == null) {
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

      id = R.id.schoolYearDateRange;
      TextView schoolYearDateRange = ViewBindings.findChildViewById(rootView, id);
      if (schoolYearDateRange == null) {
        break missingId;
      }

      id = R.id.skeletonGroup;
      Group skeletonGroup = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGroup == null) {
        break missingId;
      }

      // Runs only once every child was found. The root's FrameLayout cast is applied last.
      return new FeaturedEarningsFocusedFundsBinding((FrameLayout) rootView, bannerSkeleton,
          bannerText, dataLoadedGroup, dateRangeSkeleton, earningsBackground, earningsBarrier,
          earningsCard, earningsCardAnimationRoot, earningsCardRoot, earningsMask, focusedFundImage,
          goalSkeleton, progressSkeleton, schoolEarningsGoal, schoolEarningsProgress, schoolName,
          schoolNameSkeleton, schoolYearDateRange, skeletonGroup);
    }
    // Converts the failing id to its package:type/entry name. In the example above, the message
    // ends with id/dataLoadedGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
