/*
 * Binds the school sign-up layout, a ConstraintLayout root holding a progress bar, four text views
 * and a nested ConstraintLayout. inflate builds the tree and delegates to bind. bind searches each
 * id in a fixed order and throws a NullPointerException naming the first view not found.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class ViewCoordinatorSignupSchoolBinding implements ViewBinding {
  /**
   * The root cast by bind and returned by getRoot.
   */
  public final ConstraintLayout rootView;

  public final ProgressBar coordinatorSignUpProgressSpinner;

  public final TextView schoolAddress;

  public final TextView schoolInNeedBadge;

  public final TextView schoolName;

  /**
   * A ConstraintLayout found below the root by id, separate from rootView.
   */
  public final ConstraintLayout schoolRoot;

  /**
   * Declared as a TextView, so the lookup accepts any TextView carrying this id.
   */
  public final TextView signUpButton;

  /**
   * Assigns views without null checks; several TextView parameters are adjacent, so a reordered
   * call still compiles but binds the wrong views.
   */
  public ViewCoordinatorSignupSchoolBinding(ConstraintLayout rootView,
      ProgressBar coordinatorSignUpProgressSpinner, TextView schoolAddress,
      TextView schoolInNeedBadge, TextView schoolName, ConstraintLayout schoolRoot,
      TextView signUpButton) {
    this.rootView = rootView;
    this.coordinatorSignUpProgressSpinner = coordinatorSignUpProgressSpinner;
    this.schoolAddress = schoolAddress;
    this.schoolInNeedBadge = schoolInNeedBadge;
    this.schoolName = schoolName;
    this.schoolRoot = schoolRoot;
    this.signUpButton = signUpButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewCoordinatorSignupSchoolBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_coordinator_signup_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCoordinatorSignupSchoolBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root, never the root itself, so schoolRoot must be a
      // descendant even if it looks like the top container.
      id = R.id.coordinatorSignUpProgressSpinner;
      ProgressBar coordinatorSignUpProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSignUpProgressSpinner == null) {
        break missingId;
      }

      id = R.id.schoolAddress;
      TextView schoolAddress = ViewBindings.findChildViewById(rootView, id);
      if (schoolAddress == null) {
        break missingId;
      }

      id = R.id.schoolInNeedBadge;
      TextView schoolInNeedBadge = ViewBindings.findChildViewById(rootView, id);
      if (schoolInNeedBadge == null) {
        break missingId;
      }

      id = R.id.schoolName;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.schoolRoot;
      ConstraintLayout schoolRoot = ViewBindings.findChildViewById(rootView, id);
      if (schoolRoot == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewCoordinatorSignupSchoolBinding((ConstraintLayout) rootView,
          coordinatorSignUpProgressSpinner, schoolAddress, schoolInNeedBadge, schoolName,
          schoolRoot, signUpButton);
    }
    // For example, if only signUpButton is absent, id is R.id.signUpButton here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
