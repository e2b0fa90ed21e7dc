/*
 * Binds the featured monthly-challenges layout, whose root is a FrameLayout. inflate builds
 * R.layout.view_featured_monthly_challenges without attaching, adds it to parent if asked, and
 * passes its root to bind. bind resolves seventeen child views by ID in a fixed order and wraps
 * them, with the root, in one holder whose fields never change. The first ID it cannot find ends
 * the search with a NullPointerException naming that ID. The fields cover text content,
 * SkeletonView placeholders, two constraint Groups, a ProgressBar and a FeedErrorCardView, all
 * reachable through this one object.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.home.ui.view.FeedErrorCardView;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class FeaturedMonthlyChallengesBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as FrameLayout. Both CardView fields below are descendants
   * found by ID, not this root.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout Group, which applies its visibility to every view it references. Which
   * views those are is set in the layout, not here; skeletonGroup below is the same kind of helper
   * and is resolved the same way.
   */
  @NonNull
  public final Group dataLoadedGroup;

  @NonNull
  public final ImageView joinMonthlyChallengesImage;

  @NonNull
  public final TextView monthlyChallengesBody;

  @NonNull
  public final SkeletonView monthlyChallengesBodySkeletonOne;

  @NonNull
  public final SkeletonView monthlyChallengesBodySkeletonTwo;

  @NonNull
  public final CardView monthlyChallengesCard;

  @NonNull
  public final LinearLayout monthlyChallengesCardAnimationRoot;

  /**
   * Looked up under a different ID from monthlyChallengesCard, so these two CardView fields refer
   * to separate views in the tree.
   */
  @NonNull
  public final CardView monthlyChallengesCardRoot;

  @NonNull
  public final ImageView monthlyChallengesImageContainerSkeleton;

  @NonNull
  public final SkeletonView monthlyChallengesImageSkeleton;

  @NonNull
  public final TextView monthlyChallengesPill;

  @NonNull
  public final ProgressBar monthlyChallengesPillSpinner;

  @NonNull
  public final SkeletonView monthlyChallengesSubtitleSkeleton;

  @NonNull
  public final TextView monthlyChallengesTitle;

  @NonNull
  public final SkeletonView monthlyChallengesTitleSkeleton;

  @NonNull
  public final FeedErrorCardView serverErrorView;

  @NonNull
  public final Group skeletonGroup;

  /**
   * Takes all eighteen views by position. Five parameters are SkeletonViews, three are TextViews
   * and two are Groups, so swapping same-typed arguments compiles without complaint. bind passes
   * them in exactly this declared order.
   */
  public FeaturedMonthlyChallengesBinding(@NonNull FrameLayout rootView,
      @NonNull Group dataLoadedGroup, @NonNull ImageView joinMonthlyChallengesImage,
      @NonNull TextView monthlyChallengesBody,
      @NonNull SkeletonView monthlyChallengesBodySkeletonOne,
      @NonNull SkeletonView monthlyChallengesBodySkeletonTwo,
      @NonNull CardView monthlyChallengesCard,
      @NonNull LinearLayout monthlyChallengesCardAnimationRoot,
      @NonNull CardView monthlyChallengesCardRoot,
      @NonNull ImageView monthlyChallengesImageContainerSkeleton,
      @NonNull SkeletonView monthlyChallengesImageSkeleton, @NonNull TextView monthlyChallengesPill,
      @NonNull ProgressBar monthlyChallengesPillSpinner,
      @NonNull SkeletonView monthlyChallengesSubtitleSkeleton,
      @NonNull TextView monthlyChallengesTitle,
      @NonNull SkeletonView monthlyChallengesTitleSkeleton,
      @NonNull FeedErrorCardView serverErrorView, @NonNull Group skeletonGroup) {
    this.rootView = rootView;
    this.dataLoadedGroup = dataLoadedGroup;
    this.joinMonthlyChallengesImage = joinMonthlyChallengesImage;
    this.monthlyChallengesBody = monthlyChallengesBody;
    this.monthlyChallengesBodySkeletonOne = monthlyChallengesBodySkeletonOne;
    this.monthlyChallengesBodySkeletonTwo = monthlyChallengesBodySkeletonTwo;
    this.monthlyChallengesCard = monthlyChallengesCard;
    this.monthlyChallengesCardAnimationRoot = monthlyChallengesCardAnimationRoot;
    this.monthlyChallengesCardRoot = monthlyChallengesCardRoot;
    this.monthlyChallengesImageContainerSkeleton = monthlyChallengesImageContainerSkeleton;
    this.monthlyChallengesImageSkeleton = monthlyChallengesImageSkeleton;
    this.monthlyChallengesPill = monthlyChallengesPill;
    this.monthlyChallengesPillSpinner = monthlyChallengesPillSpinner;
    this.monthlyChallengesSubtitleSkeleton = monthlyChallengesSubtitleSkeleton;
    this.monthlyChallengesTitle = monthlyChallengesTitle;
    this.monthlyChallengesTitleSkeleton = monthlyChallengesTitleSkeleton;
    this.serverErrorView = serverErrorView;
    this.skeletonGroup = skeletonGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout object that bind received. It is the view to add to a parent or
    // set as content.
    return rootView;
  }

  @NonNull
  public static FeaturedMonthlyChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root, not parent, so
    // bind searches the right tree. Attaching, when wanted, is done afterwards with addView.
    View root = inflater.inflate(R.layout.view_featured_monthly_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedMonthlyChallengesBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so a break leaves it holding the first missing ID. For
    // example, if the first five views resolve but monthlyChallengesCard is null, id equals
    // R.id.monthlyChallengesCard at the throw, and the later IDs are never checked.
    missingId: {
      id = R.id.dataLoadedGroup;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none carries the ID. That null is the only thing that triggers a break.
      Group dataLoadedGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadedGroup == null) {
        break missingId;
      }

      id = R.id.joinMonthlyChallengesImage;
      ImageView joinMonthlyChallengesImage = ViewBindings.findChildViewById(rootView, id);
      if (joinMonthlyChallengesImage == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesBody;
      TextView monthlyChallengesBody = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesBody == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesBodySkeletonOne;
      SkeletonView monthlyChallengesBodySkeletonOne = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesBodySkeletonOne == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesBodySkeletonTwo;
      SkeletonView monthlyChallengesBodySkeletonTwo = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesBodySkeletonTwo == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesCard;
      CardView monthlyChallengesCard = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesCard == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesCardAnimationRoot;
      LinearLayout monthlyChallengesCardAnimationRoot = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesCardAnimationRoot == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesCardRoot;
      CardView monthlyChallengesCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesCardRoot == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesImageContainerSkeleton;
      ImageView monthlyChallengesImageContainerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesImageContainerSkeleton == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesImageSkeleton;
      SkeletonView monthlyChallengesImageSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesImageSkeleton == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesPill;
      TextView monthlyChallengesPill = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesPill == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesPillSpinner;
      ProgressBar monthlyChallengesPillSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesPillSpinner == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesSubtitleSkeleton;
      SkeletonView monthlyChallengesSubtitleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesSubtitleSkeleton == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesTitle;
      TextView monthlyChallengesTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesTitle == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesTitleSkeleton;
      SkeletonView monthlyChallengesTitleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesTitleSkeleton == null) {
        break missingId;
      }

      id = R.id.serverErrorView;
      FeedErrorCardView serverErrorView = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorView == null) {
        break missingId;
      }

      id = R.id.skeletonGroup;
      Group skeletonGroup = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGroup == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here; a different root type fails with ClassCastException
      // rather than the missing-ID message.
      return new FeaturedMonthlyChallengesBinding((FrameLayout) rootView, dataLoadedGroup,
          joinMonthlyChallengesImage, monthlyChallengesBody, monthlyChallengesBodySkeletonOne,
          monthlyChallengesBodySkeletonTwo, monthlyChallengesCard,
          monthlyChallengesCardAnimationRoot, monthlyChallengesCardRoot,
          monthlyChallengesImageContainerSkeleton, monthlyChallengesImageSkeleton,
          monthlyChallengesPill, monthlyChallengesPillSpinner, monthlyChallengesSubtitleSkeleton,
          monthlyChallengesTitle, monthlyChallengesTitleSkeleton, serverErrorView, skeletonGroup);
    }
    // Reached only through a break. getResourceName turns the saved integer ID into its resource
    // name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
