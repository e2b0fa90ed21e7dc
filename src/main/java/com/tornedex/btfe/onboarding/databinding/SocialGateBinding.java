/*
 * Binds the views of the social sign-up and sign-in gate layout to typed fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the eight required
 * children in a fixed order and builds the binding only when each one is found. The first missing
 * view ends the search, and bind throws with that view's resource name.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_social_gate, the sign-up and sign-in gate.
 */
public final class SocialGateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton emailButton;

  @NonNull
  public final MaterialButton facebookButton;

  @NonNull
  public final ProgressBar facebookProcessingSpinner;

  /**
   * Looked up as a plain View, so a view of any type with this id satisfies the binding.
   */
  @NonNull
  public final View gateStroke;

  @NonNull
  public final MaterialButton googleButton;

  /**
   * Each provider button has its own ProgressBar, so a spinner can be shown for one provider while
   * the other button stays as it is.
   */
  @NonNull
  public final ProgressBar googleProcessingSpinner;

  @NonNull
  public final MaterialButton previewButton;

  @NonNull
  public final MaterialButton reviewPolicyButton;

  public SocialGateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton emailButton, @NonNull MaterialButton facebookButton, @NonNull ProgressBar facebookProcessingSpinner, @NonNull View gateStroke, @NonNull MaterialButton googleButton, @NonNull ProgressBar googleProcessingSpinner, @NonNull MaterialButton previewButton, @NonNull MaterialButton reviewPolicyButton) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.facebookButton = facebookButton;
    this.facebookProcessingSpinner = facebookProcessingSpinner;
    this.gateStroke = gateStroke;
    this.googleButton = googleButton;
    this.googleProcessingSpinner = googleProcessingSpinner;
    this.previewButton = previewButton;
    this.reviewPolicyButton = reviewPolicyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the step below, so inflate
    // returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_social_gate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialGateBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the missing view; only
    // completing every lookup reaches the return.
    missingId: {
      id = R.id.emailButton;
      MaterialButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      MaterialButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.facebookProcessingSpinner;
      ProgressBar facebookProcessingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (facebookProcessingSpinner == null) {
        break missingId;
      }

      id = R.id.gateStroke;
      View gateStroke = ViewBindings.findChildViewById(rootView, id);
      if (gateStroke == null) {
        break missingId;
      }

      id = R.id.googleButton;
      MaterialButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.googleProcessingSpinner;
      ProgressBar googleProcessingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (googleProcessingSpinner == null) {
        break missingId;
      }

      id = R.id.previewButton;
      MaterialButton previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.reviewPolicyButton;
      MaterialButton reviewPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewPolicyButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new SocialGateBinding((LinearLayout) rootView, emailButton, facebookButton, facebookProcessingSpinner, gateStroke, googleButton, googleProcessingSpinner, previewButton, reviewPolicyButton);
    }
    // The message uses the resource name of the first missing view in lookup order, not its
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
