/*
 * Binds the header of a past leaderboard detail, which has start and end dates, their labels and a
 * divider. bind searches below the ConstraintLayout root for five children in this order: divider,
 * end date, end label, start date, start label. The first absent child ends the search and becomes
 * the exception message. inflate builds the layout without attaching it and defers to bind.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class PastLeaderboardDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final TextView lbEndDate;

  @NonNull
  public final TextView lbEndDateLabel;

  @NonNull
  public final TextView lbStartDate;

  @NonNull
  public final TextView lbStartDateLabel;

  public PastLeaderboardDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dateDivider, @NonNull TextView lbEndDate, @NonNull TextView lbEndDateLabel,
      @NonNull TextView lbStartDate, @NonNull TextView lbStartDateLabel) {
    this.rootView = rootView;
    this.dateDivider = dateDivider;
    this.lbEndDate = lbEndDate;
    this.lbEndDateLabel = lbEndDateLabel;
    this.lbStartDate = lbStartDate;
    this.lbStartDateLabel = lbStartDateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastLeaderboardDetailHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the one identifier whose view could
    // not be found.
    int id;
    missingId: {
      id = R.id.date_divider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.lb_end_date;
      TextView lbEndDate = ViewBindings.findChildViewById(rootView, id);
      if (lbEndDate == null) {
        break missingId;
      }

      id = R.id.lb_end_date_label;
      TextView lbEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (lbEndDateLabel == null) {
        break missingId;
      }

      id = R.id.lb_start_date;
      TextView lbStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lbStartDate == null) {
        break missingId;
      }

      id = R.id.lb_start_date_label;
      TextView lbStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (lbStartDateLabel == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that holds them all but is
      // not a ConstraintLayout fails here with ClassCastException rather than with the
      // missing-view message.
      return new PastLeaderboardDetailHeaderBinding((ConstraintLayout) rootView, dateDivider,
          lbEndDate, lbEndDateLabel, lbStartDate, lbStartDateLabel);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // view's resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PastLeaderboardDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_past_leaderboard_detail_header, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
