/*
 * Binds the view_change_school_bottom_sheet_school layout: inflate builds it, and bind finds three
 * descendants by id under a ConstraintLayout root and hands them with the root to the constructor.
 * The root is kept twice, as rootView and as rootLayout, which are the same object.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.changeschool.R;

public final class ViewChangeSchoolBottomSheetSchoolBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView schoolCheckmark;

  public final TextView schoolInNeedBadge;

  public final TextView schoolName;

  public final ConstraintLayout rootView;

  /**
   * Parameter order differs from field order: rootLayout comes last, after the three children,
   * matching the call in bind.
   */
  public ViewChangeSchoolBottomSheetSchoolBinding(ConstraintLayout rootView, ImageView schoolCheckmark, TextView schoolInNeedBadge, TextView schoolName, ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.schoolCheckmark = schoolCheckmark;
    this.schoolInNeedBadge = schoolInNeedBadge;
    this.schoolName = schoolName;
    this.rootLayout = rootLayout;
  }

  /**
   * Looks up schoolCheckmark, schoolInNeedBadge and schoolName in that order. A null result jumps
   * to the throw, with i naming the first id not found.
   */
  public static ViewChangeSchoolBottomSheetSchoolBinding bind(View rootView) {
    int i = R.id.schoolCheckmark;
    ImageView schoolCheckmark = ViewBindings.findChildViewById(rootView, i);
    if (schoolCheckmark != null) {
      i = R.id.schoolInNeedBadge;
      TextView schoolInNeedBadge = ViewBindings.findChildViewById(rootView, i);
      if (schoolInNeedBadge != null) {
        i = R.id.schoolName;
        TextView schoolName = ViewBindings.findChildViewById(rootView, i);
        if (schoolName != null) {
          // The child lookup searches only below rootView and cannot return the root, so
          // rootLayout is taken from rootView by a cast. A root that is not a ConstraintLayout
          // throws ClassCastException here.
          ConstraintLayout rootLayout = (ConstraintLayout)rootView;
          return new ViewChangeSchoolBottomSheetSchoolBinding((ConstraintLayout)rootView, schoolCheckmark, schoolInNeedBadge, schoolName, rootLayout);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static ViewChangeSchoolBottomSheetSchoolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_change_school_bottom_sheet_school, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
