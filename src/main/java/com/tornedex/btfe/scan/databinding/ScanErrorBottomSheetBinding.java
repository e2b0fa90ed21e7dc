/*
 * Binds the scan error bottom sheet, whose root is a NestedScrollView with seven required
 * children: a container, a divider, an icon, title and message text, a try-again button and a
 * learn-how text view. inflate creates the sheet detached, attaches it only if asked and passes
 * the new root to bind. bind finds all seven children in a fixed order and throws naming the first
 * missing ID. It casts the root to NestedScrollView only after every lookup succeeds.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;
import com.google.android.material.button.MaterialButton;

public final class ScanErrorBottomSheetBinding implements ViewBinding {
  /**
   * getRoot is narrowed to NestedScrollView, so callers get the scroll container without a cast.
   */
  public final NestedScrollView rootView;

  public final ConstraintLayout bottomSheetContainer;

  public final View divider;

  public final ImageView iconImageView;

  /**
   * This is a TextView rather than a button type, so any click handling depends on a listener
   * callers set on it.
   */
  public final TextView learnHowButton;

  public final TextView messageTextView;

  public final TextView titleTextView;

  public final MaterialButton tryAgainButton;

  public ScanErrorBottomSheetBinding(NestedScrollView rootView,
      ConstraintLayout bottomSheetContainer, View divider, ImageView iconImageView,
      TextView learnHowButton, TextView messageTextView, TextView titleTextView,
      MaterialButton tryAgainButton) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.divider = divider;
    this.iconImageView = iconImageView;
    this.learnHowButton = learnHowButton;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps this call returning the sheet's own root, and parent may be null
    // here.
    View root = inflater.inflate(R.layout.fragment_scan_error_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanErrorBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID falls through to the exception below.
    int id;
    missingId: {
      id = R.id.bottomSheetContainer;
      // The container is checked first, so its absence hides any other missing IDs from the
      // message.
      ConstraintLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.learnHowButton;
      TextView learnHowButton = ViewBindings.findChildViewById(rootView, id);
      if (learnHowButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException even though
      // all seven children were found.
      return new ScanErrorBottomSheetBinding((NestedScrollView) rootView, bottomSheetContainer,
          divider, iconImageView, learnHowButton, messageTextView, titleTextView, tryAgainButton);
    }
    // Names the first missing view. For example, a layout without a divider reports R.id.divider
    // even if later IDs are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
