/*
 * Binds the welcome-back layout to fourteen typed views under a CoordinatorLayout root, among them
 * two FormField instances and several containers, buttons and labels. inflate builds the tree from
 * fragment_welcome_back, optionally adds it to a parent, and hands it to bind. bind looks up each
 * id in a fixed order, stops at the first absent one and throws with its resource name; otherwise
 * it passes every view to the constructor. The resulting object only holds final references, and
 * getRoot exposes the root.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.tornedex.btfe.ui.common.view.FormField;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class WelcomeBackBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot. bind casts the view it receives to CoordinatorLayout, so
   * the layout's root must be of that type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Custom view type. If the element with this id is not a FormField, bind throws
   * ClassCastException at the assignment rather than returning null.
   */
  @NonNull
  public final FormField emailFormField;

  @NonNull
  public final FormField passwordFormField;

  @NonNull
  public final LinearLayout privacyContainer;

  @NonNull
  public final ConstraintLayout processingFrame;

  @NonNull
  public final ProgressBar processingSpinner;

  @NonNull
  public final MaterialButton resetPasswordButton;

  @NonNull
  public final LinearLayout resetPasswordContainer;

  @NonNull
  public final TextView resetPasswordLabel;

  @NonNull
  public final MaterialButton reviewPolicyButton;

  @NonNull
  public final TextView reviewPolicyLabel;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Matched through R.id.welcome_back, the only id in this binding not spelled like its field.
   * Renaming the id in the layout therefore means changing the reference in bind as well.
   */
  @NonNull
  public final TextView welcomeBack;

  /**
   * Stores all fourteen references without checks. bind reaches this only after each lookup
   * returned a non-null view.
   */
  public WelcomeBackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FormField emailFormField,
      @NonNull FormField passwordFormField, @NonNull LinearLayout privacyContainer,
      @NonNull ConstraintLayout processingFrame, @NonNull ProgressBar processingSpinner,
      @NonNull MaterialButton resetPasswordButton, @NonNull LinearLayout resetPasswordContainer,
      @NonNull TextView resetPasswordLabel, @NonNull MaterialButton reviewPolicyButton,
      @NonNull TextView reviewPolicyLabel, @NonNull MaterialButton submitButton,
      @NonNull Toolbar toolbar, @NonNull TextView welcomeBack) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emailFormField = emailFormField;
    this.passwordFormField = passwordFormField;
    this.privacyContainer = privacyContainer;
    this.processingFrame = processingFrame;
    this.processingSpinner = processingSpinner;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordContainer = resetPasswordContainer;
    this.resetPasswordLabel = resetPasswordLabel;
    this.reviewPolicyButton = reviewPolicyButton;
    this.reviewPolicyLabel = reviewPolicyLabel;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.welcomeBack = welcomeBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params, then attaches
    // by hand if asked. Passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBackBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out with the id of the first missing view.
    int id;
    // id is updated before each search, so a break leaves it on the missing view. With
    // appBarLayout and both form fields present but privacyContainer absent, the fourth check
    // breaks out and the message names privacyContainer.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emailFormField;
      FormField emailFormField = ViewBindings.findChildViewById(rootView, id);
      if (emailFormField == null) {
        break missingId;
      }

      id = R.id.passwordFormField;
      FormField passwordFormField = ViewBindings.findChildViewById(rootView, id);
      if (passwordFormField == null) {
        break missingId;
      }

      id = R.id.privacyContainer;
      LinearLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.processingFrame;
      ConstraintLayout processingFrame = ViewBindings.findChildViewById(rootView, id);
      if (processingFrame == null) {
        break missingId;
      }

      id = R.id.processingSpinner;
      ProgressBar processingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (processingSpinner == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      MaterialButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.resetPasswordContainer;
      LinearLayout resetPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordContainer == null) {
        break missingId;
      }

      id = R.id.resetPasswordLabel;
      TextView resetPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLabel == null) {
        break missingId;
      }

      id = R.id.reviewPolicyButton;
      MaterialButton reviewPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewPolicyButton == null) {
        break missingId;
      }

      id = R.id.reviewPolicyLabel;
      TextView reviewPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewPolicyLabel == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup. A layout lacking every required id still reports only appBarLayout, since the
      // first failure ends the search.
      id = R.id.welcome_back;
      TextView welcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBack == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast comes after them, so a
      // missing child is reported before any root type mismatch.
      return new WelcomeBackBinding((CoordinatorLayout) rootView, appBarLayout, emailFormField,
          passwordFormField, privacyContainer, processingFrame, processingSpinner,
          resetPasswordButton, resetPasswordContainer, resetPasswordLabel, reviewPolicyButton,
          reviewPolicyLabel, submitButton, toolbar, welcomeBack);
    }
    // Converts id to its full resource name. Callers see every missing view as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
