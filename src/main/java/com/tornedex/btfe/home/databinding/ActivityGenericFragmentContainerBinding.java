/*
 * Binds the activity_generic_fragment_container layout. Its root FrameLayout is itself the
 * fragment container, so bind needs no child lookup and both fields refer to the same view.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.tornedex.btfe.home.R;


public final class ActivityGenericFragmentContainerBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final FrameLayout fragmentContainer;

   /**
    * When built by bind, rootView and fragmentContainer are the same object.
    */
   public ActivityGenericFragmentContainerBinding(FrameLayout rootView, FrameLayout fragmentContainer) {
      this.rootView = rootView;
      this.fragmentContainer = fragmentContainer;
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }

   public static ActivityGenericFragmentContainerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The parent supplies layout params during inflation. The view is attached only if
    * attachToParent is true, and then parent must not be null.
    */
   public static ActivityGenericFragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_generic_fragment_container, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * bind checks for a null root explicitly and throws NullPointerException naming the parameter.
    * A root that is not a FrameLayout throws ClassCastException at the cast.
    */
   public static ActivityGenericFragmentContainerBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         FrameLayout fragmentContainer = (FrameLayout)rootView;
         return new ActivityGenericFragmentContainerBinding(fragmentContainer, fragmentContainer);
      }
   }
}
