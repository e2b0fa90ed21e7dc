/*
 * Holds the OAuth login screen's views under a ConstraintLayout root: an app bar, a toolbar, a
 * WebView and a title text. inflate reads R.layout.fragment_o_auth_login and calls bind, which
 * resolves the four children by id in that order, builds the holder, and throws with the name of
 * the first missing id.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentOAuthLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is looked up by R.id.authorizationCodeLinkAppBar. The id contains Link but the
   * field name does not, so errors for this view show the id's spelling.
   */
  @NonNull
  public final AppBarLayout authorizationCodeAppBar;

  @NonNull
  public final Toolbar oauthLoginToolbar;

  @NonNull
  public final WebView oauthWebview;

  /**
   * Bound to the id named title, not titleText.
   */
  @NonNull
  public final TextView titleText;

  public FragmentOAuthLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout authorizationCodeAppBar, @NonNull Toolbar oauthLoginToolbar,
      @NonNull WebView oauthWebview, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.authorizationCodeAppBar = authorizationCodeAppBar;
    this.oauthLoginToolbar = oauthLoginToolbar;
    this.oauthWebview = oauthWebview;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_o_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOAuthLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // For example, if the app bar and toolbar exist but oauthWebview does not, id is
    // R.id.oauthWebview when the break happens, and the title lookup is skipped.
    missingId: {
      id = R.id.authorizationCodeLinkAppBar;
      AppBarLayout authorizationCodeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (authorizationCodeAppBar == null) {
        break missingId;
      }

      id = R.id.oauthLoginToolbar;
      Toolbar oauthLoginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (oauthLoginToolbar == null) {
        break missingId;
      }

      id = R.id.oauthWebview;
      WebView oauthWebview = ViewBindings.findChildViewById(rootView, id);
      if (oauthWebview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentOAuthLoginBinding((ConstraintLayout) rootView, authorizationCodeAppBar,
          oauthLoginToolbar, oauthWebview, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
