/*
 * Gives typed, non-null references to the views of the
 * fragment_digital_receipt_connected_account_speed_bump layout. A caller gets an instance from
 * inflate, which builds the layout and hands its root to bind, or calls bind directly on a root it
 * already has. bind looks up nine child ids in a fixed order and calls the constructor only when
 * every one is found, so each field of a returned instance is set. A layout missing any of those
 * ids throws a NullPointerException naming the first absent id, and no object is returned.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class DigitalReceiptConnectedAccountSpeedBumpBinding implements ViewBinding {

  /**
   * The root view returned by getRoot; when built through bind it is the same object as
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView connectedAccountFaqLink;

  @NonNull
  public final ConstraintLayout digitalReceiptSpeedBumpBody;

  @NonNull
  public final Toolbar digitalReceiptSpeedBumpToolbar;

  @NonNull
  public final AppBarLayout oauthLinkAppBar;

  @NonNull
  public final CoordinatorLayout oauthLinkLayout;

  /**
   * Not looked up by id: bind fills it with the root itself, cast to ConstraintLayout, so it and
   * rootView refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView retailerConnectedTitle;

  @NonNull
  public final ImageView retailerLogo;

  @NonNull
  public final TextView speedBumpBody1;

  @NonNull
  public final TextView speedBumpBody2;

  @NonNull
  public final MaterialButton submitDigitalReceiptButton;

  /**
   * The parameter order differs from the field order, with rootLayout third, after
   * connectedAccountFaqLink, so callers passing arguments by position must follow this list.
   */
  public DigitalReceiptConnectedAccountSpeedBumpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectedAccountFaqLink, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout digitalReceiptSpeedBumpBody,
      @NonNull Toolbar digitalReceiptSpeedBumpToolbar, @NonNull AppBarLayout oauthLinkAppBar,
      @NonNull CoordinatorLayout oauthLinkLayout,
      @NonNull TextView retailerConnectedTitle, @NonNull ImageView retailerLogo,
      @NonNull TextView speedBumpBody1, @NonNull TextView speedBumpBody2,
      @NonNull MaterialButton submitDigitalReceiptButton) {
    this.rootView = rootView;
    this.connectedAccountFaqLink = connectedAccountFaqLink;
    this.digitalReceiptSpeedBumpBody = digitalReceiptSpeedBumpBody;
    this.digitalReceiptSpeedBumpToolbar = digitalReceiptSpeedBumpToolbar;
    this.oauthLinkAppBar = oauthLinkAppBar;
    this.oauthLinkLayout = oauthLinkLayout;
    this.rootLayout = rootLayout;
    this.retailerConnectedTitle = retailerConnectedTitle;
    this.retailerLogo = retailerLogo;
    this.speedBumpBody1 = speedBumpBody1;
    this.speedBumpBody2 = speedBumpBody2;
    this.submitDigitalReceiptButton = submitDigitalReceiptButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalReceiptConnectedAccountSpeedBumpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than parent,
    // which bind needs; a non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_digital_receipt_connected_account_speed_bump, parent, false);
    // Attaching happens by hand after inflation; passing true with a null parent fails here,
    // because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means an inflated layout that lacks a required id throws from inflate as
    // well.
    return bind(root);
  }

  @NonNull
  public static DigitalReceiptConnectedAccountSpeedBumpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is stored before each lookup, so when a lookup returns null and control breaks out of
    // this block, id still names the view that was missing. Example: if retailerLogo and
    // speedBumpBody1 are both absent, the retailerLogo check fails first and the error names
    // retailerLogo.
    missingId: {
      id = R.id.connectedAccountFaqLink;
      // The lookup searches the views under rootView and yields null when none has the id, which
      // is what the check below tests.
      TextView connectedAccountFaqLink = ViewBindings.findChildViewById(rootView, id);
      if (connectedAccountFaqLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs after
      // the first lookup, so a root without connectedAccountFaqLink reports the missing id
      // instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.digitalReceiptSpeedBumpBody;
      ConstraintLayout digitalReceiptSpeedBumpBody = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptSpeedBumpBody == null) {
        break missingId;
      }

      id = R.id.digitalReceiptSpeedBumpToolbar;
      Toolbar digitalReceiptSpeedBumpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptSpeedBumpToolbar == null) {
        break missingId;
      }

      id = R.id.oauthLinkAppBar;
      AppBarLayout oauthLinkAppBar = ViewBindings.findChildViewById(rootView, id);
      if (oauthLinkAppBar == null) {
        break missingId;
      }

      id = R.id.oauthLinkLayout;
      CoordinatorLayout oauthLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (oauthLinkLayout == null) {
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

      id = R.id.submitDigitalReceiptButton;
      MaterialButton submitDigitalReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (submitDigitalReceiptButton == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the root and as the rootLayout argument, which is why both
      // fields hold the same view.
      return new DigitalReceiptConnectedAccountSpeedBumpBinding(rootLayout,
          connectedAccountFaqLink, rootLayout, digitalReceiptSpeedBumpBody,
          digitalReceiptSpeedBumpToolbar, oauthLinkAppBar, oauthLinkLayout,
          retailerConnectedTitle, retailerLogo, speedBumpBody1, speedBumpBody2,
          submitDigitalReceiptButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
