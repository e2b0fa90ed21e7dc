/*
 * Binds the connected-accounts layout: a ConstraintLayout root holding a text view, a progress bar
 * and a RecyclerView. inflate builds the tree and hands it to bind. bind checks each child in a
 * fixed order and throws on the first one absent.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class FragmentConnectedAccountsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the one root.
   */
  public final ConstraintLayout rootLayout;

  public final TextView learnMoreDisclaimer;

  public final ProgressBar loadingProgressBar;

  public final RecyclerView resultsRecyclerView;

  public FragmentConnectedAccountsBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
      TextView learnMoreDisclaimer, ProgressBar loadingProgressBar,
      RecyclerView resultsRecyclerView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.learnMoreDisclaimer = learnMoreDisclaimer;
    this.loadingProgressBar = loadingProgressBar;
    this.resultsRecyclerView = resultsRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentConnectedAccountsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_connected_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConnectedAccountsBinding bind(View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException before any
    // id is searched.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.learnMoreDisclaimer;
      // Lookups run in this order, which decides which id is reported when several views are
      // missing.
      TextView learnMoreDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreDisclaimer == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.resultsRecyclerView;
      RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      return new FragmentConnectedAccountsBinding((ConstraintLayout) rootView, rootLayout,
          learnMoreDisclaimer, loadingProgressBar, resultsRecyclerView);
    }
    // id holds the last id searched; for example, if only the RecyclerView is absent, id is
    // R.id.resultsRecyclerView and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
