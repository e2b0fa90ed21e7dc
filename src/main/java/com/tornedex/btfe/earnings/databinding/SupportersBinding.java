/*
 * Binds the supporters card layout, a FrameLayout root holding two CardViews, three VerticalBar
 * views and a title TextView. inflate creates the layout and optionally adds it to parent, then
 * passes the root to bind. bind finds the six required views or throws, naming the first ID in
 * lookup order that was missing. Callers get typed, non-null references to each month's bar
 * separately.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.earnings.ui.view.VerticalBar;

public final class SupportersBinding implements ViewBinding {

  public final FrameLayout rootView;

  public final CardView card;

  public final CardView infoRoot;

  /**
   * The three bar fields are declared in the order one, three, two, and the constructor and bind
   * use the same order. Keep that in mind when reading the constructor call in bind.
   */
  public final VerticalBar monthOneBar;

  public final VerticalBar monthThreeBar;

  public final VerticalBar monthTwoBar;

  public final TextView title;

  public SupportersBinding(FrameLayout rootView, CardView card, CardView infoRoot,
                           VerticalBar monthOneBar, VerticalBar monthThreeBar,
                           VerticalBar monthTwoBar, TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.infoRoot = infoRoot;
    this.monthOneBar = monthOneBar;
    this.monthThreeBar = monthThreeBar;
    this.monthTwoBar = monthTwoBar;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SupportersBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.infoRoot;
      CardView infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
        break missingId;
      }

      // Lookups follow the same one, three, two order as the fields. If monthThreeBar is missing,
      // the search stops there and monthTwoBar and title are never looked up.
      id = R.id.monthOneBar;
      VerticalBar monthOneBar = ViewBindings.findChildViewById(rootView, id);
      if (monthOneBar == null) {
        break missingId;
      }

      id = R.id.monthThreeBar;
      VerticalBar monthThreeBar = ViewBindings.findChildViewById(rootView, id);
      if (monthThreeBar == null) {
        break missingId;
      }

      id = R.id.monthTwoBar;
      VerticalBar monthTwoBar = ViewBindings.findChildViewById(rootView, id);
      if (monthTwoBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // monthThreeBar comes before monthTwoBar in this argument list to match the constructor.
      // Both are VerticalBar, so putting them in month order would compile but swap the second and
      // third bars.
      return new SupportersBinding((FrameLayout) rootView, card, infoRoot, monthOneBar,
          monthThreeBar, monthTwoBar, title);
    }
    // id holds the ID of the view that was not found. getResourceName resolves it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SupportersBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
    // attach stays false during inflation, and parent is changed only when attachToParent asks for
    // addView.
    View root = inflater.inflate(R.layout.view_school_earnings_supporters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
