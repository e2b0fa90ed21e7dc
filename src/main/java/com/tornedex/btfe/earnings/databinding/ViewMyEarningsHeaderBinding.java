/*
 * Binds view_my_earnings_header, a ConstraintLayout with a header TextView and an infoTip
 * CardView. bind needs only these two children and stores the root twice, as rootView and as root.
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

public final class ViewMyEarningsHeaderBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView header;

  public final CardView infoTip;

  /**
   * Same object as rootView; bind casts the root view once for each parameter.
   */
  public final ConstraintLayout root;

  public ViewMyEarningsHeaderBinding(ConstraintLayout rootView, TextView header, CardView infoTip, ConstraintLayout root) {
    this.rootView = rootView;
    this.header = header;
    this.infoTip = infoTip;
    this.root = root;
  }

  public static ViewMyEarningsHeaderBinding bind(View view) {
    // id is set before each lookup, so a missing header or infoTip is named in the exception.
    int id = R.id.header;
    TextView header = (TextView)ViewBindings.findChildViewById(view, id);
    if(header != null) {
      id = R.id.infoTip;
      CardView infoTip = (CardView)ViewBindings.findChildViewById(view, id);
      if(infoTip != null) {
        return new ViewMyEarningsHeaderBinding(((ConstraintLayout)view), header, infoTip, ((ConstraintLayout)view));
      }
    }
    // If infoTip is absent, id holds R.id.infoTip and the message reports that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ViewMyEarningsHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only below and then requires a non-null
    // viewGroup.
    View view = layoutInflater.inflate(R.layout.view_my_earnings_header, viewGroup, false);
    if(attachToParent) {
      viewGroup.addView(view);
    }
    return ViewMyEarningsHeaderBinding.bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
