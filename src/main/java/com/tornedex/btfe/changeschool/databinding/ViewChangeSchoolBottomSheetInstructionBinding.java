/*
 * Binds the view_change_school_bottom_sheet_instruction layout, whose root is a single TextView
 * with no child lookups: inflate creates it, bind wraps it and getRoot returns it.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.changeschool.R;

public final class ViewChangeSchoolBottomSheetInstructionBinding implements ViewBinding {
  public final TextView rootView;

  public ViewChangeSchoolBottomSheetInstructionBinding(TextView rootView) {
    this.rootView = rootView;
  }

  public static ViewChangeSchoolBottomSheetInstructionBinding bind(View rootView) {
    // Only a null rootView is rejected, with a NullPointerException naming the parameter. A
    // non-null root that is not a TextView throws ClassCastException at the cast.
    if (rootView != null)
      return new ViewChangeSchoolBottomSheetInstructionBinding((TextView)rootView);
    throw new NullPointerException("rootView");
  }

  public static ViewChangeSchoolBottomSheetInstructionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_change_school_bottom_sheet_instruction, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public TextView getRoot() {
    return this.rootView;
  }
}
