/*
 * Binds view_my_earnings_earnings, a ConstraintLayout row that holds date, dollar, retailer and
 * status texts, a type icon and a give-credit LinearLayout. bind requires all six children and
 * looks them up in the order the fields are declared. The returned holder gives callers direct
 * access to each view.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class ViewMyEarningsEarningsBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView date;

  public final TextView dollar;

  /**
   * Bound as a LinearLayout; any other class under this ID makes bind throw ClassCastException.
   */
  public final LinearLayout giveCreditAppliedLayout;

  public final TextView retailer;

  public final TextView status;

  public final ImageView typeIcon;

  public ViewMyEarningsEarningsBinding(ConstraintLayout rootView, TextView date, TextView dollar, LinearLayout giveCreditAppliedLayout, TextView retailer, TextView status, ImageView typeIcon) {
    this.rootView = rootView;
    this.date = date;
    this.dollar = dollar;
    this.giveCreditAppliedLayout = giveCreditAppliedLayout;
    this.retailer = retailer;
    this.status = status;
    this.typeIcon = typeIcon;
  }

  public static ViewMyEarningsEarningsBinding bind(View view) {
    // Each step sets id before searching, so when a lookup returns null the message names that
    // view; a row without a status view reports the status resource.
    int id = R.id.date;
    TextView date = (TextView)ViewBindings.findChildViewById(view, id);
    if(date != null) {
      id = R.id.dollar;
      TextView dollar = (TextView)ViewBindings.findChildViewById(view, id);
      if(dollar != null) {
        id = R.id.giveCreditAppliedLayout;
        LinearLayout giveCreditAppliedLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if(giveCreditAppliedLayout != null) {
          id = R.id.retailer;
          TextView retailer = (TextView)ViewBindings.findChildViewById(view, id);
          if(retailer != null) {
            id = R.id.status;
            TextView status = (TextView)ViewBindings.findChildViewById(view, id);
            if(status != null) {
              id = R.id.typeIcon;
              ImageView typeIcon = (ImageView)ViewBindings.findChildViewById(view, id);
              if(typeIcon != null) {
                // The root is cast only after all six children are found.
                return new ViewMyEarningsEarningsBinding(((ConstraintLayout)view), date, dollar, giveCreditAppliedLayout, retailer, status, typeIcon);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the last id tried into its readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ViewMyEarningsEarningsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // The add is done separately and only on request, which then needs a non-null viewGroup.
    View view = layoutInflater.inflate(R.layout.view_my_earnings_earnings, viewGroup, false);
    if(attachToParent) {
      viewGroup.addView(view);
    }
    return ViewMyEarningsEarningsBinding.bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
