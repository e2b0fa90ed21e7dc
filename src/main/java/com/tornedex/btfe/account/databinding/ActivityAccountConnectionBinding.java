/*
 * Binds the account connection layout, whose root is itself a FragmentContainerView, so both
 * fields refer to the same view; inflate reads R.layout.activity_account_connection and hands the
 * result to bind, which only checks for null and casts.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.account.R;

public final class ActivityAccountConnectionBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public ActivityAccountConnectionBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountConnectionBinding bind(@NonNull View rootView) {
    // There is no child lookup here that could fail first, so this explicit check reports a null
    // root by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root, not a child. The cast throws ClassCastException if the layout's
    // root has another type.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityAccountConnectionBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }
}
