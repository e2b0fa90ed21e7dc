/*
 * Gives typed, non-null references to the views of the fragment_digital_receipt_retailers layout,
 * whose root is a CoordinatorLayout. inflate builds the layout, optionally adds it to a parent,
 * and passes the root to bind. bind then resolves nine child ids in a fixed order. Only when all
 * nine are found does it build an instance, so every field of a returned binding holds a view. A
 * missing id ends bind with a NullPointerException naming the first id that failed, so no partly
 * filled binding is returned.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class DigitalReceiptRetailersBinding implements ViewBinding {

  /**
   * The root returned by getRoot; bind stores the same view here and in rootLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout dashboardHeaderRoot;

  @NonNull
  public final ProgressBar digitalReceiptRetailersProgressBar;

  @NonNull
  public final RecyclerView digitalReceiptRetailersRecyclerView;

  /**
   * Not found by id but taken from the root itself, so it always equals rootView for instances
   * made by bind.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView digitalReceiptRetailersSubmitMessage;

  @NonNull
  public final TextView digitalReceiptRetailersSubmitTitle;

  @NonNull
  public final Toolbar digitalReceiptRetailersToolBar;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View statusBarBackground;

  /**
   * Only stores the references; all checking happens in bind, so a caller using the constructor
   * directly must supply views that belong together.
   */
  public DigitalReceiptRetailersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout dashboardHeaderRoot,
      @NonNull ProgressBar digitalReceiptRetailersProgressBar,
      @NonNull RecyclerView digitalReceiptRetailersRecyclerView,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextView digitalReceiptRetailersSubmitMessage,
      @NonNull TextView digitalReceiptRetailersSubmitTitle,
      @NonNull Toolbar digitalReceiptRetailersToolBar, @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.dashboardHeaderRoot = dashboardHeaderRoot;
    this.digitalReceiptRetailersProgressBar = digitalReceiptRetailersProgressBar;
    this.digitalReceiptRetailersRecyclerView = digitalReceiptRetailersRecyclerView;
    this.rootLayout = rootLayout;
    this.digitalReceiptRetailersSubmitMessage = digitalReceiptRetailersSubmitMessage;
    this.digitalReceiptRetailersSubmitTitle = digitalReceiptRetailersSubmitTitle;
    this.digitalReceiptRetailersToolBar = digitalReceiptRetailersToolBar;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalReceiptRetailersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return this layout's root instead of parent; a
    // non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_digital_receipt_retailers, parent, false);
    // Attaching is done separately, so attachToParent true requires a non-null parent, since
    // addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw for a missing child id, and that exception passes out of inflate.
    return bind(root);
  }

  @NonNull
  public static DigitalReceiptRetailersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step writes id before its lookup so that, after a break out of this block, id
    // identifies the failed view. Example: a layout lacking both
    // digitalReceiptRetailersProgressBar and statusBarBackground stops at the progress bar, the
    // fourth lookup, and the message names it.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup covers the views under rootView and returns null rather than throwing when the
      // id is absent.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.dashboardHeaderRoot;
      ConstraintLayout dashboardHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderRoot == null) {
        break missingId;
      }

      id = R.id.digitalReceiptRetailersProgressBar;
      ProgressBar digitalReceiptRetailersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptRetailersProgressBar == null) {
        break missingId;
      }

      id = R.id.digitalReceiptRetailersRecyclerView;
      RecyclerView digitalReceiptRetailersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptRetailersRecyclerView == null) {
        break missingId;
      }

      // The cast runs only after the first five lookups succeed; a root of another type that has
      // those children fails here with ClassCastException instead of a missing-id error.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.digitalReceiptRetailersSubmitMessage;
      TextView digitalReceiptRetailersSubmitMessage = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptRetailersSubmitMessage == null) {
        break missingId;
      }

      id = R.id.digitalReceiptRetailersSubmitTitle;
      TextView digitalReceiptRetailersSubmitTitle = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptRetailersSubmitTitle == null) {
        break missingId;
      }

      id = R.id.digitalReceiptRetailersToolBar;
      Toolbar digitalReceiptRetailersToolBar = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptRetailersToolBar == null) {
        break missingId;
      }

      id = R.id.statusBarBackground;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      // rootView is cast again rather than reusing rootLayout; both arguments are the same object,
      // which is why the two fields are equal.
      return new DigitalReceiptRetailersBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, dashboardHeaderRoot, digitalReceiptRetailersProgressBar,
          digitalReceiptRetailersRecyclerView, rootLayout, digitalReceiptRetailersSubmitMessage,
          digitalReceiptRetailersSubmitTitle, digitalReceiptRetailersToolBar, statusBarBackground);
    }
    // getResourceName gives the full package:type/entry name of the id held in id, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
