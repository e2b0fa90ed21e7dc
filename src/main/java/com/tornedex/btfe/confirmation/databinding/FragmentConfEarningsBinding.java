/*
 * Typed references to the views of the fragment_conf_earnings layout, built by bind after inflate
 * creates the hierarchy. bind requires five ids, reports the first absent one by name, and reuses
 * the root itself as contentRoot. Only the three-argument inflate exists here, so callers must
 * pass a parent, which may be null, and the attach flag.
 */
package com.tornedex.btfe.confirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.confirmation.R;
import com.tornedex.btfe.confirmation.ui.view.ConfirmationTitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentConfEarningsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ConfirmationTitleBar confirmationTitleBar;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  public final CoordinatorLayout contentRoot;

  public final RecyclerView earningsRecyclerView;

  public final Toolbar retailerToolbar;

  public final CollapsingToolbarLayout toolbarLayout;

  public FragmentConfEarningsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      ConfirmationTitleBar confirmationTitleBar, CoordinatorLayout contentRoot,
      RecyclerView earningsRecyclerView, Toolbar retailerToolbar,
      CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.confirmationTitleBar = confirmationTitleBar;
    this.contentRoot = contentRoot;
    this.earningsRecyclerView = earningsRecyclerView;
    this.retailerToolbar = retailerToolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentConfEarningsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always false, so inflate returns this layout's root; the parent still supplies
    // layout parameters, and the addView below honours attachToParent, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_conf_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConfEarningsBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each lookup breaks out to the throw below on null, with id holding the id that failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.confirmationTitleBar;
      ConfirmationTitleBar confirmationTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitleBar == null) {
        break missingId;
      }

      // No id lookup: the root is cast, so a root that is not a CoordinatorLayout throws
      // ClassCastException here, before earningsRecyclerView is searched.
      CoordinatorLayout contentRoot = (CoordinatorLayout) rootView;

      id = R.id.earningsRecyclerView;
      RecyclerView earningsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (earningsRecyclerView == null) {
        break missingId;
      }

      id = R.id.retailerToolbar;
      Toolbar retailerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (retailerToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast again for rootView, giving
      // the same object as contentRoot.
      return new FragmentConfEarningsBinding((CoordinatorLayout) rootView, appBarLayout,
          confirmationTitleBar, contentRoot, earningsRecyclerView, retailerToolbar, toolbarLayout);
    }
    // For example, if retailerToolbar is missing, appBarLayout and confirmationTitleBar were
    // already found, id holds R.id.retailerToolbar, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
