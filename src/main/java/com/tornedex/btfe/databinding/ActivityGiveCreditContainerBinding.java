/*
 * Wraps a layout whose root view is itself a FragmentContainerView, so bind() performs no child
 * lookup and stores the same object as both rootView and containerView.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.R;

public final class ActivityGiveCreditContainerBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView containerView;

  public ActivityGiveCreditContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiveCreditContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent and without attaching, so the caller must add getRoot() to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveCreditContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, so parent only supplies
    // layout parameters during inflation. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_give_credit_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiveCreditContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root cast throws ClassCastException if the inflated layout's root is not a
    // FragmentContainerView.
    FragmentContainerView containerView = (FragmentContainerView) rootView;

    return new ActivityGiveCreditContainerBinding((FragmentContainerView) rootView, containerView);
  }
}
