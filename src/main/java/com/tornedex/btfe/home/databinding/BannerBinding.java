/*
 * Holds direct references to a banner's views, whose root is a ConstraintLayout, so callers reach
 * the icon, texts and close icon without repeated lookups. Only bind builds an instance, from a
 * view that is already inflated: it looks up each required child by id, and the constructor just
 * stores the results. An absent child stops the lookups and is reported by its resource name.
 */
package com.tornedex.btfe.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerIcon;

  /**
   * Same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView bannerMessage;

  @NonNull
  public final LinearLayout bannerText;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView closeIcon;

  public BannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerIcon,
      @NonNull ConstraintLayout container, @NonNull TextView bannerMessage,
      @NonNull LinearLayout bannerText, @NonNull TextView bannerTitle,
      @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.bannerIcon = bannerIcon;
    this.container = container;
    this.bannerMessage = bannerMessage;
    this.bannerText = bannerText;
    this.bannerTitle = bannerTitle;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view it was seeking,
    // so only the first absent view in this order is reported, even when several are absent.
    missingId: {
      id = R.id.bannerIcon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      // The cast comes after the bannerIcon lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only once bannerIcon has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.bannerMessage;
      TextView bannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
        break missingId;
      }

      id = R.id.bannerText;
      LinearLayout bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new BannerBinding((ConstraintLayout) rootView, bannerIcon, container, bannerMessage,
          bannerText, bannerTitle, closeIcon);
    }
    // getResourceName gives the package:type/entry form; e.g. when only bannerTitle is absent, id
    // is R.id.bannerTitle and the message ends in id/bannerTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
