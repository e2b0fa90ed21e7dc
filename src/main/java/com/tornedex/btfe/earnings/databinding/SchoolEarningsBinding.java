/*
 * Binds the school earnings screen, whose TooltipHidingConstraintLayout root holds an
 * AppBarLayout, a CollapsingToolbarLayout, a CoordinatorLayout, a Toolbar, title and subtitle
 * texts, two SkeletonViews, a RecyclerView, a status bar background, switch-school views (button,
 * container, gradient, title) and a TooltipView. bind checks fifteen children below the root in a
 * fixed order and fails on the first missing one, with its resource name in the exception. On
 * success every field points into that one view tree. inflate creates the tree without attaching
 * it, adds it to parent if asked, then calls bind.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.tornedex.btfe.ui.common.view.TooltipHidingConstraintLayout;
import com.tornedex.btfe.ui.common.view.TooltipView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class SchoolEarningsBinding implements ViewBinding {
  /**
   * Typed as TooltipHidingConstraintLayout, so getRoot returns that class and bind's final cast
   * requires the inflated root to be exactly that kind of view or a subclass.
   */
  @NonNull
  public final TooltipHidingConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * focusedFundSkeleton and subtitleSkeleton are held like any other child. The binding only
   * stores them, and whatever shows or hides them happens outside this class.
   */
  @NonNull
  public final SkeletonView focusedFundSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarBackground;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SkeletonView subtitleSkeleton;

  @NonNull
  public final MaterialButton switchSchoolButton;

  @NonNull
  public final LinearLayout switchSchoolContainer;

  @NonNull
  public final View switchSchoolGradient;

  @NonNull
  public final TextView switchSchoolTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TooltipView tooltipView;

  /**
   * The constructor only stores the sixteen references. It does no lookup or null check, so bind
   * is the path that makes sure every view exists before a binding is built.
   */
  public SchoolEarningsBinding(@NonNull TooltipHidingConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SkeletonView focusedFundSkeleton,
      @NonNull RecyclerView recyclerView, @NonNull View statusBarBackground,
      @NonNull TextView subtitle, @NonNull SkeletonView subtitleSkeleton,
      @NonNull MaterialButton switchSchoolButton,
      @NonNull LinearLayout switchSchoolContainer, @NonNull View switchSchoolGradient,
      @NonNull TextView switchSchoolTitle, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TooltipView tooltipView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.focusedFundSkeleton = focusedFundSkeleton;
    this.recyclerView = recyclerView;
    this.statusBarBackground = statusBarBackground;
    this.subtitle = subtitle;
    this.subtitleSkeleton = subtitleSkeleton;
    this.switchSchoolButton = switchSchoolButton;
    this.switchSchoolContainer = switchSchoolContainer;
    this.switchSchoolGradient = switchSchoolGradient;
    this.switchSchoolTitle = switchSchoolTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.tooltipView = tooltipView;
  }

  @Override
  @NonNull
  public TooltipHidingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolEarningsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read the last
    // identifier tried.
    int id;
    // Lookups run in declaration order, and each failure breaks out at once, so no later child is
    // searched once one is absent. If appBar is present but collapsingToolbarLayout is not, the
    // message names collapsingToolbarLayout and the remaining thirteen lookups are skipped.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      // findChildViewById searches the views below rootView, not rootView itself, which is why the
      // root is obtained by a cast instead of by an id.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.focusedFundSkeleton;
      SkeletonView focusedFundSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (focusedFundSkeleton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBarBackground;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleSkeleton;
      SkeletonView subtitleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSkeleton == null) {
        break missingId;
      }

      id = R.id.switchSchoolButton;
      MaterialButton switchSchoolButton = ViewBindings.findChildViewById(rootView, id);
      if (switchSchoolButton == null) {
        break missingId;
      }

      id = R.id.switchSchoolContainer;
      LinearLayout switchSchoolContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchSchoolContainer == null) {
        break missingId;
      }

      id = R.id.switchSchoolGradient;
      View switchSchoolGradient = ViewBindings.findChildViewById(rootView, id);
      if (switchSchoolGradient == null) {
        break missingId;
      }

      id = R.id.switchSchoolTitle;
      TextView switchSchoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchSchoolTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tooltipView;
      TooltipView tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      // This cast is reached only after all fifteen lookups succeed. A root of another class with
      // all children present fails here with ClassCastException rather than with the missing-view
      // message.
      return new SchoolEarningsBinding((TooltipHidingConstraintLayout) rootView, appBar,
          collapsingToolbarLayout, coordinatorLayout, focusedFundSkeleton, recyclerView,
          statusBarBackground, subtitle, subtitleSkeleton, switchSchoolButton,
          switchSchoolContainer, switchSchoolGradient, switchSchoolTitle, title, toolbar,
          tooltipView);
    }
    // Resolving the id to its package:type/entry name makes the failure point to the layout's
    // missing child by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SchoolEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent can still supply layout params. Attaching is then
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_school_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
