/*
 * Maps the activity_request_password_reset layout onto nine typed fields: the CoordinatorLayout
 * root plus eight children found by id. inflate builds the views and calls bind, which checks the
 * children one at a time and returns a binding only when all eight are present. The first absent
 * child stops the search and becomes the subject of the thrown exception.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.tornedex.btfe.ui.common.view.FormField;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for activity_request_password_reset.
 */
public final class ActivityRequestPasswordResetBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns, typed as the layout's CoordinatorLayout so callers
   * need no cast.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FormField emailFormField;

  @NonNull
  public final MaterialButton errorSubscriptionSignUpButton;

  @NonNull
  public final TextView notFoundLabel;

  @NonNull
  public final FrameLayout processResultsSpinnerFrame;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final FloatingActionButton submitButton;

  @NonNull
  public final TextView subscriptionOnlyLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor stores what it is given without checks; bind is the path that guarantees each
   * argument was found.
   */
  public ActivityRequestPasswordResetBinding(@NonNull CoordinatorLayout rootView, @NonNull FormField emailFormField, @NonNull MaterialButton errorSubscriptionSignUpButton, @NonNull TextView notFoundLabel, @NonNull FrameLayout processResultsSpinnerFrame, @NonNull LinearLayout resetLayout, @NonNull FloatingActionButton submitButton, @NonNull TextView subscriptionOnlyLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emailFormField = emailFormField;
    this.errorSubscriptionSignUpButton = errorSubscriptionSignUpButton;
    this.notFoundLabel = notFoundLabel;
    this.processResultsSpinnerFrame = processResultsSpinnerFrame;
    this.resetLayout = resetLayout;
    this.submitButton = submitButton;
    this.subscriptionOnlyLabel = subscriptionOnlyLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params before
    // it is added below.
    View root = inflater.inflate(R.layout.activity_request_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPasswordResetBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the error path with id still set.
    missingId: {
      // Lookups run in the order written. If both emailFormField and toolbar were absent, the
      // message would name emailFormField because it is tried first.
      id = R.id.emailFormField;
      FormField emailFormField = ViewBindings.findChildViewById(rootView, id);
      if (emailFormField == null) {
        break missingId;
      }

      id = R.id.errorSubscriptionSignUpButton;
      MaterialButton errorSubscriptionSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (errorSubscriptionSignUpButton == null) {
        break missingId;
      }

      id = R.id.notFoundLabel;
      TextView notFoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (notFoundLabel == null) {
        break missingId;
      }

      id = R.id.processResultsSpinnerFrame;
      FrameLayout processResultsSpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (processResultsSpinnerFrame == null) {
        break missingId;
      }

      id = R.id.resetLayout;
      LinearLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      FloatingActionButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subscriptionOnlyLabel;
      TextView subscriptionOnlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOnlyLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only after all eight lookups returned non-null, and the cast expects a
      // CoordinatorLayout root.
      return new ActivityRequestPasswordResetBinding((CoordinatorLayout) rootView, emailFormField, errorSubscriptionSignUpButton, notFoundLabel, processResultsSpinnerFrame, resetLayout, submitButton, subscriptionOnlyLabel, toolbar);
    }
    // id here is the one whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers catching other types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
