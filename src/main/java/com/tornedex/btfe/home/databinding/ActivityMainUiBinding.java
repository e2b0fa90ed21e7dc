/*
 * Binds the activity_main_ui layout: a ConstraintLayout root holding a BottomNavigationBar, a
 * MainViewPager, and a bottom-sheet CoordinatorLayout with an inner FrameLayout. inflate builds
 * the tree and passes its root to bind. bind finds the four required children by id in a fixed
 * order and throws naming the first one missing. The root is stored twice, as rootView and
 * rootLayout, because bind passes the same cast root for both.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.home.ui.view.BottomNavigationBar;
import com.tornedex.btfe.home.ui.view.MainViewPager;

public final class ActivityMainUiBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final BottomNavigationBar bottomNavBar;
   public final CoordinatorLayout connectedAccountsBottomSheetContainer;
   public final FrameLayout connectedAccountsBottomSheetLayout;
   /**
    * When built through bind, this is the same object as rootView.
    */
   public final ConstraintLayout rootLayout;
   public final MainViewPager fragmentViewPager;

   public ActivityMainUiBinding(ConstraintLayout rootView, BottomNavigationBar bottomNavBar, CoordinatorLayout connectedAccountsBottomSheetContainer, FrameLayout connectedAccountsBottomSheetLayout, ConstraintLayout rootLayout, MainViewPager fragmentViewPager) {
      this.rootView = rootView;
      this.bottomNavBar = bottomNavBar;
      this.connectedAccountsBottomSheetContainer = connectedAccountsBottomSheetContainer;
      this.connectedAccountsBottomSheetLayout = connectedAccountsBottomSheetLayout;
      this.rootLayout = rootLayout;
      this.fragmentViewPager = fragmentViewPager;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static ActivityMainUiBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflates with the parent only for layout params; attaching happens afterwards, and only if
    * attachToParent is true.
    */
   public static ActivityMainUiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_main_ui, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Lookups run in the order bottomNavBar, bottom-sheet container, bottom-sheet layout, then view
    * pager. A missing view stops the chain at that point.
    */
   public static ActivityMainUiBinding bind(View rootView) {
      int id = R.id.bottomNavBar;
      BottomNavigationBar bottomNavBar = (BottomNavigationBar)ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar != null) {
         id = R.id.connectedAccountsBottomSheetContainer;
         CoordinatorLayout connectedAccountsBottomSheetContainer = (CoordinatorLayout)ViewBindings.findChildViewById(rootView, id);
         if (connectedAccountsBottomSheetContainer != null) {
            id = R.id.connectedAccountsBottomSheetLayout;
            FrameLayout connectedAccountsBottomSheetLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (connectedAccountsBottomSheetLayout != null) {
               // The root is obtained by a cast rather than a lookup, so id keeps its previous
               // value here. If the root is not a ConstraintLayout, the result is a
               // ClassCastException, not the missing-id message.
               ConstraintLayout rootLayout = (ConstraintLayout)rootView;
               id = R.id.fragmentViewPager;
               MainViewPager fragmentViewPager = (MainViewPager)ViewBindings.findChildViewById(rootView, id);
               if (fragmentViewPager != null) {
                  // rootLayout is passed twice, filling both rootView and rootLayout.
                  return new ActivityMainUiBinding(rootLayout, bottomNavBar, connectedAccountsBottomSheetContainer, connectedAccountsBottomSheetLayout, rootLayout, fragmentViewPager);
               }
            }
         }
      }

      // Example: if only fragmentViewPager is missing, id was last set to R.id.fragmentViewPager,
      // and the message names that view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
