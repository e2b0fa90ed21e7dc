/*
 * Wraps the monthly earnings chart layout so callers reach its views through typed fields instead
 * of repeated lookups. inflate adds the layout's views directly into the given parent and then
 * passes that parent to bind, so the parent itself becomes the binding's root. bind looks up two
 * text views, twelve ChartBar views and a Slider by ID. It either builds the binding with all of
 * them or throws, naming the first ID it could not find.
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

public final class MonthlyEarningsChartBinding implements ViewBinding {
  /**
   * Whatever view bind received; every other field was found by searching the views under it.
   */
  public final View rootView;

  public final TextView count;

  public final TextView countInvisible;

  public final ChartBar monthEightBar;

  public final ChartBar monthElevenBar;

  public final ChartBar monthFiveBar;

  public final ChartBar monthFourBar;

  public final ChartBar monthNineBar;

  public final ChartBar monthOneBar;

  public final ChartBar monthSevenBar;

  public final ChartBar monthSixBar;

  public final ChartBar monthTenBar;

  public final ChartBar monthThreeBar;

  public final ChartBar monthTwelveBar;

  public final ChartBar monthTwoBar;

  public final Slider slider;

  /**
   * Bar parameters follow the alphabetical order of the field names, not calendar order:
   * monthEightBar is the first bar argument and monthOneBar the sixth, so swapped positional
   * arguments would silently put the wrong bar in a field.
   */
  public MonthlyEarningsChartBinding(View rootView, TextView count,
      TextView countInvisible, ChartBar monthEightBar,
      ChartBar monthElevenBar, ChartBar monthFiveBar,
      ChartBar monthFourBar, ChartBar monthNineBar, ChartBar monthOneBar,
      ChartBar monthSevenBar, ChartBar monthSixBar, ChartBar monthTenBar,
      ChartBar monthThreeBar, ChartBar monthTwelveBar,
      ChartBar monthTwoBar, Slider slider) {
    this.rootView = rootView;
    this.count = count;
    this.countInvisible = countInvisible;
    this.monthEightBar = monthEightBar;
    this.monthElevenBar = monthElevenBar;
    this.monthFiveBar = monthFiveBar;
    this.monthFourBar = monthFourBar;
    this.monthNineBar = monthNineBar;
    this.monthOneBar = monthOneBar;
    this.monthSevenBar = monthSevenBar;
    this.monthSixBar = monthSixBar;
    this.monthTenBar = monthTenBar;
    this.monthThreeBar = monthThreeBar;
    this.monthTwelveBar = monthTwelveBar;
    this.monthTwoBar = monthTwoBar;
    this.slider = slider;
  }

  /**
   * For a binding made by inflate this is the caller's parent, not a view created from the layout.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null, because the layout is attached to it and bind then searches it; a
   * null parent fails at once with NullPointerException("parent").
   */
  public static MonthlyEarningsChartBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the inflated views to parent; the returned
    // view is not needed because bind works from parent.
    inflater.inflate(R.layout.view_my_earnings_chart_monthly, parent);
    return bind(parent);
  }

  /**
   * All views are required, so the result never has a null field; one missing view makes the whole
   * call fail.
   */
  public static MonthlyEarningsChartBinding bind(View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still holds the ID that failed.
    int id;
    // Each missing view breaks out of this block to the error path below; reaching the return
    // means all fifteen lookups found a view. Lookups run in alphabetical order, so when several
    // views are missing only the first in that order, such as count before slider, is reported.
    missingId: {
      id = R.id.count;
      // The generic result is cast by this assignment, so an ID found on a view of another type
      // fails with ClassCastException rather than the missing-ID error.
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countInvisible;
      TextView countInvisible = ViewBindings.findChildViewById(rootView, id);
      if (countInvisible == null) {
        break missingId;
      }

      id = R.id.monthEightBar;
      ChartBar monthEightBar = ViewBindings.findChildViewById(rootView, id);
      if (monthEightBar == null) {
        break missingId;
      }

      id = R.id.monthElevenBar;
      ChartBar monthElevenBar = ViewBindings.findChildViewById(rootView, id);
      if (monthElevenBar == null) {
        break missingId;
      }

      id = R.id.monthFiveBar;
      ChartBar monthFiveBar = ViewBindings.findChildViewById(rootView, id);
      if (monthFiveBar == null) {
        break missingId;
      }

      id = R.id.monthFourBar;
      ChartBar monthFourBar = ViewBindings.findChildViewById(rootView, id);
      if (monthFourBar == null) {
        break missingId;
      }

      id = R.id.monthNineBar;
      ChartBar monthNineBar = ViewBindings.findChildViewById(rootView, id);
      if (monthNineBar == null) {
        break missingId;
      }

      id = R.id.monthOneBar;
      ChartBar monthOneBar = ViewBindings.findChildViewById(rootView, id);
      if (monthOneBar == null) {
        break missingId;
      }

      id = R.id.monthSevenBar;
      ChartBar monthSevenBar = ViewBindings.findChildViewById(rootView, id);
      if (monthSevenBar == null) {
        break missingId;
      }

      id = R.id.monthSixBar;
      ChartBar monthSixBar = ViewBindings.findChildViewById(rootView, id);
      if (monthSixBar == null) {
        break missingId;
      }

      id = R.id.monthTenBar;
      ChartBar monthTenBar = ViewBindings.findChildViewById(rootView, id);
      if (monthTenBar == null) {
        break missingId;
      }

      id = R.id.monthThreeBar;
      ChartBar monthThreeBar = ViewBindings.findChildViewById(rootView, id);
      if (monthThreeBar == null) {
        break missingId;
      }

      id = R.id.monthTwelveBar;
      ChartBar monthTwelveBar = ViewBindings.findChildViewById(rootView, id);
      if (monthTwelveBar == null) {
        break missingId;
      }

      id = R.id.monthTwoBar;
      ChartBar monthTwoBar = ViewBindings.findChildViewById(rootView, id);
      if (monthTwoBar == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      return new MonthlyEarningsChartBinding(rootView, count, countInvisible, monthEightBar,
          monthElevenBar, monthFiveBar, monthFourBar, monthNineBar, monthOneBar, monthSevenBar,
          monthSixBar, monthTenBar, monthThreeBar, monthTwelveBar, monthTwoBar, slider);
    }
    // Turns the integer ID into its resource name for the message; for example, if every view but
    // monthTwoBar is found, id still holds R.id.monthTwoBar and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
