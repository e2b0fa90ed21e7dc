/*
 * Binds fragment_give_credit, a CoordinatorLayout with a floating action button, a recycler view,
 * a toolbar and a processing area made of two FrameLayouts and a ProgressBar. inflate builds the
 * view tree, and bind resolves all six children by ID in a fixed order before it builds the
 * holder. The holder's fields are final and public, so callers reach the views directly without
 * any further lookups.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentGiveCreditBinding implements ViewBinding {

  public final CoordinatorLayout rootView;

  public final FloatingActionButton giveCreditFab;

  public final RecyclerView giveCreditRecyclerView;

  public final Toolbar giveCreditToolbar;

  /**
   * Held as a FrameLayout, not a button; bind casts the found view to FrameLayout, so a different
   * widget class under this ID fails with ClassCastException.
   */
  public final FrameLayout processingFab;

  public final ProgressBar progressIndicator;

  public final FrameLayout submitProcessingRoot;

  public FragmentGiveCreditBinding(CoordinatorLayout rootView, FloatingActionButton giveCreditFab, RecyclerView giveCreditRecyclerView, Toolbar giveCreditToolbar, FrameLayout processingFab, ProgressBar progressIndicator, FrameLayout submitProcessingRoot) {
    this.rootView = rootView;
    this.giveCreditFab = giveCreditFab;
    this.giveCreditRecyclerView = giveCreditRecyclerView;
    this.giveCreditToolbar = giveCreditToolbar;
    this.processingFab = processingFab;
    this.progressIndicator = progressIndicator;
    this.submitProcessingRoot = submitProcessingRoot;
  }

  public static FragmentGiveCreditBinding bind(View view) {
    // id is reassigned before each of the six lookups, so the exception below always reports the
    // first child that was not found.
    int id = R.id.giveCreditFab;
    FloatingActionButton giveCreditFab = (FloatingActionButton)ViewBindings.findChildViewById(view, id);
    if(giveCreditFab != null) {
      id = R.id.giveCreditRecyclerView;
      RecyclerView giveCreditRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if(giveCreditRecyclerView != null) {
        id = R.id.giveCreditToolbar;
        Toolbar giveCreditToolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
        if(giveCreditToolbar != null) {
          id = R.id.processingFab;
          FrameLayout processingFab = (FrameLayout)ViewBindings.findChildViewById(view, id);
          if(processingFab != null) {
            id = R.id.progressIndicator;
            ProgressBar progressIndicator = (ProgressBar)ViewBindings.findChildViewById(view, id);
            if(progressIndicator != null) {
              id = R.id.submitProcessingRoot;
              FrameLayout submitProcessingRoot = (FrameLayout)ViewBindings.findChildViewById(view, id);
              if(submitProcessingRoot != null) {
                // The root is cast only here, after every lookup has succeeded, so a wrong root
                // type shows up as ClassCastException, not as a missing view.
                return new FragmentGiveCreditBinding(((CoordinatorLayout)view), giveCreditFab, giveCreditRecyclerView, giveCreditToolbar, processingFab, progressIndicator, submitProcessingRoot);
              }
            }
          }
        }
      }
    }
    // If progressIndicator is absent, id was last set to R.id.progressIndicator, so its resource
    // name appears in the message and submitProcessingRoot is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static FragmentGiveCreditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // attachToRoot is false, so the add is done manually below; viewGroup may be null only when
    // attachToParent is false.
    View view = layoutInflater.inflate(R.layout.fragment_give_credit, viewGroup, false);
    if(attachToParent) {
      viewGroup.addView(view);
    }
    return FragmentGiveCreditBinding.bind(view);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }
}
