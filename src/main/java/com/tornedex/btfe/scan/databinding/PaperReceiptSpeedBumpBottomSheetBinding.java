/*
 * Gives typed, non-null references to the views of the
 * fragment_paper_receipt_speed_bump_bottom_sheet layout, whose root is a NestedScrollView. inflate
 * builds the layout and passes its root to bind, which finds seven child ids in order. A binding
 * is constructed only if all seven are found. Otherwise bind throws a NullPointerException naming
 * the first missing id.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;
import com.google.android.material.button.MaterialButton;

public final class PaperReceiptSpeedBumpBottomSheetBinding implements ViewBinding {

  /**
   * The root returned by getRoot; unlike the other layouts here, no second field repeats it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView connectedAccountFaqLink;

  @NonNull
  public final ImageView logoCheckmark;

  @NonNull
  public final TextView retailerConnectedTitle;

  @NonNull
  public final ImageView retailerLogo;

  @NonNull
  public final TextView speedBumpBody1;

  @NonNull
  public final TextView speedBumpBody2;

  @NonNull
  public final MaterialButton submitPaperReceiptButton;

  /**
   * Stores the views as given; checking for presence happens only in bind.
   */
  public PaperReceiptSpeedBumpBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView connectedAccountFaqLink, @NonNull ImageView logoCheckmark,
      @NonNull TextView retailerConnectedTitle, @NonNull ImageView retailerLogo,
      @NonNull TextView speedBumpBody1, @NonNull TextView speedBumpBody2,
      @NonNull MaterialButton submitPaperReceiptButton) {
    this.rootView = rootView;
    this.connectedAccountFaqLink = connectedAccountFaqLink;
    this.logoCheckmark = logoCheckmark;
    this.retailerConnectedTitle = retailerConnectedTitle;
    this.retailerLogo = retailerLogo;
    this.speedBumpBody1 = speedBumpBody1;
    this.speedBumpBody2 = speedBumpBody2;
    this.submitPaperReceiptButton = submitPaperReceiptButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperReceiptSpeedBumpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root, while a non-null
    // parent still provides its layout parameters.
    View root = inflater.inflate(R.layout.fragment_paper_receipt_speed_bump_bottom_sheet, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperReceiptSpeedBumpBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so a break leaves the id of the failed view in it.
    // Example: if only speedBumpBody2 is missing, five lookups succeed and the sixth breaks out
    // with that id.
    missingId: {
      id = R.id.connectedAccountFaqLink;
      // The lookup searches the views under rootView and returns null when the id is absent.
      TextView connectedAccountFaqLink = ViewBindings.findChildViewById(rootView, id);
      if (connectedAccountFaqLink == null) {
        break missingId;
      }

      id = R.id.logoCheckmark;
      ImageView logoCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (logoCheckmark == null) {
        break missingId;
      }

      id = R.id.retailerConnectedTitle;
      TextView retailerConnectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (retailerConnectedTitle == null) {
        break missingId;
      }

      id = R.id.retailerLogo;
      ImageView retailerLogo = ViewBindings.findChildViewById(rootView, id);
      if (retailerLogo == null) {
        break missingId;
      }

      id = R.id.speedBumpBody1;
      TextView speedBumpBody1 = ViewBindings.findChildViewById(rootView, id);
      if (speedBumpBody1 == null) {
        break missingId;
      }

      id = R.id.speedBumpBody2;
      TextView speedBumpBody2 = ViewBindings.findChildViewById(rootView, id);
      if (speedBumpBody2 == null) {
        break missingId;
      }

      id = R.id.submitPaperReceiptButton;
      MaterialButton submitPaperReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (submitPaperReceiptButton == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a
      // NestedScrollView throws ClassCastException here.
      return new PaperReceiptSpeedBumpBottomSheetBinding((NestedScrollView) rootView,
          connectedAccountFaqLink, logoCheckmark, retailerConnectedTitle, retailerLogo,
          speedBumpBody1, speedBumpBody2, submitPaperReceiptButton);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught, so the exception propagates out of bind and out of inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
