/*
 * Binds the bottom sheet layout, whose NestedScrollView root holds nine views found by id: two
 * ConstraintLayouts, two ImageViews, three TextViews, a ProgressBar and a plain View. inflate()
 * always inflates unattached, adds the root to parent only on request, and passes it to bind().
 * bind() looks the views up one at a time in declared order, stops at the first absent one and
 * throws a NullPointerException naming it. It returns a binding only when all nine are present.
 * There is no one-argument inflate, so callers must pass parent and attachToParent explicitly.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.R;

public final class FragmentBtfeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonLabel;

  /**
   * This field is typed as plain View, so the divider's layout element may be of any View class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final TextView titleTextView;

  public FragmentBtfeBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout bottomSheetContainer, @NonNull ConstraintLayout buttonContainer,
      @NonNull ImageView buttonIcon, @NonNull TextView buttonLabel, @NonNull View divider,
      @NonNull ImageView iconImageView, @NonNull TextView messageTextView,
      @NonNull ProgressBar progressSpinner, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.buttonContainer = buttonContainer;
    this.buttonIcon = buttonIcon;
    this.buttonLabel = buttonLabel;
    this.divider = divider;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.progressSpinner = progressSpinner;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtfeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView only when attachToParent is true still gives the
    // root parent's layout parameters. A null parent with true throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_btfe_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtfeBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id always holds the id of the view being sought. If the first eight lookups succeed and
    // titleTextView is absent, id equals R.id.titleTextView when the block is left, and the throw
    // below names it.
    missingId: {
      id = R.id.bottomSheetContainer;
      ConstraintLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonIcon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonLabel;
      TextView buttonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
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

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressSpinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null; the cast throws
      // ClassCastException if the root is not a NestedScrollView.
      return new FragmentBtfeBottomSheetBinding((NestedScrollView) rootView, bottomSheetContainer,
          buttonContainer, buttonIcon, buttonLabel, divider, iconImageView, messageTextView,
          progressSpinner, titleTextView);
    }
    // Example message for an absent divider: "Missing required view with ID:
    // com.tornedex.btfe:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
