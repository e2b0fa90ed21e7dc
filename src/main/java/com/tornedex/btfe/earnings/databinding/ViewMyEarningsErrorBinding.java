/*
 * Binds view_my_earnings_error, a ConstraintLayout with a MaterialButton and title and subtitle
 * texts. inflate builds the tree, then bind requires all three children and returns the holder.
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

public final class ViewMyEarningsErrorBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final MaterialButton refreshButton;

  public final TextView subtitle;

  public final TextView title;

  public ViewMyEarningsErrorBinding(ConstraintLayout rootView, MaterialButton refreshButton, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static ViewMyEarningsErrorBinding bind(View view) {
    // Lookups run refreshButton, subtitle, title; id changes before each so the thrown message
    // names the first view not found.
    int id = R.id.refreshButton;
    MaterialButton refreshButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
    if(refreshButton != null) {
      id = R.id.subtitle;
      TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
      if(subtitle != null) {
        id = R.id.title;
        TextView title = (TextView)ViewBindings.findChildViewById(view, id);
        if(title != null) {
          // The root is cast last, so a wrong root class surfaces as ClassCastException only when
          // all three children exist.
          return new ViewMyEarningsErrorBinding(((ConstraintLayout)view), refreshButton, subtitle, title);
        }
      }
    }
    // If subtitle is absent, id still holds R.id.subtitle, so the message names it and title is
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ViewMyEarningsErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // The view is attached only by the step below, and that step needs a non-null viewGroup.
    View view = layoutInflater.inflate(R.layout.view_my_earnings_error, viewGroup, false);
    if(attachToParent) {
      viewGroup.addView(view);
    }
    return ViewMyEarningsErrorBinding.bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
