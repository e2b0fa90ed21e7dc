/*
 * Binds a horizontally scrolling list whose only required child is the LinearLayout holding the
 * bonus offers; the root must be a HorizontalScrollView.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class FeaturedBonusOfferListBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout bonusOffers;

  public FeaturedBonusOfferListBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout bonusOffers) {
    this.rootView = rootView;
    this.bonusOffers = bonusOffers;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedBonusOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while leaving the add to
    // the flag below; with attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_featured_bonus_offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedBonusOfferListBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; a missing bonusOffers throws at once with its
    // resource name.
    int id = R.id.bonusOffers;
    LinearLayout bonusOffers = ViewBindings.findChildViewById(rootView, id);
    if (bonusOffers == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a HorizontalScrollView, and only after the
    // child was found.
    return new FeaturedBonusOfferListBinding((HorizontalScrollView) rootView, bonusOffers);
  }
}
