/*
 * Holds typed references to the account activity's views: a CoordinatorLayout root with an app
 * bar, a custom toolbar, a collapsing toolbar, two images and a frame container. inflate builds
 * the tree from R.layout.activity_account and passes it to bind, which resolves every child by id
 * and constructs the holder. Callers may also call bind directly on a tree they inflated
 * themselves. All fields are final and set once, so a holder never changes which views it points
 * to.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.account.ui.view.BtfeToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout accountAppBar;

  @NonNull
  public final BtfeToolbar accountToolbar;

  /**
   * Bound to R.id.accounts_fragment_container, so an error for this view shows that underscore
   * spelling rather than the camel-case field name.
   */
  @NonNull
  public final FrameLayout accountsFragmentContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView curveImg;

  @NonNull
  public final ImageView imageAppbar;

  /**
   * Stores the views as given and checks nothing; bind is the path that guarantees each reference
   * was actually found.
   */
  public ActivityAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout accountAppBar, @NonNull BtfeToolbar accountToolbar,
      @NonNull FrameLayout accountsFragmentContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView curveImg,
      @NonNull ImageView imageAppbar) {
    this.rootView = rootView;
    this.accountAppBar = accountAppBar;
    this.accountToolbar = accountToolbar;
    this.accountsFragmentContainer = accountsFragmentContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.curveImg = curveImg;
    this.imageAppbar = imageAppbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out with id still holding the id just tried. For example, if
    // accountAppBar is found but accountToolbar is not, id is R.id.accountToolbar, the remaining
    // four lookups are skipped, and the error names accountToolbar.
    missingId: {
      id = R.id.accountAppBar;
      AppBarLayout accountAppBar = ViewBindings.findChildViewById(rootView, id);
      if (accountAppBar == null) {
        break missingId;
      }

      id = R.id.accountToolbar;
      BtfeToolbar accountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }

      id = R.id.accounts_fragment_container;
      FrameLayout accountsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.curveImg;
      ImageView curveImg = ViewBindings.findChildViewById(rootView, id);
      if (curveImg == null) {
        break missingId;
      }

      id = R.id.imageAppbar;
      ImageView imageAppbar = ViewBindings.findChildViewById(rootView, id);
      if (imageAppbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountBinding((CoordinatorLayout) rootView, accountAppBar, accountToolbar,
          accountsFragmentContainer, collapsingToolbar, curveImg, imageAppbar);
    }
    // This is reached only after a break; getResourceName turns the id into its full package, type
    // and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
