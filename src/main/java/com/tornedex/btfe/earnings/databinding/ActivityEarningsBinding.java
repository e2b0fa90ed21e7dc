/*
 * Wraps the activity_earnings layout, whose root is itself a FragmentContainerView, so bind needs
 * no child lookups and stores the one root view under two field names.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.earnings.R;

public final class ActivityEarningsBinding implements ViewBinding {

  public final FragmentContainerView rootView;

  /**
   * Same object as rootView, because bind passes the single root view for both parameters.
   */
  public final FragmentContainerView fragmentContainerView;

  public ActivityEarningsBinding(FragmentContainerView rootView, FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  public static ActivityEarningsBinding bind(View view) {
    if(view == null) {
      // Casting null would not throw, so without this check a null view would quietly produce a
      // binding holding nulls.
      throw new NullPointerException("rootView");
    }
    return new ActivityEarningsBinding(((FragmentContainerView)view), ((FragmentContainerView)view));
  }

  public static ActivityEarningsBinding inflate(LayoutInflater layoutInflater) {
    return ActivityEarningsBinding.inflate(layoutInflater, null, false);
  }

  public static ActivityEarningsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // Inflating with attachToRoot false still lets viewGroup supply layout params, while the add
    // below happens only on request; viewGroup must then be non-null.
    View view = layoutInflater.inflate(R.layout.activity_earnings, viewGroup, false);
    if(attachToParent) {
      viewGroup.addView(view);
    }
    return ActivityEarningsBinding.bind(view);
  }

  @Override
  public FragmentContainerView getRoot() {
    return this.rootView;
  }
}
