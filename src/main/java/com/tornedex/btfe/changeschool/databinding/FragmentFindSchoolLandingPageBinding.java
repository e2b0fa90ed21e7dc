/*
 * Wraps the fragment_find_school_landing_page layout. inflate builds the tree detached and
 * optionally adds it to parent, and bind looks up four required children by ID in a fixed order
 * before it constructs the binding. The CoordinatorLayout root is stored twice, as root and as
 * coordinator. The first absent child ends bind with a NullPointerException that carries its
 * resource name.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.changeschool.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFindSchoolLandingPageBinding implements ViewBinding {
  
  @NonNull
  public final CoordinatorLayout root;
  
  @NonNull
  public final AppBarLayout appBarLayout;
  
  /**
   * This field is typed as a plain View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View chooseSchoolLayout;
  
  /**
   * bind passes the same view for both root and this field, even though the constructor accepts
   * them separately.
   */
  @NonNull
  public final CoordinatorLayout coordinator;
  
  @NonNull
  public final NestedScrollView scrollView;
  
  @NonNull
  public final Toolbar toolbar;
  
  public FragmentFindSchoolLandingPageBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull View chooseSchoolLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.chooseSchoolLayout = chooseSchoolLayout;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFindSchoolLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_school_landing_page, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindSchoolLandingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chooseSchoolLayout;
      View chooseSchoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolLayout == null) {
        break missingId;
      }

      // This cast runs after appBarLayout and chooseSchoolLayout are found but before scrollView
      // is searched. A root of the wrong type therefore throws ClassCastException only once the
      // first two lookups succeed.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFindSchoolLandingPageBinding(coordinator, appBarLayout,
          chooseSchoolLayout, coordinator, scrollView, toolbar);
    }
    // id names the lookup that failed. For example, if every child is present except toolbar, the
    // message ends with the resource name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
