/*
 * Binds the welcome dialog's views: a FrameLayout root holding a scroll view and a card, titles
 * and descriptions for buy, earn and scan, images for buy and earn, one more image, a receipt
 * image and a button. inflate creates the view from fragment_welcome_dialog and can add it to
 * parent. bind then looks up thirteen required children in order and takes container from the root
 * itself, and the constructor stores all fifteen references.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class WelcomeDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind requires it to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView buyDescription;

  @NonNull
  public final ShapeableImageView buyImage;

  @NonNull
  public final TextView buyTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView earnDescription;

  @NonNull
  public final ShapeableImageView earnImage;

  @NonNull
  public final TextView earnTitle;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * Set from the cast root in bind rather than found by id, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton letsGoButton;

  @NonNull
  public final ShapeableImageView receiptImage;

  @NonNull
  public final TextView scanDescription;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the references as given without checking them; the non-null promise rests on bind,
   * which returns only after every lookup succeeded.
   */
  public WelcomeDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView buyDescription,
      @NonNull ShapeableImageView buyImage, @NonNull TextView buyTitle,
      @NonNull CardView cardView, @NonNull TextView earnDescription,
      @NonNull ShapeableImageView earnImage, @NonNull TextView earnTitle,
      @NonNull ShapeableImageView imageView, @NonNull FrameLayout container,
      @NonNull MaterialButton letsGoButton, @NonNull ShapeableImageView receiptImage,
      @NonNull TextView scanDescription, @NonNull TextView scanTitle,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.buyDescription = buyDescription;
    this.buyImage = buyImage;
    this.buyTitle = buyTitle;
    this.cardView = cardView;
    this.earnDescription = earnDescription;
    this.earnImage = earnImage;
    this.earnTitle = earnTitle;
    this.imageView = imageView;
    this.container = container;
    this.letsGoButton = letsGoButton;
    this.receiptImage = receiptImage;
    this.scanDescription = scanDescription;
    this.scanTitle = scanTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape layout params while the returned view
    // stays the dialog's own root; a null parent is allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_welcome_dialog, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks to attach; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in field order; a null result leaves the block with id on that view, so
    // only the first absent one is named, e.g. a missing card view reports welcomeDialogCardView
    // even if later views are also absent.
    missingId: {
      id = R.id.welcomeDialogBuyDesc;
      TextView buyDescription = ViewBindings.findChildViewById(rootView, id);
      if (buyDescription == null) {
        break missingId;
      }

      id = R.id.welcomeDialogBuyImage;
      ShapeableImageView buyImage = ViewBindings.findChildViewById(rootView, id);
      if (buyImage == null) {
        break missingId;
      }

      id = R.id.welcomeDialogBuyTitle;
      TextView buyTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTitle == null) {
        break missingId;
      }

      id = R.id.welcomeDialogCardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.welcomeDialogEarnDesc;
      TextView earnDescription = ViewBindings.findChildViewById(rootView, id);
      if (earnDescription == null) {
        break missingId;
      }

      id = R.id.welcomeDialogEarnImage;
      ShapeableImageView earnImage = ViewBindings.findChildViewById(rootView, id);
      if (earnImage == null) {
        break missingId;
      }

      id = R.id.welcomeDialogEarnTitle;
      TextView earnTitle = ViewBindings.findChildViewById(rootView, id);
      if (earnTitle == null) {
        break missingId;
      }

      id = R.id.welcomeDialogImageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the first eight views were found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.welcomeDialogLetsGoButton;
      MaterialButton letsGoButton = ViewBindings.findChildViewById(rootView, id);
      if (letsGoButton == null) {
        break missingId;
      }

      id = R.id.welcomeDialogReceiptImage;
      ShapeableImageView receiptImage = ViewBindings.findChildViewById(rootView, id);
      if (receiptImage == null) {
        break missingId;
      }

      id = R.id.welcomeDialogScanDesc;
      TextView scanDescription = ViewBindings.findChildViewById(rootView, id);
      if (scanDescription == null) {
        break missingId;
      }

      id = R.id.welcomeDialogScanTitle;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.welcomeDialogScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casts rootView again for the field; the same cast already succeeded above, so it cannot
      // fail here.
      return new WelcomeDialogBinding((FrameLayout) rootView, buyDescription, buyImage, buyTitle,
          cardView, earnDescription, earnImage, earnTitle, imageView, container, letsGoButton,
          receiptImage, scanDescription, scanTitle, scrollView);
    }
    // Converts the last tried id into its resource name, e.g. one ending in
    // id/welcomeDialogScrollView, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
