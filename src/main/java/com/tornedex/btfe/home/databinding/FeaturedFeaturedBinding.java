/*
 * Binds the featured card layout, a CardView root with eleven required child views, into one
 * object of final fields that callers read instead of searching the tree. inflate builds the tree
 * from the layout resource, optionally attaches it, and passes it to bind. bind looks up each
 * child by id and either constructs the instance or throws, naming the first id not found.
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

public final class FeaturedFeaturedBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and it is also the view that bind searches for
   * every other field.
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

  public FeaturedFeaturedBinding(@NonNull CardView rootView, @NonNull MaterialButton actionButton,
      @NonNull View actionDivider, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull ImageView image, @NonNull CardView imageCard,
      @NonNull TextView learnMore, @NonNull TextView pill, @NonNull CardView retailerCard,
      @NonNull ImageView retailerIcon, @NonNull TextView title) {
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
  public static FeaturedFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters for the
    // root, while attachment is done separately below; passing true therefore needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_featured_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedFeaturedBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, so when a break leaves the labelled block, id names
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.actionButton;
      // ViewBindings.findChildViewById searches beneath the root, and the order of these checks
      // decides which id is reported: if actionButton is found but actionDivider is not, the error
      // names actionDivider and the later ids are never looked up.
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

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a CardView.
      return new FeaturedFeaturedBinding((CardView) rootView, actionButton, actionDivider, container,
          description, image, imageCard, learnMore, pill, retailerCard, retailerIcon, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
