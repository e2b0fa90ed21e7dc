/*
 * Binds the terms-and-conditions layout to typed fields, so callers reach its ten child views
 * without repeated lookups. Callers can let inflate build the view tree, or pass an already
 * inflated tree to bind. Both paths end in bind, which resolves every required id and hands the
 * views to the constructor. After that the binding only holds final references, and getRoot
 * returns the ConstraintLayout that the layout must use as its root.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTermsAndConditionsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout, so a layout
   * with a different root type fails at that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView acknowledgements;

  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView notNowText;

  @NonNull
  public final ProgressBar processingSpinner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton signOutButton;

  @NonNull
  public final LinearLayout signOutContainer;

  @NonNull
  public final TextView subheader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each reference as given, without checks. bind calls it only after every lookup has
   * returned a non-null view.
   */
  public FragmentTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acknowledgements, @NonNull MaterialButton agreeButton,
      @NonNull TextView header, @NonNull TextView notNowText,
      @NonNull ProgressBar processingSpinner, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButton signOutButton, @NonNull LinearLayout signOutContainer,
      @NonNull TextView subheader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.acknowledgements = acknowledgements;
    this.agreeButton = agreeButton;
    this.header = header;
    this.notNowText = notNowText;
    this.processingSpinner = processingSpinner;
    this.scrollView = scrollView;
    this.signOutButton = signOutButton;
    this.signOutContainer = signOutContainer;
    this.subheader = subheader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so it only supplies layout params for the
    // root, and attaching is done by hand below. If attachToParent is true and parent is null, the
    // addView call throws.
    View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out with the id of the first missing view.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the missing
    // view. For example, if acknowledgements and agreeButton are found but header is not, the
    // third step breaks out and the error reports header's resource name.
    missingId: {
      id = R.id.acknowledgements;
      TextView acknowledgements = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgements == null) {
        break missingId;
      }

      id = R.id.agreeButton;
      MaterialButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.notNowText;
      TextView notNowText = ViewBindings.findChildViewById(rootView, id);
      if (notNowText == null) {
        break missingId;
      }

      id = R.id.processingSpinner;
      ProgressBar processingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (processingSpinner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      MaterialButton signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.signOutContainer;
      LinearLayout signOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOutContainer == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast comes last, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new FragmentTermsAndConditionsBinding((ConstraintLayout) rootView, acknowledgements,
          agreeButton, header, notNowText, processingSpinner, scrollView, signOutButton,
          signOutContainer, subheader, toolbar);
    }
    // Turns the numeric id into its full resource name for the message. Every missing view
    // surfaces to callers of bind as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
