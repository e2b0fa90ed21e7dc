/*
 * Gives typed, non-null references to the views of the fragment_retailer_email_forwarding layout,
 * whose root is a ConstraintLayout. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up nineteen child ids in one fixed sequence and takes the
 * root itself as rootLayout. It calls the constructor only when every lookup succeeds, so each
 * field of a returned binding is set. The first id that cannot be found ends bind with a
 * NullPointerException naming it, and no binding is made.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;
import com.google.android.material.button.MaterialButton;

public final class RetailerEmailForwardingBinding implements ViewBinding {

  /**
   * The root returned by getRoot; bind puts the same view into rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView doneIcon1;

  @NonNull
  public final ImageView doneIcon2;

  @NonNull
  public final ImageView doneIcon3;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View emailForwardingScrollViewGradient;

  @NonNull
  public final TextView requirementsLabel1;

  @NonNull
  public final TextView requirementsLabel2;

  @NonNull
  public final TextView requirementsLabel3;

  @NonNull
  public final ConstraintLayout requirementsLayout;

  @NonNull
  public final TextView requirementsTitle;

  @NonNull
  public final ConstraintLayout retailerEmailForwardingBody;

  @NonNull
  public final TextView retailerEmailForwardingDescription;

  @NonNull
  public final MaterialButton retailerEmailForwardingGoToButton;

  @NonNull
  public final ImageView retailerEmailForwardingLogo;

  /**
   * Filled from the root itself rather than by id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton retailerEmailForwardingReceiptsCopyButton;

  @NonNull
  public final TextView retailerEmailForwardingReceiptsEmail;

  @NonNull
  public final TextView retailerEmailForwardingRetailerName;

  /**
   * A nested scroll view inside the root; its own children are looked up from the root too,
   * because each lookup searches all views under rootView.
   */
  @NonNull
  public final NestedScrollView retailerEmailForwardingScrollView;

  @NonNull
  public final Toolbar retailerEmailForwardingToolBar;

  /**
   * Also a plain View, so the type of the view under this id is not checked.
   */
  @NonNull
  public final View statusBarBackground;

  /**
   * rootLayout is the fifteenth parameter, between retailerEmailForwardingLogo and
   * retailerEmailForwardingReceiptsCopyButton, not beside rootView, so callers passing arguments
   * by position must follow this list, not the field order.
   */
  public RetailerEmailForwardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView doneIcon1, @NonNull ImageView doneIcon2, @NonNull ImageView doneIcon3,
      @NonNull View emailForwardingScrollViewGradient, @NonNull TextView requirementsLabel1,
      @NonNull TextView requirementsLabel2, @NonNull TextView requirementsLabel3,
      @NonNull ConstraintLayout requirementsLayout, @NonNull TextView requirementsTitle,
      @NonNull ConstraintLayout retailerEmailForwardingBody,
      @NonNull TextView retailerEmailForwardingDescription,
      @NonNull MaterialButton retailerEmailForwardingGoToButton,
      @NonNull ImageView retailerEmailForwardingLogo, @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton retailerEmailForwardingReceiptsCopyButton,
      @NonNull TextView retailerEmailForwardingReceiptsEmail,
      @NonNull TextView retailerEmailForwardingRetailerName,
      @NonNull NestedScrollView retailerEmailForwardingScrollView,
      @NonNull Toolbar retailerEmailForwardingToolBar, @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.doneIcon1 = doneIcon1;
    this.doneIcon2 = doneIcon2;
    this.doneIcon3 = doneIcon3;
    this.emailForwardingScrollViewGradient = emailForwardingScrollViewGradient;
    this.requirementsLabel1 = requirementsLabel1;
    this.requirementsLabel2 = requirementsLabel2;
    this.requirementsLabel3 = requirementsLabel3;
    this.requirementsLayout = requirementsLayout;
    this.requirementsTitle = requirementsTitle;
    this.retailerEmailForwardingBody = retailerEmailForwardingBody;
    this.retailerEmailForwardingDescription = retailerEmailForwardingDescription;
    this.retailerEmailForwardingGoToButton = retailerEmailForwardingGoToButton;
    this.retailerEmailForwardingLogo = retailerEmailForwardingLogo;
    this.rootLayout = rootLayout;
    this.retailerEmailForwardingReceiptsCopyButton = retailerEmailForwardingReceiptsCopyButton;
    this.retailerEmailForwardingReceiptsEmail = retailerEmailForwardingReceiptsEmail;
    this.retailerEmailForwardingRetailerName = retailerEmailForwardingRetailerName;
    this.retailerEmailForwardingScrollView = retailerEmailForwardingScrollView;
    this.retailerEmailForwardingToolBar = retailerEmailForwardingToolBar;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailerEmailForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root, which bind needs;
    // a non-null parent still provides its layout parameters.
    View root = inflater.inflate(R.layout.fragment_retailer_email_forwarding, parent, false);
    // Attaching is done by hand; attachToParent true needs a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id makes bind throw, and that exception passes out of inflate.
    return bind(root);
  }

  @NonNull
  public static RetailerEmailForwardingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every step assigns id before its lookup, so a break out of this block leaves the failed id
    // in it. The lookups run in the written order, so with several ids missing only the earliest
    // is reported. Example: a layout lacking only statusBarBackground passes the first eighteen
    // lookups and fails on the nineteenth, and the message names statusBarBackground.
    missingId: {
      id = R.id.doneIcon1;
      // The lookup searches the views under rootView and returns null rather than throwing when
      // nothing has the id.
      ImageView doneIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon1 == null) {
        break missingId;
      }

      id = R.id.doneIcon2;
      ImageView doneIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon2 == null) {
        break missingId;
      }

      id = R.id.doneIcon3;
      ImageView doneIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon3 == null) {
        break missingId;
      }

      id = R.id.emailForwardingScrollViewGradient;
      View emailForwardingScrollViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (emailForwardingScrollViewGradient == null) {
        break missingId;
      }

      id = R.id.requirementsLabel1;
      TextView requirementsLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLabel1 == null) {
        break missingId;
      }

      id = R.id.requirementsLabel2;
      TextView requirementsLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLabel2 == null) {
        break missingId;
      }

      id = R.id.requirementsLabel3;
      TextView requirementsLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLabel3 == null) {
        break missingId;
      }

      id = R.id.requirementsLayout;
      ConstraintLayout requirementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLayout == null) {
        break missingId;
      }

      id = R.id.requirementsTitle;
      TextView requirementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (requirementsTitle == null) {
        break missingId;
      }

      id = R.id.retailerEmailForwardingBody;
      ConstraintLayout retailerEmailForwardingBody = ViewBindings.findChildViewById(rootView, id);
      if (retailerEmailForwardingBody == null) {
        break missingId;
      }

      id = R.id.retailerEmailForwardingDescription;
      TextView retailerEmailForwardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (retailerEmailForwardingDescription == null) {
        break missingId;
      }

      id = R.id.retailerEmailForwardingGoToButton;
      MaterialButton retailerEmailForwardingGoToButton = ViewBindings.findChildViewById(rootView, id);
      if (retailerEmailForwardingGoToButton == null) {
        break missingId;
      }

      id = R.id.retailerEmailForwardingLogo;
      ImageView retailerEmailForwardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (retailerEmailForwardingLogo == null) {
        break missingId;
      }

      // The cast comes after thirteen lookups have succeeded; if the root is not a
      // ConstraintLayout, it throws ClassCastException here, and lookups after this point are
      // never reached.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.retailerEmailForwardingReceiptsCopyButton;
      MaterialButton retailerEmailForwardingReceiptsCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (retailerEmailForwardingReceiptsCopyButton == null) {
        break missingId;
      }

      id = R.id.retailerEmailForwardingReceiptsEmail;
      TextView retailerEmailForwardingReceiptsEmail = ViewBindings.findChildViewById(rootView, id);
      if (retailerEmailForwardingReceiptsEmail == null) {
        break missingId;
      }

      id = R.id.retailerEmailForwardingRetailerName;
      TextView retailerEmailForwardingRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerEmailForwardingRetailerName == null) {
        break missingId;
      }

      id = R.id.retailerEmailForwardingScrollView;
      // The lookup finds the scroll view like any other child, searching from the root.
      NestedScrollView retailerEmailForwardingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (retailerEmailForwardingScrollView == null) {
        break missingId;
      }

      id = R.id.retailerEmailForwardingToolBar;
      Toolbar retailerEmailForwardingToolBar = ViewBindings.findChildViewById(rootView, id);
      if (retailerEmailForwardingToolBar == null) {
        break missingId;
      }

      id = R.id.statusBarBackground;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      // rootView is cast again and also passed as rootLayout, so both fields end up holding one
      // view.
      return new RetailerEmailForwardingBinding((ConstraintLayout) rootView, doneIcon1, doneIcon2,
          doneIcon3, emailForwardingScrollViewGradient, requirementsLabel1, requirementsLabel2,
          requirementsLabel3, requirementsLayout, requirementsTitle, retailerEmailForwardingBody,
          retailerEmailForwardingDescription, retailerEmailForwardingGoToButton,
          retailerEmailForwardingLogo, rootLayout, retailerEmailForwardingReceiptsCopyButton,
          retailerEmailForwardingReceiptsEmail, retailerEmailForwardingRetailerName,
          retailerEmailForwardingScrollView, retailerEmailForwardingToolBar, statusBarBackground);
    }
    // getResourceName converts the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so callers of bind and inflate receive it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
