/*
 * Binds the yearly earnings chart layout: two text views, a Slider and four ChartBar views, with
 * inflate attaching the layout to the given parent and bind building the binding from that parent.
 * Every view is required; the first missing one, checked in the order count, countInvisible,
 * slider, then the year bars, is named in a thrown NullPointerException.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.earnings.ui.view.ChartBar;
import com.google.android.material.slider.Slider;

public final class YearlyEarningsChartBinding implements ViewBinding {
  public final View rootView;

  public final TextView count;

  public final TextView countInvisible;

  public final Slider slider;

  public final ChartBar yearFourBar;

  public final ChartBar yearOneBar;

  public final ChartBar yearThreeBar;

  public final ChartBar yearTwoBar;

  /**
   * Parameters follow alphabetical field order, so yearFourBar comes before yearOneBar; mixing up
   * positional arguments would store the wrong bar in each field.
   */
  public YearlyEarningsChartBinding(View rootView, TextView count,
      TextView countInvisible, Slider slider, ChartBar yearFourBar,
      ChartBar yearOneBar, ChartBar yearThreeBar, ChartBar yearTwoBar) {
    this.rootView = rootView;
    this.count = count;
    this.countInvisible = countInvisible;
    this.slider = slider;
    this.yearFourBar = yearFourBar;
    this.yearOneBar = yearOneBar;
    this.yearThreeBar = yearThreeBar;
    this.yearTwoBar = yearTwoBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent fails at once, since the layout is attached to parent and bind searches parent;
   * the parent is then the binding's root.
   */
  public static YearlyEarningsChartBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_my_earnings_chart_yearly, parent);
    return bind(parent);
  }

  public static YearlyEarningsChartBinding bind(View rootView) {
    // Holds the most recent ID tried, so after a break the error path knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countInvisible;
      TextView countInvisible = ViewBindings.findChildViewById(rootView, id);
      if (countInvisible == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The year bar IDs use underscores while the fields use camelCase, so a renamed layout ID
      // must be changed in these R.id references, not in the field names.
      id = R.id.year_four_bar;
      ChartBar yearFourBar = ViewBindings.findChildViewById(rootView, id);
      if (yearFourBar == null) {
        break missingId;
      }

      id = R.id.year_one_bar;
      ChartBar yearOneBar = ViewBindings.findChildViewById(rootView, id);
      if (yearOneBar == null) {
        break missingId;
      }

      id = R.id.year_three_bar;
      ChartBar yearThreeBar = ViewBindings.findChildViewById(rootView, id);
      if (yearThreeBar == null) {
        break missingId;
      }

      id = R.id.year_two_bar;
      ChartBar yearTwoBar = ViewBindings.findChildViewById(rootView, id);
      if (yearTwoBar == null) {
        break missingId;
      }

      return new YearlyEarningsChartBinding(rootView, count, countInvisible, slider, yearFourBar,
          yearOneBar, yearThreeBar, yearTwoBar);
    }
    // For example, if only year_two_bar is absent, every earlier lookup succeeds, id still holds
    // that ID, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
