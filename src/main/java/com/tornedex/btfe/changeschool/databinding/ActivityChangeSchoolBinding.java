/*
 * Wraps the activity_change_school layout, whose root is a FragmentContainerView: inflate creates
 * the view and hands it to bind, which casts it and stores it as both root and fragmentContainer.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.tornedex.btfe.changeschool.R;


public final class ActivityChangeSchoolBinding implements ViewBinding {
  
  @NonNull
  public final FragmentContainerView root;
  
  /**
   * This is the same object as root, because bind passes the single root view for both fields.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;
  
  public ActivityChangeSchoolBinding(@NonNull FragmentContainerView root,
      @NonNull FragmentContainerView fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChangeSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is never attached and the inflater generates no
    // parent layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_school, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSchoolBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // A root of any other type throws ClassCastException here, and no child lookup happens before
    // it.
    FragmentContainerView view = (FragmentContainerView) rootView;
    return new ActivityChangeSchoolBinding((FragmentContainerView) rootView, view);
  }
}
