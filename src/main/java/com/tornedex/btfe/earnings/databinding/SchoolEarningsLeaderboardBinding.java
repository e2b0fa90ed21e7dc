/*
 * Binds the school earnings leaderboard layout, a FrameLayout root with thirteen required views
 * beneath it. There are TextViews and their SkeletonViews, two CardViews, an ImageView and two
 * ConstraintLayout Groups. inflate builds the layout and may attach it to parent, then always
 * calls bind on the new root. bind looks the views up in a fixed order and throws on the first one
 * that is absent. Otherwise the constructor stores all thirteen views with the root in final
 * fields. Callers get direct, non-null references and can switch the skeleton and non-skeleton
 * sets through the two Groups.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class SchoolEarningsLeaderboardBinding implements ViewBinding {

  public final FrameLayout rootView;

  /**
   * currentLeader and currentLeaderValue each have a SkeletonView field found by its own ID. Each
   * of these TextViews and its SkeletonView are separate views, both present in the layout.
   */
  public final TextView currentLeader;

  public final SkeletonView currentLeaderSkeleton;

  public final TextView currentLeaderValue;

  public final SkeletonView currentLeaderValueSkeleton;

  /**
   * infoRoot and leaderboardCard are two distinct CardViews under the FrameLayout root. Each is
   * resolved by its own ID, so neither is rootView.
   */
  public final CardView infoRoot;

  public final CardView leaderboardCard;

  public final SkeletonView leaderboardSkeleton;

  public final TextView leaderboardTag;

  public final TextView leaderboardTitle;

  /**
   * A ConstraintLayout Group changes the visibility of all views it references together. Which
   * views those are is set in the layout, not here.
   */
  public final Group nonSkeletonViewsGroup;

  public final ImageView ribbonImage;

  /**
   * The second Group, paired by name with nonSkeletonViewsGroup. The binding does nothing to keep
   * the two Groups' visibilities opposite; any such switching is left to the caller.
   */
  public final Group skeletonViewsGroup;

  public final TextView viewStandings;

  public SchoolEarningsLeaderboardBinding(FrameLayout rootView, TextView currentLeader,
                                          SkeletonView currentLeaderSkeleton, TextView currentLeaderValue,
                                          SkeletonView currentLeaderValueSkeleton, CardView infoRoot, CardView leaderboardCard,
                                          SkeletonView leaderboardSkeleton, TextView leaderboardTag, TextView leaderboardTitle,
                                          Group nonSkeletonViewsGroup, ImageView ribbonImage, Group skeletonViewsGroup,
                                          TextView viewStandings) {
    this.rootView = rootView;
    this.currentLeader = currentLeader;
    this.currentLeaderSkeleton = currentLeaderSkeleton;
    this.currentLeaderValue = currentLeaderValue;
    this.currentLeaderValueSkeleton = currentLeaderValueSkeleton;
    this.infoRoot = infoRoot;
    this.leaderboardCard = leaderboardCard;
    this.leaderboardSkeleton = leaderboardSkeleton;
    this.leaderboardTag = leaderboardTag;
    this.leaderboardTitle = leaderboardTitle;
    this.nonSkeletonViewsGroup = nonSkeletonViewsGroup;
    this.ribbonImage = ribbonImage;
    this.skeletonViewsGroup = skeletonViewsGroup;
    this.viewStandings = viewStandings;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SchoolEarningsLeaderboardBinding bind(View rootView) {
    int id;
    // Thirteen lookups run in the order below, and the first null exits the block with id holding
    // that ID. For example, if ribbonImage is missing, bind reports ribbonImage and never looks up
    // skeletonViewsGroup or viewStandings.
    missingId: {
      id = R.id.currentLeader;
      TextView currentLeader = ViewBindings.findChildViewById(rootView, id);
      if (currentLeader == null) {
        break missingId;
      }

      id = R.id.currentLeaderSkeleton;
      SkeletonView currentLeaderSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (currentLeaderSkeleton == null) {
        break missingId;
      }

      id = R.id.currentLeaderValue;
      TextView currentLeaderValue = ViewBindings.findChildViewById(rootView, id);
      if (currentLeaderValue == null) {
        break missingId;
      }

      id = R.id.currentLeaderValueSkeleton;
      SkeletonView currentLeaderValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (currentLeaderValueSkeleton == null) {
        break missingId;
      }

      id = R.id.infoRoot;
      CardView infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
        break missingId;
      }

      id = R.id.leaderboardCard;
      CardView leaderboardCard = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardCard == null) {
        break missingId;
      }

      id = R.id.leaderboardSkeleton;
      SkeletonView leaderboardSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardSkeleton == null) {
        break missingId;
      }

      id = R.id.leaderboardTag;
      TextView leaderboardTag = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTag == null) {
        break missingId;
      }

      id = R.id.leaderboardTitle;
      TextView leaderboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTitle == null) {
        break missingId;
      }

      // The Groups are checked like ordinary views, so a Group that is missing from the layout
      // fails bind the same way as a missing TextView.
      id = R.id.nonSkeletonViewsGroup;
      Group nonSkeletonViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (nonSkeletonViewsGroup == null) {
        break missingId;
      }

      id = R.id.ribbonImage;
      ImageView ribbonImage = ViewBindings.findChildViewById(rootView, id);
      if (ribbonImage == null) {
        break missingId;
      }

      id = R.id.skeletonViewsGroup;
      Group skeletonViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewsGroup == null) {
        break missingId;
      }

      id = R.id.viewStandings;
      TextView viewStandings = ViewBindings.findChildViewById(rootView, id);
      if (viewStandings == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Arguments must match the constructor's order, since
      // several adjacent parameters share a type and a swap would still compile.
      return new SchoolEarningsLeaderboardBinding((FrameLayout) rootView, currentLeader,
          currentLeaderSkeleton, currentLeaderValue, currentLeaderValueSkeleton, infoRoot,
          leaderboardCard, leaderboardSkeleton, leaderboardTag, leaderboardTitle,
          nonSkeletonViewsGroup, ribbonImage, skeletonViewsGroup, viewStandings);
    }
    // id here is always the ID whose lookup returned null. getResourceName resolves it to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SchoolEarningsLeaderboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
    // Inflated detached so parent lends only layout params. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_school_earnings_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
