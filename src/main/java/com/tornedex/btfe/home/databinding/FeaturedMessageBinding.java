/*
 * Holds direct references to the views of the featured-message layout, so callers can reach them
 * without repeated lookups. inflate builds R.layout.view_featured_message and hands its root to
 * bind. bind finds each of eight required children by ID, casts the root to CardView and packs all
 * nine views into one holder, or throws as soon as a child is missing. The fields are final and
 * set once by the constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.google.android.material.button.MaterialButton;

public final class FeaturedMessageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final TextView title;

  /**
   * Arguments are assigned by position, and several share a type (three TextViews, two CardViews).
   * Swapping two of them in a call would still compile but would point the fields at the wrong
   * views.
   */
  public FeaturedMessageBinding(@NonNull CardView rootView, @NonNull MaterialButton actionButton,
      @NonNull View actionDivider, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull ImageView image, @NonNull CardView imageCard,
      @NonNull TextView learnMore, @NonNull TextView title) {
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
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, and bind needs that root. parent still supplies layout params, and any attaching is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.view_featured_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so when a break leaves this block, id names the first
    // view not found. For example, if actionButton and actionDivider resolve but container is
    // null, id holds R.id.container when the throw below runs.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionDivider;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.learnMore;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast to CardView; a root of any other type throws ClassCastException
      // here instead of the missing-ID error.
      return new FeaturedMessageBinding((CardView) rootView, actionButton, actionDivider, container,
          description, image, imageCard, learnMore, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
