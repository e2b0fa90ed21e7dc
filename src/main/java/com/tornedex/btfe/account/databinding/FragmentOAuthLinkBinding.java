/*
 * Holds the OAuth link screen's views under a ConstraintLayout root: a coordinator layout with an
 * app bar and toolbar, a logo, a connect button with its spinner, four permission image-and-text
 * pairs and several text blocks. inflate reads R.layout.fragment_o_auth_link and calls bind, which
 * finds all eighteen children by id in a fixed order and constructs the holder. A single missing
 * child aborts binding with an exception naming it, so the layout must define every one of these
 * ids.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentOAuthLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton connectPartnerButton;

  @NonNull
  public final ProgressBar connectPartnerButtonSpinner;

  @NonNull
  public final TextView howItWorksText;

  @NonNull
  public final TextView informationFaqText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final AppBarLayout oauthLinkAppBar;

  @NonNull
  public final CoordinatorLayout oauthLinkLayout;

  @NonNull
  public final Toolbar oauthLinkToolbar;

  /**
   * Permission images and texts come in four numbered pairs, each bound to its own id; nothing in
   * this class links a pair together beyond the numbering in their names.
   */
  @NonNull
  public final ImageView permission1Image;

  @NonNull
  public final TextView permission1Text;

  @NonNull
  public final ImageView permission2Image;

  @NonNull
  public final TextView permission2Text;

  @NonNull
  public final ImageView permission3Image;

  @NonNull
  public final TextView permission3Text;

  @NonNull
  public final ImageView permission4Image;

  @NonNull
  public final TextView permission4Text;

  @NonNull
  public final TextView reviewPrivacyTermsText;

  @NonNull
  public final TextView youCanEarnText;

  /**
   * Parameters follow the field order. With nineteen views of only a few types, swapping two
   * TextView or ImageView arguments still compiles and binds the wrong view, which is why bind
   * builds the instance from ids.
   */
  public FragmentOAuthLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton connectPartnerButton,
      @NonNull ProgressBar connectPartnerButtonSpinner, @NonNull TextView howItWorksText,
      @NonNull TextView informationFaqText, @NonNull ImageView logoImage,
      @NonNull AppBarLayout oauthLinkAppBar, @NonNull CoordinatorLayout oauthLinkLayout,
      @NonNull Toolbar oauthLinkToolbar, @NonNull ImageView permission1Image,
      @NonNull TextView permission1Text, @NonNull ImageView permission2Image,
      @NonNull TextView permission2Text, @NonNull ImageView permission3Image,
      @NonNull TextView permission3Text, @NonNull ImageView permission4Image,
      @NonNull TextView permission4Text, @NonNull TextView reviewPrivacyTermsText,
      @NonNull TextView youCanEarnText) {
    this.rootView = rootView;
    this.connectPartnerButton = connectPartnerButton;
    this.connectPartnerButtonSpinner = connectPartnerButtonSpinner;
    this.howItWorksText = howItWorksText;
    this.informationFaqText = informationFaqText;
    this.logoImage = logoImage;
    this.oauthLinkAppBar = oauthLinkAppBar;
    this.oauthLinkLayout = oauthLinkLayout;
    this.oauthLinkToolbar = oauthLinkToolbar;
    this.permission1Image = permission1Image;
    this.permission1Text = permission1Text;
    this.permission2Image = permission2Image;
    this.permission2Text = permission2Text;
    this.permission3Image = permission3Image;
    this.permission3Text = permission3Text;
    this.permission4Image = permission4Image;
    this.permission4Text = permission4Text;
    this.reviewPrivacyTermsText = reviewPrivacyTermsText;
    this.youCanEarnText = youCanEarnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here; there is none that omits the parent.
   */
  @NonNull
  public static FragmentOAuthLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params only. Attaching is left to addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_o_auth_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOAuthLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in constructor-parameter order and stop at the first absent view. For example,
    // if permission2Image is missing, the ten views before it are found, id stays
    // R.id.permission2Image, and the seven after it are never searched.
    missingId: {
      id = R.id.connectPartnerButton;
      MaterialButton connectPartnerButton = ViewBindings.findChildViewById(rootView, id);
      if (connectPartnerButton == null) {
        break missingId;
      }

      id = R.id.connectPartnerButtonSpinner;
      ProgressBar connectPartnerButtonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (connectPartnerButtonSpinner == null) {
        break missingId;
      }

      // The id is howItWorks although the field is howItWorksText, so an error message for this
      // view names howItWorks.
      id = R.id.howItWorks;
      TextView howItWorksText = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksText == null) {
        break missingId;
      }

      id = R.id.informationFaqText;
      TextView informationFaqText = ViewBindings.findChildViewById(rootView, id);
      if (informationFaqText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.oauthLinkAppBar;
      AppBarLayout oauthLinkAppBar = ViewBindings.findChildViewById(rootView, id);
      if (oauthLinkAppBar == null) {
        break missingId;
      }

      // This child is a CoordinatorLayout nested inside the root; it is a separate view from the
      // ConstraintLayout root.
      id = R.id.oauthLinkLayout;
      CoordinatorLayout oauthLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (oauthLinkLayout == null) {
        break missingId;
      }

      id = R.id.oauthLinkToolbar;
      Toolbar oauthLinkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (oauthLinkToolbar == null) {
        break missingId;
      }

      id = R.id.permission1Image;
      ImageView permission1Image = ViewBindings.findChildViewById(rootView, id);
      if (permission1Image == null) {
        break missingId;
      }

      id = R.id.permission1Text;
      TextView permission1Text = ViewBindings.findChildViewById(rootView, id);
      if (permission1Text == null) {
        break missingId;
      }

      id = R.id.permission2Image;
      ImageView permission2Image = ViewBindings.findChildViewById(rootView, id);
      if (permission2Image == null) {
        break missingId;
      }

      id = R.id.permission2Text;
      TextView permission2Text = ViewBindings.findChildViewById(rootView, id);
      if (permission2Text == null) {
        break missingId;
      }

      id = R.id.permission3Image;
      ImageView permission3Image = ViewBindings.findChildViewById(rootView, id);
      if (permission3Image == null) {
        break missingId;
      }

      id = R.id.permission3Text;
      TextView permission3Text = ViewBindings.findChildViewById(rootView, id);
      if (permission3Text == null) {
        break missingId;
      }

      id = R.id.permission4Image;
      ImageView permission4Image = ViewBindings.findChildViewById(rootView, id);
      if (permission4Image == null) {
        break missingId;
      }

      id = R.id.permission4Text;
      TextView permission4Text = ViewBindings.findChildViewById(rootView, id);
      if (permission4Text == null) {
        break missingId;
      }

      id = R.id.reviewPrivacyTermsText;
      TextView reviewPrivacyTermsText = ViewBindings.findChildViewById(rootView, id);
      if (reviewPrivacyTermsText == null) {
        break missingId;
      }

      id = R.id.youCanEarnText;
      TextView youCanEarnText = ViewBindings.findChildViewById(rootView, id);
      if (youCanEarnText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A different root type throws
      // ClassCastException, and only after every child lookup has already succeeded.
      return new FragmentOAuthLinkBinding((ConstraintLayout) rootView, connectPartnerButton,
          connectPartnerButtonSpinner, howItWorksText, informationFaqText, logoImage,
          oauthLinkAppBar, oauthLinkLayout, oauthLinkToolbar, permission1Image, permission1Text,
          permission2Image, permission2Text, permission3Image, permission3Text, permission4Image,
          permission4Text, reviewPrivacyTermsText, youCanEarnText);
    }
    // Converts the id that failed into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
