/*
 * Binds the dialog_birthdate_warning layout to a LinearLayout root and three children: two buttons
 * and a message view. inflate creates the views and hands the root to bind. bind confirms each
 * child exists in turn and throws on the first one that does not.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_birthdate_warning, the birthday confirmation dialog.
 */
public final class ConfirmationDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView message;

  /**
   * Fields are set straight from the arguments; only bind checks that none was missing.
   */
  public ConfirmationDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton, @NonNull TextView message) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout read here is dialog_birthdate_warning, so any change to that layout's ids must be
    // matched in bind.
    View root = inflater.inflate(R.layout.dialog_birthdate_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cancelButton is checked first, then confirmButton, then message. A layout lacking both
      // buttons reports cancelButton.
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ConfirmationDialogBinding((LinearLayout) rootView, cancelButton, confirmButton, message);
    }
    // The message carries the failed id's full resource name as given by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
