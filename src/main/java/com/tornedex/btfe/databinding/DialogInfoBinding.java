/*
 * Binds the info dialog layout, which is inflated straight into a caller-supplied parent rather
 * than into a separate root. inflate() requires that parent, adds the layout's views to it and
 * binds the parent itself, so getRoot() returns the parent. bind() then finds six views by id in a
 * fixed order and throws a NullPointerException naming the first one that is absent. If all six
 * are found, they become final fields.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.R;
import com.google.android.material.button.MaterialButton;

public final class DialogInfoBinding implements ViewBinding {
  /**
   * The root is typed as plain View and never cast, so any view containing the six ids can serve
   * as root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final TextView title;

  public DialogInfoBinding(@NonNull View rootView,
      @NonNull ConstraintLayout bottomSheetContainer, @NonNull MaterialButton cancelButton,
      @NonNull ProgressBar loadingSpinner, @NonNull TextView message,
      @NonNull MaterialButton okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.cancelButton = cancelButton;
    this.loadingSpinner = loadingSpinner;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked explicitly because this class has no unattached inflate; a null parent
    // would leave nothing to inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows.
    inflater.inflate(R.layout.dialog_info, parent);
    // The parent, not the inflated view, is bound, so lookups search the parent's descendants and
    // the binding's root is the parent.
    return bind(parent);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if bottomSheetContainer and cancelButton exist but loadingSpinner does not, the
    // block exits with id equal to R.id.loadingSpinner, and message, okButton and title are never
    // looked up.
    missingId: {
      id = R.id.bottomSheetContainer;
      ConstraintLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogInfoBinding(rootView, bottomSheetContainer, cancelButton, loadingSpinner,
          message, okButton, title);
    }
    // Example message: "Missing required view with ID: com.tornedex.btfe:id/cancelButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
