/*
 * Binds the view_featured_header layout, a RelativeLayout root with two TextViews, button and
 * header, that bind finds by id. Only the three-argument inflate is offered, so callers always
 * supply the parent and the attach flag.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class ViewFeaturedHeaderBinding implements ViewBinding {
   public final RelativeLayout rootView;
   public final TextView button;
   public final TextView header;

   public ViewFeaturedHeaderBinding(RelativeLayout rootView, TextView button, TextView header) {
      this.rootView = rootView;
      this.button = button;
      this.header = header;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * parent may be null only when attachToParent is false, since attaching calls parent.addView.
    */
   public static ViewFeaturedHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_featured_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * button is looked up first, so if both views are missing the error names button.
    */
   public static ViewFeaturedHeaderBinding bind(View rootView) {
      int id = R.id.button;
      TextView button = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
         id = R.id.header;
         TextView header = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (header != null) {
            // The root cast throws ClassCastException if the layout's top element is not a
            // RelativeLayout.
            return new ViewFeaturedHeaderBinding((RelativeLayout)rootView, button, header);
         }
      }

      // id holds whichever of the two lookups failed, and its resource name goes into the
      // exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
