/*
 * Binds the view_school_cell layout, a MaterialCardView root with two TextView descendants.
 * inflate creates the view, bind casts the root and finds title and subtitle by id, and the
 * constructor stores them. rootCard and rootView are the same object.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.changeschool.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewSchoolCellBinding implements ViewBinding {
  public final MaterialCardView rootCard;

  public final TextView subtitle;

  public final TextView title;

  public final MaterialCardView rootView;

  public ViewSchoolCellBinding(MaterialCardView rootView, MaterialCardView rootCard, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static ViewSchoolCellBinding bind(View rootView) {
    // The cast runs before any lookup, so a root of another class fails with ClassCastException
    // before the missing-view check. A null root passes this cast, makes the first lookup return
    // null, and then fails at the getResources call in the throw.
    MaterialCardView rootCard = (MaterialCardView)rootView;
    int i = R.id.subtitle;
    TextView subtitle = ViewBindings.findChildViewById(rootView, i);
    if (subtitle != null) {
      i = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, i);
      if (title != null) {
        return new ViewSchoolCellBinding((MaterialCardView)rootView, rootCard, subtitle, title);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static ViewSchoolCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_school_cell, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public MaterialCardView getRoot() {
    return this.rootView;
  }
}
