/*
 * Binds fragment_earnings_detail, a CoordinatorLayout holding an app bar, a toolbar, a retailer
 * icon, a title and a recycler view. bind checks these five children in a fixed order and stops at
 * the first missing one. The root is exposed both as rootView and as root, and callers read every
 * field directly after binding.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentEarningsDetailBinding implements ViewBinding {

  public final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final RecyclerView earningsDetailRecyclerView;

  /**
   * Same object as rootView; bind passes the cast root view for both.
   */
  public final CoordinatorLayout root;

  public final Toolbar earningsDetailToolbar;

  public final ImageView retailerIcon;

  public final TextView title;

  public FragmentEarningsDetailBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, RecyclerView earningsDetailRecyclerView, CoordinatorLayout root, Toolbar earningsDetailToolbar, ImageView retailerIcon, TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.earningsDetailRecyclerView = earningsDetailRecyclerView;
    this.root = root;
    this.earningsDetailToolbar = earningsDetailToolbar;
    this.retailerIcon = retailerIcon;
    this.title = title;
  }

  public static FragmentEarningsDetailBinding bind(View view) {
    // Lookups run in the order appBarLayout, earningsDetailRecyclerView, earningsDetailToolbar,
    // retailerIcon, title, and id is reset before each one, so the exception names the first view
    // that is missing.
    int id = R.id.appBarLayout;
    AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, id);
    if(appBarLayout != null) {
      id = R.id.earningsDetailRecyclerView;
      RecyclerView earningsDetailRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if(earningsDetailRecyclerView != null) {
        // The root is cast only after the first two lookups succeed, so a root of the wrong class
        // with those children fails here with ClassCastException.
        CoordinatorLayout root = (CoordinatorLayout)view;
        id = R.id.earningsDetailToolbar;
        Toolbar earningsDetailToolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
        if(earningsDetailToolbar != null) {
          id = R.id.retailerIcon;
          ImageView retailerIcon = (ImageView)ViewBindings.findChildViewById(view, id);
          if(retailerIcon != null) {
            id = R.id.title;
            TextView title = (TextView)ViewBindings.findChildViewById(view, id);
            if(title != null) {
              return new FragmentEarningsDetailBinding(root, appBarLayout, earningsDetailRecyclerView, root, earningsDetailToolbar, retailerIcon, title);
            }
          }
        }
      }
    }
    // If retailerIcon is missing, id still holds R.id.retailerIcon, so the message names that
    // resource and the title lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static FragmentEarningsDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // viewGroup supplies layout params, but attaching is left to the step below, which needs a
    // non-null viewGroup when attachToParent is true.
    View view = layoutInflater.inflate(R.layout.fragment_earnings_detail, viewGroup, false);
    if(attachToParent) {
      viewGroup.addView(view);
    }
    return FragmentEarningsDetailBinding.bind(view);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }
}
