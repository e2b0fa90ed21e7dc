/*
 * Holds the icon, its FrameLayout background and the label text of a scan bar button. inflate adds
 * the button's views into the given parent and binds that parent, so the children live directly in
 * the caller's container and rootView is that container. bind can also wrap an existing view
 * holding the three IDs.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;

public final class ScanBarButtonBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot does not return a new view.
   */
  public final View rootView;

  public final ImageView scanBarButtonIcon;

  /**
   * The background is a separate child from the icon and both are required, so a layout lacking
   * the background fails even if the icon exists.
   */
  public final FrameLayout scanBarButtonIconBackground;

  public final TextView scanBarButtonText;

  public ScanBarButtonBinding(View rootView, ImageView scanBarButtonIcon,
      FrameLayout scanBarButtonIconBackground, TextView scanBarButtonText) {
    this.rootView = rootView;
    this.scanBarButtonIcon = scanBarButtonIcon;
    this.scanBarButtonIconBackground = scanBarButtonIconBackground;
    this.scanBarButtonText = scanBarButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, since bind below needs the same parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_scan_bar_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ScanBarButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID falls through to the exception below.
    int id;
    missingId: {
      id = R.id.scanBarButtonIcon;
      ImageView scanBarButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanBarButtonIcon == null) {
        break missingId;
      }

      id = R.id.scanBarButtonIconBackground;
      FrameLayout scanBarButtonIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (scanBarButtonIconBackground == null) {
        break missingId;
      }

      id = R.id.scanBarButtonText;
      TextView scanBarButtonText = ViewBindings.findChildViewById(rootView, id);
      if (scanBarButtonText == null) {
        break missingId;
      }

      return new ScanBarButtonBinding(rootView, scanBarButtonIcon, scanBarButtonIconBackground,
          scanBarButtonText);
    }
    // id names the lookup that returned null, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
