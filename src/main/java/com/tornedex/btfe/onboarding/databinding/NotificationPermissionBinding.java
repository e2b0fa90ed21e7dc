/*
 * Binds the fragment_notification_permission layout: a CoordinatorLayout root plus six children,
 * namely an app bar, two buttons, a text view, a scroll view and a toolbar. inflate creates the
 * views and hands the root to bind, which fetches each child in turn and returns a binding only
 * when all six exist. The first absent child ends the search and is named in the thrown exception.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_notification_permission, the notification primer of complete profile step 3.
 */
public final class NotificationPermissionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton askMeLaterButton;

  /**
   * The field name body2 follows the layout id as it stands.
   */
  @NonNull
  public final TextView body2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton turnOnNotificationsButton;

  /**
   * Stores the references unchecked; bind is the route that guarantees they were all found.
   */
  public NotificationPermissionBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton askMeLaterButton, @NonNull TextView body2, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull MaterialButton turnOnNotificationsButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.askMeLaterButton = askMeLaterButton;
    this.body2 = body2;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.turnOnNotificationsButton = turnOnNotificationsButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout params; attaching, when
    // requested, follows.
    View root = inflater.inflate(R.layout.fragment_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id at the
    // failed lookup.
    missingId: {
      // The lookup order is appBarLayout, askMeLaterButton, body2, scrollView, toolbar,
      // turnOnNotificationsButton. With both buttons missing, the message names askMeLaterButton.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.askMeLaterButton;
      MaterialButton askMeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (askMeLaterButton == null) {
        break missingId;
      }

      id = R.id.body2;
      TextView body2 = ViewBindings.findChildViewById(rootView, id);
      if (body2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.turnOnNotificationsButton;
      MaterialButton turnOnNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationsButton == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a CoordinatorLayout; otherwise ClassCastException
      // follows.
      return new NotificationPermissionBinding((CoordinatorLayout) rootView, appBarLayout, askMeLaterButton, body2, scrollView, toolbar, turnOnNotificationsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
