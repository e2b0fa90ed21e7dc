/*
 * Binds view_my_earnings_empty, a ConstraintLayout with a MaterialButton and title and subtitle
 * texts. inflate builds the tree and bind requires all three children before it returns the
 * holder.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.google.android.material.button.MaterialButton;

public final class ViewMyEarningsEmptyBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final MaterialButton scanButton;

  public final TextView subtitle;

  public final TextView title;

  public ViewMyEarningsEmptyBinding(ConstraintLayout rootView, MaterialButton scanButton, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.scanButton = scanButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static ViewMyEarningsEmptyBinding bind(View view) {
    // Lookups run scanButton, subtitle, title; id is updated before each so the failure names the
    // first missing one.
    int id = R.id.scanButton;
    MaterialButton scanButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
    if(scanButton != null) {
      id = R.id.subtitle;
      TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
      if(subtitle != null) {
        id = R.id.title;
        TextView title = (TextView)ViewBindings.findChildViewById(view, id);
        if(title != null) {
          // The root is cast only after all three lookups succeed.
          return new ViewMyEarningsEmptyBinding(((ConstraintLayout)view), scanButton, subtitle, title);
        }
      }
    }
    // If title is missing, id holds R.id.title and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ViewMyEarningsEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // viewGroup must be non-null when attachToParent is true, because the add below uses it.
    View view = layoutInflater.inflate(R.layout.view_my_earnings_empty, viewGroup, false);
    if(attachToParent) {
      viewGroup.addView(view);
    }
    return ViewMyEarningsEmptyBinding.bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
