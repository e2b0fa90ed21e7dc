/*
 * Binds the fragment_invalid_bday layout to a LinearLayout root, a support button and a toolbar.
 * inflate builds the views and hands the root to bind. bind looks up the button first and the
 * toolbar second, and throws on whichever is missing first.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_invalid_bday, the age-gate screen.
 */
public final class FragmentInvalidBdayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton contactSupportButton;

  @NonNull
  public final Toolbar toolbar;

  public FragmentInvalidBdayBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton contactSupportButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contactSupportButton = contactSupportButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvalidBdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is inflated with no
    // parent to supply layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvalidBdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invalid_bday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvalidBdayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children were missing, the error would name contactSupportButton, since it is
      // checked before toolbar.
      id = R.id.contactSupportButton;
      MaterialButton contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type would throw ClassCastException.
      return new FragmentInvalidBdayBinding((LinearLayout) rootView, contactSupportButton, toolbar);
    }
    // This is reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
