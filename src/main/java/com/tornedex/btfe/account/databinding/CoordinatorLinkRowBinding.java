/*
 * Holds typed references to the views of one inflated card row so callers can reach them without
 * searching the tree again. inflate builds the view tree and hands it to bind, which looks up each
 * required child by ID and either returns a filled binding or throws, naming the first missing ID.
 * The root CardView is exposed twice, as rootView and cardView, because the card is the root
 * itself rather than a child.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.button.MaterialButton;

public final class CoordinatorLinkRowBinding implements ViewBinding {
  public final CardView rootView;

  /**
   * Same object as rootView; bind gets it by casting the root instead of searching children for
   * it.
   */
  public final CardView cardView;

  public final MaterialButton linkButton;

  public final TextView rowDesc;

  public final ImageView rowImg;

  public final TextView rowTitle;

  /**
   * Parameter order differs from field order, with linkButton before cardView, so arguments must
   * follow this signature.
   */
  public CoordinatorLinkRowBinding(CardView rootView, MaterialButton linkButton, CardView cardView,
      TextView rowDesc, ImageView rowImg, TextView rowTitle) {
    this.rootView = rootView;
    this.linkButton = linkButton;
    this.cardView = cardView;
    this.rowDesc = rowDesc;
    this.rowImg = rowImg;
    this.rowTitle = rowTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CoordinatorLinkRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while the
    // returned view stays the row root.
    View root = inflater.inflate(R.layout.view_holder_coordinator_link_row, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorLinkRowBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.linkButton;
      MaterialButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with a ClassCastException, not the missing-view
      // error.
      CardView cardView = (CardView) rootView;

      id = R.id.rowDesc;
      TextView rowDesc = ViewBindings.findChildViewById(rootView, id);
      if (rowDesc == null) {
        break missingId;
      }

      id = R.id.rowImg;
      ImageView rowImg = ViewBindings.findChildViewById(rootView, id);
      if (rowImg == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new CoordinatorLinkRowBinding((CardView) rootView, linkButton, cardView, rowDesc,
          rowImg, rowTitle);
    }
    // id still holds the ID whose lookup failed, so a row lacking rowImg reports that ID's
    // resource name; this local may share the label's name because labels and variables use
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
