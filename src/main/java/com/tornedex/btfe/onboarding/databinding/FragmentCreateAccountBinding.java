/*
 * Maps the fragment_create_account layout onto a CoordinatorLayout root and ten children: three
 * form fields, a password validity view, a processing frame and spinner, three buttons and a
 * toolbar. inflate builds the tree and passes its root to bind, which fetches the children in a
 * fixed order and returns a binding only when every one is non-null. If a child is absent, bind
 * throws a NullPointerException whose message carries that child's resource name. As a result, a
 * layout edit that drops or renames an id surfaces at bind time rather than on later use.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.tornedex.btfe.ui.common.view.FormField;
import com.tornedex.btfe.ui.common.view.PasswordValidationView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_create_account, the e-mail sign-up form.
 */
public final class FragmentCreateAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FormField confirmPasswordFormField;

  @NonNull
  public final FormField emailFormField;

  @NonNull
  public final FormField passwordFormField;

  /**
   * The field is named passwordValidityView but its type is PasswordValidationView, matching the
   * layout id it is read from.
   */
  @NonNull
  public final PasswordValidationView passwordValidityView;

  @NonNull
  public final ConstraintLayout processingFrame;

  @NonNull
  public final ProgressBar processingSpinner;

  @NonNull
  public final MaterialButton reviewPolicyButton;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes references as given without checks; instances from bind have every argument non-null.
   */
  public FragmentCreateAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull FormField confirmPasswordFormField, @NonNull FormField emailFormField, @NonNull FormField passwordFormField, @NonNull PasswordValidationView passwordValidityView, @NonNull ConstraintLayout processingFrame, @NonNull ProgressBar processingSpinner, @NonNull MaterialButton reviewPolicyButton, @NonNull MaterialButton signInButton, @NonNull MaterialButton submitButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmPasswordFormField = confirmPasswordFormField;
    this.emailFormField = emailFormField;
    this.passwordFormField = passwordFormField;
    this.passwordValidityView = passwordValidityView;
    this.processingFrame = processingFrame;
    this.processingSpinner = processingSpinner;
    this.reviewPolicyButton = reviewPolicyButton;
    this.signInButton = signInButton;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent supplied, the root's layout params come from it, and attaching waits for the
    // attachToParent check.
    View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here, leaving id at the value that failed.
    missingId: {
      // Lookups go in alphabetical id order. If emailFormField and toolbar were both absent, the
      // error would name emailFormField, since it is tried second and toolbar last.
      id = R.id.confirmPasswordFormField;
      FormField confirmPasswordFormField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordFormField == null) {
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

      id = R.id.passwordValidityView;
      PasswordValidationView passwordValidityView = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidityView == null) {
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

      id = R.id.reviewPolicyButton;
      MaterialButton reviewPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewPolicyButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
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

      // This is reached only after all ten lookups succeed. The root must be a CoordinatorLayout,
      // or this cast throws ClassCastException.
      return new FragmentCreateAccountBinding((CoordinatorLayout) rootView, confirmPasswordFormField, emailFormField, passwordFormField, passwordValidityView, processingFrame, processingSpinner, reviewPolicyButton, signInButton, submitButton, toolbar);
    }
    // getResourceName gives the package:type/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
