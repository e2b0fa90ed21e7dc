/*
 * Binds the coordinator dashboard layout. The layout has a ConstraintLayout root and fourteen
 * child views, including a collapsing toolbar, an app bar, a toolbar, a RecyclerView, a
 * CoordinatorLayout, a nested ConstraintLayout, several image and text views and one plain View.
 * inflate builds the tree and hands it to bind. bind finds each child by id in a fixed order and
 * throws on the first missing one, so a returned binding has every field non-null. getRoot returns
 * the same root that bind was given.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentCoordinatorDashboardBinding implements ViewBinding {
  /**
   * The layout root, cast by bind; it is a different object from coordinatorDashboardRoot, which
   * is a RecyclerView found below it.
   */
  public final ConstraintLayout rootView;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * A RecyclerView child looked up by id; it is not the view returned by getRoot.
   */
  public final RecyclerView coordinatorDashboardRoot;

  public final TextView coordinatorDashboardTitle;

  public final TextView coordinatorFooter;

  public final Toolbar dashToolbar;

  public final ImageView dashToolbarForegroundCurve1;

  public final ImageView dashToolbarForegroundCurve2;

  public final AppBarLayout dashboardAppBar;

  /**
   * A ConstraintLayout found below the root, distinct from rootView.
   */
  public final ConstraintLayout dashboardHeaderRoot;

  public final CoordinatorLayout leaderboardCoordinatorLayout;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  public final View manageSchoolsLearnAboutGradient;

  public final TextView schoolLocation;

  public final ImageView settingsIcon;

  public final ImageView settingsImage;

  /**
   * No null checks are made here. The four ImageView and three TextView parameters sit side by
   * side, so passing two of them in the wrong order still compiles but binds the wrong views.
   */
  public FragmentCoordinatorDashboardBinding(ConstraintLayout rootView,
      CollapsingToolbarLayout collapsingToolbarLayout, RecyclerView coordinatorDashboardRoot,
      TextView coordinatorDashboardTitle, TextView coordinatorFooter, Toolbar dashToolbar,
      ImageView dashToolbarForegroundCurve1, ImageView dashToolbarForegroundCurve2,
      AppBarLayout dashboardAppBar, ConstraintLayout dashboardHeaderRoot,
      CoordinatorLayout leaderboardCoordinatorLayout, View manageSchoolsLearnAboutGradient,
      TextView schoolLocation, ImageView settingsIcon, ImageView settingsImage) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorDashboardRoot = coordinatorDashboardRoot;
    this.coordinatorDashboardTitle = coordinatorDashboardTitle;
    this.coordinatorFooter = coordinatorFooter;
    this.dashToolbar = dashToolbar;
    this.dashToolbarForegroundCurve1 = dashToolbarForegroundCurve1;
    this.dashToolbarForegroundCurve2 = dashToolbarForegroundCurve2;
    this.dashboardAppBar = dashboardAppBar;
    this.dashboardHeaderRoot = dashboardHeaderRoot;
    this.leaderboardCoordinatorLayout = leaderboardCoordinatorLayout;
    this.manageSchoolsLearnAboutGradient = manageSchoolsLearnAboutGradient;
    this.schoolLocation = schoolLocation;
    this.settingsIcon = settingsIcon;
    this.settingsImage = settingsImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCoordinatorDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView attaches the root afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coordinator_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCoordinatorDashboardBinding bind(View rootView) {
    // id always holds the last id searched, so the error path can name the view that broke the
    // block.
    int id;
    missingId: {
      id = R.id.collapsingToolbarLayout;
      // findChildViewById searches all depths below the root but not the root itself, so views
      // nested inside other containers still resolve here.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Lookups follow this order; if several views are absent, only the first one in this
      // sequence is reported.
      id = R.id.coordinatorDashboardRoot;
      RecyclerView coordinatorDashboardRoot = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorDashboardRoot == null) {
        break missingId;
      }

      id = R.id.coordinatorDashboardTitle;
      TextView coordinatorDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorDashboardTitle == null) {
        break missingId;
      }

      id = R.id.coordinatorFooter;
      TextView coordinatorFooter = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorFooter == null) {
        break missingId;
      }

      id = R.id.dashToolbar;
      Toolbar dashToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dashToolbar == null) {
        break missingId;
      }

      id = R.id.dashToolbarForegroundCurve1;
      ImageView dashToolbarForegroundCurve1 = ViewBindings.findChildViewById(rootView, id);
      if (dashToolbarForegroundCurve1 == null) {
        break missingId;
      }

      id = R.id.dashToolbarForegroundCurve2;
      ImageView dashToolbarForegroundCurve2 = ViewBindings.findChildViewById(rootView, id);
      if (dashToolbarForegroundCurve2 == null) {
        break missingId;
      }

      id = R.id.dashboardAppBar;
      AppBarLayout dashboardAppBar = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAppBar == null) {
        break missingId;
      }

      id = R.id.dashboardHeaderRoot;
      ConstraintLayout dashboardHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderRoot == null) {
        break missingId;
      }

      id = R.id.leaderboardCoordinatorLayout;
      CoordinatorLayout leaderboardCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.manageSchoolsLearnAboutGradient;
      View manageSchoolsLearnAboutGradient = ViewBindings.findChildViewById(rootView, id);
      if (manageSchoolsLearnAboutGradient == null) {
        break missingId;
      }

      id = R.id.schoolLocation;
      TextView schoolLocation = ViewBindings.findChildViewById(rootView, id);
      if (schoolLocation == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settingsImage;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      // The cast happens only after all fourteen lookups succeed, so a missing child is reported
      // before a root of the wrong type raises ClassCastException.
      return new FragmentCoordinatorDashboardBinding((ConstraintLayout) rootView,
          collapsingToolbarLayout, coordinatorDashboardRoot, coordinatorDashboardTitle,
          coordinatorFooter, dashToolbar, dashToolbarForegroundCurve1, dashToolbarForegroundCurve2,
          dashboardAppBar, dashboardHeaderRoot, leaderboardCoordinatorLayout,
          manageSchoolsLearnAboutGradient, schoolLocation, settingsIcon, settingsImage);
    }
    // For example, if every view through dashboardAppBar is found but dashboardHeaderRoot is not,
    // id equals R.id.dashboardHeaderRoot and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
