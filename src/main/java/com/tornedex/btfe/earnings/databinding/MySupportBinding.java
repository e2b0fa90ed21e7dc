/*
 * Binds the my-support card layout, whose root is a CardView. Under the root, bind finds fourteen
 * required views: TextViews, SkeletonViews, two ConstraintLayout Groups, a divider and a nested
 * CardView. inflate creates the layout, may attach it to parent, and always passes the new root to
 * bind. bind looks the views up one at a time in a fixed order and stops at the first absent view,
 * throwing with that view's resource name. The constructor only stores what bind found, so every
 * field of a binding from bind or inflate is non-null.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class MySupportBinding implements ViewBinding {

  public final CardView rootView;

  public final ConstraintLayout constraintLayout;

  /**
   * Held as a plain View, because bind only needs the divider to exist and uses no subtype methods
   * on it.
   */
  public final View divider;

  public final CardView infoRoot;

  /**
   * lifetimeStartDate, lifetimeSupportDollars and recentDollars are found by IDs with no Wrapped
   * suffix. The Wrapped TextViews have separate IDs, so both versions exist together in the
   * layout.
   */
  public final TextView lifetimeStartDate;

  public final SkeletonView lifetimeStartYearSkeleton;

  public final TextView lifetimeStartYearWrapped;

  public final TextView lifetimeSupportDollars;

  public final TextView lifetimeSupportDollarsWrapped;

  public final TextView recentDollars;

  public final TextView thisYearDateRange;

  public final SkeletonView thisYearDateRangeSkeleton;

  public final TextView title;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once. This lets
   * the caller switch a whole set of views with one call instead of view by view.
   */
  public final Group unwrappedYearAndDollars;

  /**
   * The other Group. Which views it references is defined in the layout, not in this class.
   */
  public final Group wrappedYearAndDollars;

  public MySupportBinding(CardView rootView, ConstraintLayout constraintLayout, View divider,
                          CardView infoRoot, TextView lifetimeStartDate,
                          SkeletonView lifetimeStartYearSkeleton, TextView lifetimeStartYearWrapped,
                          TextView lifetimeSupportDollars, TextView lifetimeSupportDollarsWrapped,
                          TextView recentDollars, TextView thisYearDateRange,
                          SkeletonView thisYearDateRangeSkeleton, TextView title,
                          Group unwrappedYearAndDollars, Group wrappedYearAndDollars) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.infoRoot = infoRoot;
    this.lifetimeStartDate = lifetimeStartDate;
    this.lifetimeStartYearSkeleton = lifetimeStartYearSkeleton;
    this.lifetimeStartYearWrapped = lifetimeStartYearWrapped;
    this.lifetimeSupportDollars = lifetimeSupportDollars;
    this.lifetimeSupportDollarsWrapped = lifetimeSupportDollarsWrapped;
    this.recentDollars = recentDollars;
    this.thisYearDateRange = thisYearDateRange;
    this.thisYearDateRangeSkeleton = thisYearDateRangeSkeleton;
    this.title = title;
    this.unwrappedYearAndDollars = unwrappedYearAndDollars;
    this.wrappedYearAndDollars = wrappedYearAndDollars;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static MySupportBinding bind(View rootView) {
    int id;
    // Fourteen lookups run in the order below, each assigning id before the search. If the fifth,
    // lifetime_start_year_skeleton, returns null, the block exits with id equal to that ID, and
    // the last nine lookups never run.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.infoRoot;
      CardView infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
        break missingId;
      }

      id = R.id.lifetime_start_date;
      TextView lifetimeStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeStartDate == null) {
        break missingId;
      }

      id = R.id.lifetime_start_year_skeleton;
      SkeletonView lifetimeStartYearSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeStartYearSkeleton == null) {
        break missingId;
      }

      id = R.id.lifetime_start_year_wrapped;
      TextView lifetimeStartYearWrapped = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeStartYearWrapped == null) {
        break missingId;
      }

      id = R.id.lifetime_support_dollars;
      TextView lifetimeSupportDollars = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeSupportDollars == null) {
        break missingId;
      }

      id = R.id.lifetime_support_dollars_wrapped;
      TextView lifetimeSupportDollarsWrapped = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeSupportDollarsWrapped == null) {
        break missingId;
      }

      id = R.id.recent_dollars;
      TextView recentDollars = ViewBindings.findChildViewById(rootView, id);
      if (recentDollars == null) {
        break missingId;
      }

      id = R.id.this_year_date_range;
      TextView thisYearDateRange = ViewBindings.findChildViewById(rootView, id);
      if (thisYearDateRange == null) {
        break missingId;
      }

      id = R.id.this_year_date_range_skeleton;
      SkeletonView thisYearDateRangeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (thisYearDateRangeSkeleton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unwrapped_year_and_dollars;
      // Groups are found like any other view, so a Group that is missing from the layout fails
      // bind exactly as a missing TextView would.
      Group unwrappedYearAndDollars = ViewBindings.findChildViewById(rootView, id);
      if (unwrappedYearAndDollars == null) {
        break missingId;
      }

      id = R.id.wrapped_year_and_dollars;
      Group wrappedYearAndDollars = ViewBindings.findChildViewById(rootView, id);
      if (wrappedYearAndDollars == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbouring parameters
      // are TextViews, so swapping two of them would still compile but bind views to the wrong
      // fields.
      return new MySupportBinding((CardView) rootView, constraintLayout, divider, infoRoot,
          lifetimeStartDate, lifetimeStartYearSkeleton, lifetimeStartYearWrapped,
          lifetimeSupportDollars, lifetimeSupportDollarsWrapped, recentDollars, thisYearDateRange,
          thisYearDateRangeSkeleton, title, unwrappedYearAndDollars, wrappedYearAndDollars);
    }
    // Only reached through break. getResourceName resolves the failing id to its
    // package:type/entry name. Callers see a NullPointerException, not a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MySupportBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
    // attach is false here so the inflater only borrows parent's layout params. addView runs
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.view_school_earnings_my_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
