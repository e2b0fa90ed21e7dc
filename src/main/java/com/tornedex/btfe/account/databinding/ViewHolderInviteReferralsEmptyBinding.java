/*
 * Wraps the empty-state referrals layout, whose LinearLayout root has no bound children, so bind
 * only checks for null and casts.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.account.R;

public final class ViewHolderInviteReferralsEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewHolderInviteReferralsEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderInviteReferralsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.view_holder_invite_referrals_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderInviteReferralsEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ViewHolderInviteReferralsEmptyBinding((LinearLayout) rootView);
  }
}
