/*
 * Binds the views of the complete-profile step two layout to typed fields. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up each required child by id in a
 * fixed order and, once all are found, passes them with the root to the constructor. A lookup that
 * returns null stops the search at that view and makes bind throw with that view's resource name,
 * so a binding is returned only when all eighteen children exist. The fields are final and set
 * once, so a binding keeps the same view references for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.tornedex.btfe.ui.common.view.FormField;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_profile_step_two, the complete-profile form.
 */
public final class ProfileStepTwoBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the view passed to bind; getRoot returns it, and the
   * other seventeen fields are its descendants.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton advanceFlowButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Each FormField is paired with a TextView for its validation message, e.g. birthday with
   * birthdayValidationResult and zipcode with zipCodeValidationResult.
   */
  @NonNull
  public final FormField birthday;

  @NonNull
  public final TextView birthdayValidationResult;

  @NonNull
  public final FormField emailAddress;

  @NonNull
  public final TextView emailValidationResult;

  @NonNull
  public final FormField firstName;

  @NonNull
  public final TextView firstNameValidationResult;

  @NonNull
  public final FormField lastName;

  @NonNull
  public final TextView lastNameValidationResult;

  @NonNull
  public final FrameLayout processResultsSpinnerFrame;

  @NonNull
  public final LinearLayout profileStepTwoRoot;

  @NonNull
  public final FormField referralCode;

  @NonNull
  public final TextView referralCodeValidationResult;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView zipCodeValidationResult;

  @NonNull
  public final FormField zipcode;

  /**
   * Takes views that are already resolved and does no lookup or check of its own, so a caller
   * other than bind must supply non-null children that match the layout.
   */
  public ProfileStepTwoBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton advanceFlowButton, @NonNull AppBarLayout appBarLayout, @NonNull FormField birthday, @NonNull TextView birthdayValidationResult, @NonNull FormField emailAddress, @NonNull TextView emailValidationResult, @NonNull FormField firstName, @NonNull TextView firstNameValidationResult, @NonNull FormField lastName, @NonNull TextView lastNameValidationResult, @NonNull FrameLayout processResultsSpinnerFrame, @NonNull LinearLayout profileStepTwoRoot, @NonNull FormField referralCode, @NonNull TextView referralCodeValidationResult, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView zipCodeValidationResult, @NonNull FormField zipcode) {
    this.rootView = rootView;
    this.advanceFlowButton = advanceFlowButton;
    this.appBarLayout = appBarLayout;
    this.birthday = birthday;
    this.birthdayValidationResult = birthdayValidationResult;
    this.emailAddress = emailAddress;
    this.emailValidationResult = emailValidationResult;
    this.firstName = firstName;
    this.firstNameValidationResult = firstNameValidationResult;
    this.lastName = lastName;
    this.lastNameValidationResult = lastNameValidationResult;
    this.processResultsSpinnerFrame = processResultsSpinnerFrame;
    this.profileStepTwoRoot = profileStepTwoRoot;
    this.referralCode = referralCode;
    this.referralCodeValidationResult = referralCodeValidationResult;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.zipCodeValidationResult = zipCodeValidationResult;
    this.zipcode = zipcode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the covariant CoordinatorLayout type rather than View, so callers can use it without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ProfileStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, so a caller adding
    // it later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when a parent is given: the parent still supplies
    // layout params, but inflate then returns the layout's own root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_profile_step_two, parent, false);
    if (attachToParent) {
      // Attached by hand, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileStepTwoBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Breaking out of this labeled block is the only failure path; the return inside it is the
    // only success path.
    missingId: {
      id = R.id.advanceFlowButton;
      // Lookups run in this order, so when several views are missing only the first one in this
      // order is reported.
      FloatingActionButton advanceFlowButton = ViewBindings.findChildViewById(rootView, id);
      if (advanceFlowButton == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.birthday;
      FormField birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthdayValidationResult;
      TextView birthdayValidationResult = ViewBindings.findChildViewById(rootView, id);
      if (birthdayValidationResult == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      FormField emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.emailValidationResult;
      TextView emailValidationResult = ViewBindings.findChildViewById(rootView, id);
      if (emailValidationResult == null) {
        break missingId;
      }

      id = R.id.firstName;
      FormField firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameValidationResult;
      TextView firstNameValidationResult = ViewBindings.findChildViewById(rootView, id);
      if (firstNameValidationResult == null) {
        break missingId;
      }

      id = R.id.lastName;
      FormField lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameValidationResult;
      TextView lastNameValidationResult = ViewBindings.findChildViewById(rootView, id);
      if (lastNameValidationResult == null) {
        break missingId;
      }

      id = R.id.processResultsSpinnerFrame;
      FrameLayout processResultsSpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (processResultsSpinnerFrame == null) {
        break missingId;
      }

      id = R.id.profileStepTwoRoot;
      LinearLayout profileStepTwoRoot = ViewBindings.findChildViewById(rootView, id);
      if (profileStepTwoRoot == null) {
        break missingId;
      }

      id = R.id.referralCode;
      FormField referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referralCodeValidationResult;
      TextView referralCodeValidationResult = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeValidationResult == null) {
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

      id = R.id.zipCodeValidationResult;
      TextView zipCodeValidationResult = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeValidationResult == null) {
        break missingId;
      }

      id = R.id.zipcode;
      FormField zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. The cast assumes the root is a
      // CoordinatorLayout; any other root type throws ClassCastException here.
      return new ProfileStepTwoBinding((CoordinatorLayout) rootView, advanceFlowButton, appBarLayout, birthday, birthdayValidationResult, emailAddress, emailValidationResult, firstName, firstNameValidationResult, lastName, lastNameValidationResult, processResultsSpinnerFrame, profileStepTwoRoot, referralCode, referralCodeValidationResult, scrollView, toolbar, zipCodeValidationResult, zipcode);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing zipcode is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull promise on the return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
