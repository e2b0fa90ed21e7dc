/*
 * Binds the view_whats_new_caught_up layout: a ConstraintLayout root with a Lottie icon and two
 * TextViews, title and subtitle. inflate builds the tree and delegates to bind. bind finds the
 * three children by id, icon first, and throws naming the first one missing.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tornedex.btfe.home.R;

public final class ViewWhatsNewCaughtUpBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final LottieAnimationView icon;
   public final TextView subtitle;
   public final TextView title;

   /**
    * The constructor accepts any values; only bind checks that the three children exist.
    */
   public ViewWhatsNewCaughtUpBinding(ConstraintLayout rootView, LottieAnimationView icon, TextView subtitle, TextView title) {
      this.rootView = rootView;
      this.icon = icon;
      this.subtitle = subtitle;
      this.title = title;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * When attachToParent is true, parent must be non-null, or addView throws.
    */
   public static ViewWhatsNewCaughtUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_whats_new_caught_up, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * The order icon, subtitle, title decides which id is reported when more than one view is
    * missing. For example, with subtitle and title both absent, id stops at R.id.subtitle.
    */
   public static ViewWhatsNewCaughtUpBinding bind(View rootView) {
      int id = R.id.icon;
      LottieAnimationView icon = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
         id = R.id.subtitle;
         TextView subtitle = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (subtitle != null) {
            id = R.id.title;
            TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
               // The root cast throws ClassCastException if the layout's top element is not a
               // ConstraintLayout.
               return new ViewWhatsNewCaughtUpBinding((ConstraintLayout)rootView, icon, subtitle, title);
            }
         }
      }

      // The exception carries the full resource name of the failed id, so the message shows which
      // view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
