/*
 * Binds the view_whats_new_message layout, whose root is a CardView. The children are an action
 * button and divider, a ConstraintLayout container, description, learn-more and title text views,
 * an image, and a second CardView. inflate creates the tree and delegates to bind. bind looks up
 * the eight children in order and throws naming the first one absent.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.google.android.material.button.MaterialButton;

public final class ViewWhatsNewMessageBinding implements ViewBinding {
   /**
    * Two fields are CardViews: rootView is the layout root, and imageCard is a child found by id,
    * so getRoot and imageCard return different views.
    */
   public final CardView rootView;
   public final MaterialButton actionButton;
   public final View actionDivider;
   public final ConstraintLayout container;
   public final TextView description;
   public final ImageView image;
   public final CardView imageCard;
   public final TextView learnMore;
   public final TextView title;

   public ViewWhatsNewMessageBinding(CardView rootView, MaterialButton actionButton, View actionDivider, ConstraintLayout container, TextView description, ImageView image, CardView imageCard, TextView learnMore, TextView title) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.actionDivider = actionDivider;
      this.container = container;
      this.description = description;
      this.image = image;
      this.imageCard = imageCard;
      this.learnMore = learnMore;
      this.title = title;
   }

   @Override
   public CardView getRoot() {
      return this.rootView;
   }

   /**
    * The parent is used for layout params during inflation. Attaching happens only when
    * attachToParent is true, and then parent must not be null.
    */
   public static ViewWhatsNewMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_whats_new_message, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Lookups run in the order actionButton, actionDivider, container, description, image,
    * imageCard, learnMore, title. The first missing view ends the chain.
    */
   public static ViewWhatsNewMessageBinding bind(View rootView) {
      int id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
      if (actionButton != null) {
         id = R.id.actionDivider;
         // The field is typed as a plain View, so there is no cast and any view class under this
         // id is accepted.
         View actionDivider = ViewBindings.findChildViewById(rootView, id);
         if (actionDivider != null) {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
               id = R.id.description;
               TextView description = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (description != null) {
                  id = R.id.image;
                  ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, id);
                  if (image != null) {
                     id = R.id.imageCard;
                     CardView imageCard = (CardView)ViewBindings.findChildViewById(rootView, id);
                     if (imageCard != null) {
                        id = R.id.learnMore;
                        TextView learnMore = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (learnMore != null) {
                           id = R.id.title;
                           TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (title != null) {
                              // Reached only when all eight lookups succeeded. The root cast
                              // throws ClassCastException if the layout's top element is not a
                              // CardView.
                              return new ViewWhatsNewMessageBinding((CardView)rootView, actionButton, actionDivider, container, description, image, imageCard, learnMore, title);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: with actionButton present but actionDivider missing, id is R.id.actionDivider
      // when the chain exits, and that name appears in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
