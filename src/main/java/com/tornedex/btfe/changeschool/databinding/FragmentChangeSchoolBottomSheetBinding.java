/*
 * Wraps the fragment_change_school_bottom_sheet layout. inflate builds the view tree detached and
 * optionally adds it to parent, then bind finds the three required children by ID and casts the
 * root to ConstraintLayout. If a child is missing, bind stops with a NullPointerException that
 * names that child's resource.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.changeschool.R;

public final class FragmentChangeSchoolBottomSheetBinding implements ViewBinding {
  
  @NonNull
  public final ConstraintLayout root;
  
  @NonNull
  public final RecyclerView changeSchoolList;
  
  @NonNull
  public final TextView header;
  
  @NonNull
  public final View topSpace;
  
  public FragmentChangeSchoolBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView changeSchoolList, @NonNull TextView header, @NonNull View topSpace) {
    this.root = root;
    this.changeSchoolList = changeSchoolList;
    this.header = header;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChangeSchoolBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards lets parent supply layout params,
    // but parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_school_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeSchoolBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names exactly the view that was
    // missing.
    int id;
    // Lookups run changeSchoolList, then header, then topSpace, and the first absent one breaks
    // out. For example, if header is missing, id is R.id.header and topSpace is never searched.
    missingId: {
      id = R.id.changeSchoolList;
      RecyclerView changeSchoolList = ViewBindings.findChildViewById(rootView, id);
      if (changeSchoolList == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentChangeSchoolBottomSheetBinding((ConstraintLayout) rootView,
          changeSchoolList, header, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
