/*
 * Binds the twelve named child views of a NestedScrollView-rooted layout to final fields for
 * direct access. inflate creates the tree from the layout resource and passes it to bind. bind
 * looks up each child by ID in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first ID not found. The root is never looked up among the
 * children; getRoot returns it typed as NestedScrollView.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.button.MaterialButton;

public final class ExternalLoginLinkBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final TextView earnCashText;

  public final ImageView howItWorks1Image;

  public final TextView howItWorks1Text;

  public final ImageView howItWorks2Image;

  public final TextView howItWorks2Text;

  public final ImageView howItWorks3Image;

  public final TextView howItWorks3Text;

  public final TextView howItWorksText;

  public final MaterialButton linkButton;

  public final ImageView logoImage;

  public final TextView reviewPrivacyTermsText;

  public final TextView thirdPartyDisclaimerText;

  /**
   * Arguments are stored as given without null checks; going through bind is what ensures each one
   * is non-null.
   */
  public ExternalLoginLinkBinding(NestedScrollView rootView, TextView earnCashText,
      ImageView howItWorks1Image, TextView howItWorks1Text, ImageView howItWorks2Image,
      TextView howItWorks2Text, ImageView howItWorks3Image, TextView howItWorks3Text,
      TextView howItWorksText, MaterialButton linkButton, ImageView logoImage,
      TextView reviewPrivacyTermsText, TextView thirdPartyDisclaimerText) {
    this.rootView = rootView;
    this.earnCashText = earnCashText;
    this.howItWorks1Image = howItWorks1Image;
    this.howItWorks1Text = howItWorks1Text;
    this.howItWorks2Image = howItWorks2Image;
    this.howItWorks2Text = howItWorks2Text;
    this.howItWorks3Image = howItWorks3Image;
    this.howItWorks3Text = howItWorks3Text;
    this.howItWorksText = howItWorksText;
    this.linkButton = linkButton;
    this.logoImage = logoImage;
    this.reviewPrivacyTermsText = reviewPrivacyTermsText;
    this.thirdPartyDisclaimerText = thirdPartyDisclaimerText;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Pass attachToParent false when the caller will attach the view itself, since a view that
   * already has a parent cannot be added to another.
   */
  public static ExternalLoginLinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds layout parameters from the parent
    // but leaves the view unattached, so root is the scroll view itself.
    View root = inflater.inflate(R.layout.fragment_external_login_link, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Signals a missing child by throwing a NullPointerException, never by returning null; all
   * twelve IDs must be present below rootView.
   */
  public static ExternalLoginLinkBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.earnCashText;
      TextView earnCashText = ViewBindings.findChildViewById(rootView, id);
      if (earnCashText == null) {
        break missingId;
      }

      id = R.id.howItWorks1Image;
      ImageView howItWorks1Image = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks1Image == null) {
        break missingId;
      }

      id = R.id.howItWorks1Text;
      TextView howItWorks1Text = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks1Text == null) {
        break missingId;
      }

      id = R.id.howItWorks2Image;
      ImageView howItWorks2Image = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks2Image == null) {
        break missingId;
      }

      id = R.id.howItWorks2Text;
      TextView howItWorks2Text = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks2Text == null) {
        break missingId;
      }

      id = R.id.howItWorks3Image;
      ImageView howItWorks3Image = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks3Image == null) {
        break missingId;
      }

      id = R.id.howItWorks3Text;
      TextView howItWorks3Text = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks3Text == null) {
        break missingId;
      }

      id = R.id.howItWorksText;
      TextView howItWorksText = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksText == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if linkButton is absent, logoImage and the later IDs
      // are never searched and the message names linkButton.
      id = R.id.linkButton;
      MaterialButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.reviewPrivacyTermsText;
      TextView reviewPrivacyTermsText = ViewBindings.findChildViewById(rootView, id);
      if (reviewPrivacyTermsText == null) {
        break missingId;
      }

      id = R.id.thirdPartyDisclaimerText;
      TextView thirdPartyDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyDisclaimerText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ExternalLoginLinkBinding((NestedScrollView) rootView, earnCashText,
          howItWorks1Image, howItWorks1Text, howItWorks2Image, howItWorks2Text, howItWorks3Image,
          howItWorks3Text, howItWorksText, linkButton, logoImage, reviewPrivacyTermsText,
          thirdPartyDisclaimerText);
    }
    // id still holds the failed ID, and getResourceName turns it into its package-qualified name
    // for the message; getResourceName itself throws if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
