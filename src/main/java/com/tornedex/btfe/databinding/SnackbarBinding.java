/*
 * Holds the text, action button and dismiss icon of a custom snackbar layout. inflate puts the
 * layout's views into the given parent and binds against that parent. bind can also be used on any
 * view that already contains these three children. A missing child stops the lookup and raises an
 * exception naming its ID.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public final class SnackbarBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView snackBarText;

  @NonNull
  public final MaterialButton snackbarActionButton;

  @NonNull
  public final ImageView snackbarDismissButton;

  public SnackbarBinding(@NonNull View rootView, @NonNull TextView snackBarText,
      @NonNull MaterialButton snackbarActionButton, @NonNull ImageView snackbarDismissButton) {
    this.root = rootView;
    this.snackBarText = snackBarText;
    this.snackbarActionButton = snackbarActionButton;
    this.snackbarDismissButton = snackbarDismissButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go text, action button, dismiss icon, and id is set before each one, so the error
    // path names whichever came back null first, e.g. snackbarActionButton when only the text
    // exists.
    missingId: {
      id = R.id.snackBarText;
      TextView snackBarText = ViewBindings.findChildViewById(rootView, id);
      if (snackBarText == null) {
        break missingId;
      }

      id = R.id.snackbarActionButton;
      MaterialButton snackbarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (snackbarActionButton == null) {
        break missingId;
      }

      id = R.id.snackbarDismissButton;
      ImageView snackbarDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (snackbarDismissButton == null) {
        break missingId;
      }

      return new SnackbarBinding(rootView, snackBarText, snackbarActionButton,
          snackbarDismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached to parent, so the result's root is this parent rather than a fresh
    // view.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_snackbar, parent);
    return bind(parent);
  }
}
