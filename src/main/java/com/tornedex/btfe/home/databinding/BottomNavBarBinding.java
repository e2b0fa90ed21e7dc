/*
 * Binds the bottom navigation bar's three areas, each with an icon or button and a label, to typed
 * fields. inflate puts the layout's views straight into the given parent and then binds that
 * parent, so rootView is the parent and not a new view. bind looks up all nine children by id in a
 * fixed order and fails with a NullPointerException naming the first one it cannot find.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class BottomNavBarBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the caller's parent, which may hold other
   * children as well.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout homeArea;

  @NonNull
  public final ConstraintLayout productsArea;

  @NonNull
  public final ConstraintLayout scanArea;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final ImageView productsIcon;

  @NonNull
  public final TextView productsText;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final TextView scanText;

  public BottomNavBarBinding(@NonNull View rootView, @NonNull ConstraintLayout homeArea,
      @NonNull ConstraintLayout productsArea, @NonNull ConstraintLayout scanArea,
      @NonNull ImageView homeIcon, @NonNull TextView homeText, @NonNull ImageView productsIcon,
      @NonNull TextView productsText, @NonNull ImageView scanButton, @NonNull TextView scanText) {
    this.rootView = rootView;
    this.homeArea = homeArea;
    this.productsArea = productsArea;
    this.scanArea = scanArea;
    this.homeIcon = homeIcon;
    this.homeText = homeText;
    this.productsIcon = productsIcon;
    this.productsText = productsText;
    this.scanButton = scanButton;
    this.scanText = scanText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because inflation attaches the layout's views to it right away, and bind
   * then searches parent rather than a returned view.
   */
  @NonNull
  public static BottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a named message
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bottom_nav_bar, parent);
    // bind searches all of parent, so these ids should not also appear on other views inside
    // parent.
    return bind(parent);
  }

  @NonNull
  public static BottomNavBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup control leaves the block with id naming that view; the nine lookups run
    // in field order, so e.g. a missing home_text is reported even if products_icon is also
    // missing.
    missingId: {
      id = R.id.bottom_nav_home_area;
      ConstraintLayout homeArea = ViewBindings.findChildViewById(rootView, id);
      if (homeArea == null) {
        break missingId;
      }

      id = R.id.bottom_nav_products_area;
      ConstraintLayout productsArea = ViewBindings.findChildViewById(rootView, id);
      if (productsArea == null) {
        break missingId;
      }

      id = R.id.bottom_nav_scan_area;
      ConstraintLayout scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.home_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.home_text;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.products_icon;
      ImageView productsIcon = ViewBindings.findChildViewById(rootView, id);
      if (productsIcon == null) {
        break missingId;
      }

      id = R.id.products_text;
      TextView productsText = ViewBindings.findChildViewById(rootView, id);
      if (productsText == null) {
        break missingId;
      }

      id = R.id.scanButton;
      ImageView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scan_text;
      TextView scanText = ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      return new BottomNavBarBinding(rootView, homeArea, productsArea, scanArea, homeIcon, homeText,
          productsIcon, productsText, scanButton, scanText);
    }
    // Turns the numeric id into its resource name, e.g. one ending in id/scan_text, so the error
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
