/*
 * Binds the fragment_archived_leaderboards layout. inflate builds the ConstraintLayout tree, then
 * bind finds the recycler view, status bar background and toolbar by ID and fails fast if any is
 * absent. The holder keeps the root twice, as rootView and as root.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class FragmentArchivedLeaderboardsBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView, since bind passes the cast root for both.
   */
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public final View statusBarBackground;

  public final Toolbar toolbar;

  public FragmentArchivedLeaderboardsBinding(ConstraintLayout rootView, ConstraintLayout root, RecyclerView recyclerView, View statusBarBackground, Toolbar toolbar) {
    this.rootView = rootView;
    this.root = root;
    this.recyclerView = recyclerView;
    this.statusBarBackground = statusBarBackground;
    this.toolbar = toolbar;
  }

  public static FragmentArchivedLeaderboardsBinding bind(View view) {
    // The cast comes before any lookup, so a root of another class fails with ClassCastException,
    // not the missing-view message.
    ConstraintLayout root = (ConstraintLayout)view;
    // id is overwritten before each lookup, so the throw below names the view that was not found;
    // a layout lacking the toolbar reports the toolbar's resource name.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
    if(recyclerView != null) {
      id = R.id.statusBarBackground;
      View statusBarBackground = ViewBindings.findChildViewById(view, id);
      if(statusBarBackground != null) {
        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
        if(toolbar != null) {
          return new FragmentArchivedLeaderboardsBinding(root, root, recyclerView, statusBarBackground, toolbar);
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the int ID into a readable
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static FragmentArchivedLeaderboardsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // attachToRoot is false so the add happens only below, where viewGroup must be non-null.
    View view = layoutInflater.inflate(R.layout.fragment_archived_leaderboards, viewGroup, false);
    if(attachToParent) {
      viewGroup.addView(view);
    }
    return FragmentArchivedLeaderboardsBinding.bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
