/*
 * Gives typed, final references to the views of the personalized-offer card layout. The fields and
 * lookup order match OffersFeaturedBinding, but the layout inflated is
 * R.layout.view_offers_personalized. inflate delegates to bind, which resolves the eleven required
 * children by id and passes them, with the CardView root, to the constructor. The first missing
 * child stops the lookups and causes a NullPointerException that names it.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.google.android.material.button.MaterialButton;

public final class OffersPersonalizedBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to CardView. Any other root class throws ClassCastException
   * in bind.
   */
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
  public final TextView pill;

  @NonNull
  public final CardView retailerCard;

  @NonNull
  public final ImageView retailerIcon;

  @NonNull
  public final TextView title;

  public OffersPersonalizedBinding(@NonNull CardView rootView,
      @NonNull MaterialButton actionButton, @NonNull View actionDivider,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull ImageView image, @NonNull CardView imageCard, @NonNull TextView learnMore,
      @NonNull TextView pill, @NonNull CardView retailerCard, @NonNull ImageView retailerIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionDivider = actionDivider;
    this.container = container;
    this.description = description;
    this.image = image;
    this.imageCard = imageCard;
    this.learnMore = learnMore;
    this.pill = pill;
    this.retailerCard = retailerCard;
    this.retailerIcon = retailerIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without the view being
    // added to it.
    View root = inflater.inflate(R.layout.view_offers_personalized, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so inflate also throws when a required id is absent.
    return bind(root);
  }

  @NonNull
  public static OffersPersonalizedBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value, the id that was not found, survives the
    // break.
    int id;
    // Lookups run top to bottom, and the first null exits the block, leaving later ids unsearched.
    // For example, if actionButton, actionDivider and container exist but description does not, id
    // is R.id.description.
    missingId: {
      id = R.id.actionButton;
      // The generic result is cast to MaterialButton on assignment. A view of another class under
      // this id throws ClassCastException instead of breaking out.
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

      id = R.id.pill;
      TextView pill = ViewBindings.findChildViewById(rootView, id);
      if (pill == null) {
        break missingId;
      }

      id = R.id.retailerCard;
      CardView retailerCard = ViewBindings.findChildViewById(rootView, id);
      if (retailerCard == null) {
        break missingId;
      }

      id = R.id.retailerIcon;
      ImageView retailerIcon = ViewBindings.findChildViewById(rootView, id);
      if (retailerIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached once all eleven children were found. The root is then cast to CardView.
      return new OffersPersonalizedBinding((CardView) rootView, actionButton, actionDivider,
          container, description, image, imageCard, learnMore, pill, retailerCard, retailerIcon,
          title);
    }
    // Turns the failing id into its package:type/entry name, so the example above gives a message
    // ending in id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
