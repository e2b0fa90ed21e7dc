/*
 * Binds a goal card with a CardView root. The card holds a ConstraintLayout, title, goal,
 * dateRange, progress and progressInvisible texts, a CircularProgressIndicator, skeleton views for
 * the goal and the date range, and a nested CardView called infoRoot. bind looks up these ten
 * children below the root in order and throws with the first missing one's resource name. inflate
 * builds the card without attaching it and calls bind.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SchoolEarningsGoalBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final SkeletonView dateRangeSkeleton;

  @NonNull
  public final TextView goal;

  @NonNull
  public final SkeletonView goalSkeleton;

  /**
   * infoRoot is found by id among the root's descendants, so it is a different CardView object
   * from rootView, although both have the same class.
   */
  @NonNull
  public final CardView infoRoot;

  @NonNull
  public final TextView progress;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * progressInvisible is required by bind just like progress. The lookup does not depend on its
   * visibility, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final TextView progressInvisible;

  @NonNull
  public final TextView title;

  public SchoolEarningsGoalBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView dateRange,
      @NonNull SkeletonView dateRangeSkeleton, @NonNull TextView goal,
      @NonNull SkeletonView goalSkeleton, @NonNull CardView infoRoot, @NonNull TextView progress,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView progressInvisible,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dateRange = dateRange;
    this.dateRangeSkeleton = dateRangeSkeleton;
    this.goal = goal;
    this.goalSkeleton = goalSkeleton;
    this.infoRoot = infoRoot;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressInvisible = progressInvisible;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolEarningsGoalBinding bind(@NonNull View rootView) {
    int id;
    // The search order follows the fields. For example, if dateRangeSkeleton is absent, only
    // constraintLayout and dateRange have been found when the block is left, and the message names
    // dateRangeSkeleton.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dateRange;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.dateRangeSkeleton;
      SkeletonView dateRangeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeSkeleton == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goalSkeleton;
      SkeletonView goalSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (goalSkeleton == null) {
        break missingId;
      }

      id = R.id.infoRoot;
      CardView infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressInvisible;
      TextView progressInvisible = ViewBindings.findChildViewById(rootView, id);
      if (progressInvisible == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView only after all ten children are found, so a root of another
      // class fails here with ClassCastException.
      return new SchoolEarningsGoalBinding((CardView) rootView, constraintLayout, dateRange,
          dateRangeSkeleton, goal, goalSkeleton, infoRoot, progress, progressBar,
          progressInvisible, title);
    }
    // id still holds the failed lookup's identifier, and getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SchoolEarningsGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means attaching happens at most once. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_school_earnings_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
