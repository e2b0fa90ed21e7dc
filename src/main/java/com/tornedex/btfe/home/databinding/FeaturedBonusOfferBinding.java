/*
 * Binds a featured bonus offer's views (status text, an image inside a card container, a spacer, a
 * title and a touch target) to typed fields. inflate attaches the layout's views directly into the
 * given parent and binds that parent, so getRoot returns the caller's parent. bind looks up six
 * required children in order and throws a NullPointerException naming the first one absent.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class FeaturedBonusOfferBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view was handed to bind; no cast is applied to it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView bonusOfferStatus;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout touchTarget;

  public FeaturedBonusOfferBinding(@NonNull View rootView, @NonNull TextView bonusOfferStatus,
      @NonNull ImageView image, @NonNull CardView imageContainer, @NonNull Space spacer,
      @NonNull TextView title, @NonNull ConstraintLayout touchTarget) {
    this.rootView = rootView;
    this.bonusOfferStatus = bonusOfferStatus;
    this.image = image;
    this.imageContainer = imageContainer;
    this.spacer = spacer;
    this.title = title;
    this.touchTarget = touchTarget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Adds the views to parent immediately, so each call appends another set to it; parent cannot be
   * null.
   */
  @NonNull
  public static FeaturedBonusOfferBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_featured_bonus_offer, parent);
    // Binding parent rather than a returned view is what makes rootView the parent; the lookups
    // search parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static FeaturedBonusOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in field order; the first null leaves the block with id on that view, so
    // e.g. an absent spacer together with an absent title reports spacer.
    missingId: {
      id = R.id.bonusOfferStatus;
      TextView bonusOfferStatus = ViewBindings.findChildViewById(rootView, id);
      if (bonusOfferStatus == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.touchTarget;
      ConstraintLayout touchTarget = ViewBindings.findChildViewById(rootView, id);
      if (touchTarget == null) {
        break missingId;
      }

      return new FeaturedBonusOfferBinding(rootView, bonusOfferStatus, image, imageContainer,
          spacer, title, touchTarget);
    }
    // Yields the package:type/entry name, such as one ending in id/touchTarget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
