/*
 * Wraps a bottom-sheet layout whose top view is a ConstraintLayout and exposes its title, message,
 * icon, divider and two buttons as typed fields. inflate creates the layout detached, optionally
 * adds it to the parent, and passes the new root to bind. bind casts the root, looks up each child
 * in a fixed order and throws naming the first ID it cannot find.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;
import com.google.android.material.button.MaterialButton;

public final class KillSwitchBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Typed as a plain TextView, unlike primaryButton, so only TextView methods are available
   * through this field.
   */
  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView titleTextView;

  public KillSwitchBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull ImageView iconImageView,
      @NonNull TextView messageTextView, @NonNull MaterialButton primaryButton,
      @NonNull TextView secondaryButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KillSwitchBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params for the root without attaching it;
    // attaching happens only through the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_kill_switch_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KillSwitchBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException before any child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each lookup stores its ID in id first; the first null result breaks out, e.g. a layout
      // lacking only titleTextView passes the five earlier lookups and fails naming that ID.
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

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new KillSwitchBottomSheetBinding((ConstraintLayout) rootView, container, divider,
          iconImageView, messageTextView, primaryButton, secondaryButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
