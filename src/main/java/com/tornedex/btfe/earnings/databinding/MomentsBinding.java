/*
 * Binds the moments card layout: a FrameLayout root with seven required views beneath it. These
 * are two CardViews, a ConstraintLayout and four TextViews. inflate builds the layout and
 * optionally adds it to parent, then hands the new root to bind. bind resolves every view or
 * throws, so a returned binding never holds a null field.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class MomentsBinding implements ViewBinding {

  public final FrameLayout rootView;

  /**
   * card and infoRoot are both CardViews under the same root, each found by its own ID. Code that
   * uses this binding should not treat them as interchangeable.
   */
  public final CardView card;

  public final ConstraintLayout constraintLayout;

  public final CardView infoRoot;

  public final TextView moments;

  public final TextView seeAll;

  public final TextView thisMonth;

  public final TextView title;

  public MomentsBinding(FrameLayout rootView, CardView card, ConstraintLayout constraintLayout,
                        CardView infoRoot, TextView moments, TextView seeAll, TextView thisMonth,
                        TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.constraintLayout = constraintLayout;
    this.infoRoot = infoRoot;
    this.moments = moments;
    this.seeAll = seeAll;
    this.thisMonth = thisMonth;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MomentsBinding bind(View rootView) {
    int id;
    // Seven lookups run in the order below, and the first null ends the search. For example, if
    // both seeAll and thisMonth are missing, only seeAll is reported, because thisMonth is never
    // looked up.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.infoRoot;
      CardView infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
        break missingId;
      }

      id = R.id.moments;
      TextView moments = ViewBindings.findChildViewById(rootView, id);
      if (moments == null) {
        break missingId;
      }

      id = R.id.seeAll;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.thisMonth;
      TextView thisMonth = ViewBindings.findChildViewById(rootView, id);
      if (thisMonth == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast ties the binding to a FrameLayout root; any other root type throws
      // ClassCastException here.
      return new MomentsBinding((FrameLayout) rootView, card, constraintLayout, infoRoot, moments,
          seeAll, thisMonth, title);
    }
    // On the failure path, id is the last ID assigned before the break, which is always the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MomentsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
    // Inflated detached so parent supplies only layout params. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_school_earnings_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
