/*
 * Binds the featured must-read update layout: a CardView root with a title, a description, an
 * image inside its own CardView, a divider and an action button. inflate creates
 * R.layout.view_featured_must_read_update without attaching, adds it to parent if asked, and
 * always finishes through bind. bind looks up seven children by ID and builds the holder, or
 * throws on the first one missing. Unlike FeaturedMessageBinding it has no learnMore view, so the
 * two holders are not interchangeable.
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

public final class FeaturedMustReadUpdateBinding implements ViewBinding {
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
  public final TextView title;

  /**
   * Parameters are matched by position. description and title are both TextViews, and rootView and
   * imageCard are both CardViews, so a swapped pair would compile but bind the wrong views.
   */
  public FeaturedMustReadUpdateBinding(@NonNull CardView rootView,
      @NonNull MaterialButton actionButton, @NonNull View actionDivider,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull ImageView image, @NonNull CardView imageCard, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionDivider = actionDivider;
    this.container = container;
    this.description = description;
    this.image = image;
    this.imageCard = imageCard;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedMustReadUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root that bind expects;
    // parent is used only for layout params. The manual addView honours attachToParent.
    View root = inflater.inflate(R.layout.view_featured_must_read_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedMustReadUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it naming the missing view. For
    // example, if image resolves but imageCard does not, the error names R.id.imageCard and title
    // is never searched.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to CardView; any other root type throws ClassCastException here.
      return new FeaturedMustReadUpdateBinding((CardView) rootView, actionButton, actionDivider,
          container, description, image, imageCard, title);
    }
    // getResourceName converts the saved numeric ID into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
