/*
 * Holds typed references to the views of a form-field layout: the text input, its wrapping layout,
 * an info container and the error and success icons. inflate adds the layout's views into a given
 * parent and hands that parent to bind. bind looks up each required child in turn and either
 * builds the instance or throws naming the first ID it could not find.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public final class FormFieldBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a separate layout
   * root.
   */
  @NonNull
  public final View root;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextInputEditText fieldEditText;

  @NonNull
  public final ConstraintLayout fieldInfoContainer;

  @NonNull
  public final TextInputLayout fieldLayout;

  @NonNull
  public final ImageView successIcon;

  public FormFieldBinding(@NonNull View rootView, @NonNull ImageView errorIcon,
      @NonNull TextInputEditText fieldEditText, @NonNull ConstraintLayout fieldInfoContainer,
      @NonNull TextInputLayout fieldLayout, @NonNull ImageView successIcon) {
    this.root = rootView;
    this.errorIcon = errorIcon;
    this.fieldEditText = fieldEditText;
    this.fieldInfoContainer = fieldInfoContainer;
    this.fieldLayout = fieldLayout;
    this.successIcon = successIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormFieldBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to that view's ID; e.g. if
    // errorIcon is found but fieldEditText is not, the message names fieldEditText.
    missingId: {
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.fieldEditText;
      TextInputEditText fieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (fieldEditText == null) {
        break missingId;
      }

      id = R.id.fieldInfoContainer;
      ConstraintLayout fieldInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldInfoContainer == null) {
        break missingId;
      }

      id = R.id.fieldLayout;
      TextInputLayout fieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = R.id.successIcon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      return new FormFieldBinding(rootView, errorIcon, fieldEditText, fieldInfoContainer,
          fieldLayout, successIcon);
    }
    // Reached only after a break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null parent without an attach flag adds the layout's views straight into it,
    // so parent becomes the search root for bind.
    inflater.inflate(R.layout.view_form_field, parent);
    return bind(parent);
  }
}
