/*
 * Binds the lifetime earnings card layout, whose root is a CardView. bind looks under the root for
 * four views in a fixed order and throws on the first one that is absent. The constructor stores
 * the four views in final fields. infoRoot is a second CardView found beneath the root, so it is
 * never the same object as rootView.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class LifetimeEarningsBinding implements ViewBinding {

  public final CardView rootView;

  public final ConstraintLayout constraintLayout;

  public final CardView infoRoot;

  public final TextView lifetimeEarningsDollars;

  public final TextView title;

  public LifetimeEarningsBinding(CardView rootView, ConstraintLayout constraintLayout,
                                 CardView infoRoot, TextView lifetimeEarningsDollars, TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.infoRoot = infoRoot;
    this.lifetimeEarningsDollars = lifetimeEarningsDollars;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static LifetimeEarningsBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the ID that was not found.
    // Lookups after the first failure never run, so only one missing view is reported per call.
    missingId: {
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

      id = R.id.lifetimeEarningsDollars;
      TextView lifetimeEarningsDollars = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeEarningsDollars == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a CardView; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new LifetimeEarningsBinding((CardView) rootView, constraintLayout, infoRoot,
          lifetimeEarningsDollars, title);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // shows the view name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LifetimeEarningsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
    // Inflating with attach false lets bind work on the new view alone. Attaching it afterwards is
    // the caller's choice through attachToParent.
    View root = inflater.inflate(R.layout.view_school_earnings_lifetime_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
