/*
 * Gives typed access to a password-rules layout made of three rule texts and three check icons.
 * inflate attaches the layout's views to a given parent and calls bind on that parent. bind looks
 * up all six children in a fixed order and either returns a fully filled instance or throws naming
 * the first missing ID. Fields are final and set once in the constructor, so a binding keeps
 * referring to the same views.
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

import java.util.Objects;

public final class PasswordValidationBinding implements ViewBinding {
  /**
   * The view passed to bind; when created through inflate it is the caller's parent, not a view of
   * this layout.
   */
  @NonNull
  public final View root;

  @NonNull
  public final ImageView characterCheck;

  @NonNull
  public final ImageView mixOfCharactersCheck;

  @NonNull
  public final ImageView noSpacesCheck;

  @NonNull
  public final TextView rule1;

  @NonNull
  public final TextView rule2;

  @NonNull
  public final TextView rule3;

  public PasswordValidationBinding(@NonNull View rootView, @NonNull ImageView characterCheck,
      @NonNull ImageView mixOfCharactersCheck, @NonNull ImageView noSpacesCheck,
      @NonNull TextView rule1, @NonNull TextView rule2, @NonNull TextView rule3) {
    this.root = rootView;
    this.characterCheck = characterCheck;
    this.mixOfCharactersCheck = mixOfCharactersCheck;
    this.noSpacesCheck = noSpacesCheck;
    this.rule1 = rule1;
    this.rule2 = rule2;
    this.rule3 = rule3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PasswordValidationBinding bind(@NonNull View rootView) {
    int id;
    // Checks the three icons before the three rule texts; if both characterCheck and rule2 were
    // absent, only characterCheck would be reported, since the block stops at the first null.
    missingId: {
      id = R.id.characterCheck;
      ImageView characterCheck = ViewBindings.findChildViewById(rootView, id);
      if (characterCheck == null) {
        break missingId;
      }

      id = R.id.mixOfCharactersCheck;
      ImageView mixOfCharactersCheck = ViewBindings.findChildViewById(rootView, id);
      if (mixOfCharactersCheck == null) {
        break missingId;
      }

      id = R.id.noSpacesCheck;
      ImageView noSpacesCheck = ViewBindings.findChildViewById(rootView, id);
      if (noSpacesCheck == null) {
        break missingId;
      }

      id = R.id.rule1;
      TextView rule1 = ViewBindings.findChildViewById(rootView, id);
      if (rule1 == null) {
        break missingId;
      }

      id = R.id.rule2;
      TextView rule2 = ViewBindings.findChildViewById(rootView, id);
      if (rule2 == null) {
        break missingId;
      }

      id = R.id.rule3;
      TextView rule3 = ViewBindings.findChildViewById(rootView, id);
      if (rule3 == null) {
        break missingId;
      }

      return new PasswordValidationBinding(rootView, characterCheck, mixOfCharactersCheck,
          noSpacesCheck, rule1, rule2, rule3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordValidationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because the layout is merged into it and bind needs
    // it as the search root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_password_validation, parent);
    return bind(parent);
  }
}
